/*
 * Lets a SignAwardDialogActivity act as a Supplier whose invoke runs onShowCallback and always
 * returns null, so callers get no result.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import unnamed.Supplier;

public final class SignAwardShowCallback implements Supplier {
    public final SignAwardDialogActivity activity;

    public SignAwardShowCallback(SignAwardDialogActivity signAwardDialogActivity) {
        this.activity = signAwardDialogActivity;
    }

    @Override
    public final Object invoke() {
        activity.onShowCallback();
        return null;
    }
}
