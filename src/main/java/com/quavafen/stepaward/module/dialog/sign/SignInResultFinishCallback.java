/*
 * Wraps a SignInResultDialogActivity as a Supplier whose invoke runs the activity's
 * onFinishCallback and always returns null, so callers get no result.
 */
package com.quavafen.stepaward.module.dialog.sign;

import unnamed.Supplier;

public final class SignInResultFinishCallback implements Supplier {
    public final SignInResultDialogActivity activity;

    public SignInResultFinishCallback(SignInResultDialogActivity signInResultDialogActivity) {
        this.activity = signInResultDialogActivity;
    }

    @Override
    public final Object invoke() {
        activity.onFinishCallback();
        return null;
    }
}
