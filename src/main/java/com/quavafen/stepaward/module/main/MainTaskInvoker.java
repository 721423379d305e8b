/*
 * Adapts a MainActivity to Supplier: invoke() runs the held activity's runPendingTask() and always
 * returns null.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Supplier;

/**
 * 调用 MainActivity 的回调
 */
public final class MainTaskInvoker implements Supplier {

    public final MainActivity activity;

    public MainTaskInvoker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.runPendingTask();
        return null;
    }
}
