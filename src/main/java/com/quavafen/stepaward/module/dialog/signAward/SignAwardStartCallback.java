/*
 * Wraps a SignAwardDialogActivity as a Supplier: invoke runs the activity's onStartCallback and
 * always returns null, so callers get no result.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import unnamed.Supplier;

public final class SignAwardStartCallback implements Supplier {
    public final SignAwardDialogActivity activity;

    public SignAwardStartCallback(SignAwardDialogActivity signAwardDialogActivity) {
        this.activity = signAwardDialogActivity;
    }

    @Override
    public final Object invoke() {
        activity.onStartCallback();
        return null;
    }
}
