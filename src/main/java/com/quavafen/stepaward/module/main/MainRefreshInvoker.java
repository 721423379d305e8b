/*
 * Adapts a MainActivity to Supplier: invoke() calls the held activity's refresh() and always
 * returns null.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Supplier;

/**
 * 调用 MainActivity 的回调
 */
public final class MainRefreshInvoker implements Supplier {

    public final MainActivity activity;

    public MainRefreshInvoker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.refresh();
        return null;
    }
}
