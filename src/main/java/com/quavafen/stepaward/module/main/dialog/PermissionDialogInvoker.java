/*
 * Adapts a PermissionAwardDialogActivity to Supplier: invoke() calls the held activity's
 * onPermissionCallback and always returns null, so the dialog's callback fits anywhere a Supplier
 * is expected.
 */
package com.quavafen.stepaward.module.main.dialog;

import unnamed.Supplier;

/**
 * 调用 PermissionAwardDialogActivity 的回调
 */
public final class PermissionDialogInvoker implements Supplier {

    public final PermissionAwardDialogActivity activity;

    public PermissionDialogInvoker(PermissionAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onPermissionCallback();
        return null;
    }
}
