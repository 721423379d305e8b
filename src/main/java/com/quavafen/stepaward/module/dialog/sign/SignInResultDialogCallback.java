/*
 * Wraps a SignInResultDialogActivity as a Supplier so that invoke runs its onDialogCallback; the
 * return value is always null, so callers get no result.
 */
package com.quavafen.stepaward.module.dialog.sign;

import unnamed.Supplier;

public final class SignInResultDialogCallback implements Supplier {
    public final SignInResultDialogActivity activity;

    public SignInResultDialogCallback(SignInResultDialogActivity signInResultDialogActivity) {
        this.activity = signInResultDialogActivity;
    }

    @Override
    public final Object invoke() {
        activity.onDialogCallback();
        return null;
    }
}
