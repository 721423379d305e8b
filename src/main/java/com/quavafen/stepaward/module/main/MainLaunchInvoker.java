/*
 * Adapts a MainActivity to Supplier: invoke() calls its onLaunchCallback and always returns null.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Supplier;

/**
 * 调用 MainActivity 的回调
 */
public final class MainLaunchInvoker implements Supplier {

    public final MainActivity activity;

    public MainLaunchInvoker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onLaunchCallback();
        return null;
    }
}
