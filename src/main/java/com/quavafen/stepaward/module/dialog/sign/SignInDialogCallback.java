/*
 * Adapts a SignInDialogActivity to the no-argument Supplier callback type: invoke forwards to the
 * activity's onDialogCallback and always returns null.
 */
package com.quavafen.stepaward.module.dialog.sign;

import unnamed.Supplier;

public final class SignInDialogCallback implements Supplier {
    public final SignInDialogActivity activity;

    public SignInDialogCallback(SignInDialogActivity signInDialogActivity) {
        this.activity = signInDialogActivity;
    }

    @Override
    public final Object invoke() {
        activity.onDialogCallback();
        return null;
    }
}
