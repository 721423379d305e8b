/*
 * Lets a SignAwardDialogActivity serve as a Supplier callback: invoke forwards to onDialogCallback
 * and always returns null, so callers get no result.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import unnamed.Supplier;

public final class SignAwardDialogCallback implements Supplier {
    public final SignAwardDialogActivity activity;

    public SignAwardDialogCallback(SignAwardDialogActivity signAwardDialogActivity) {
        this.activity = signAwardDialogActivity;
    }

    @Override
    public final Object invoke() {
        activity.onDialogCallback();
        return null;
    }
}
