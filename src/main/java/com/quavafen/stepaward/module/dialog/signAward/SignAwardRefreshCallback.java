/*
 * Wraps a SignAwardDialogActivity as a Supplier: invoke calls the activity's onRefreshCallback and
 * always returns null, so callers get no result.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import unnamed.Supplier;

public final class SignAwardRefreshCallback implements Supplier {
    public final SignAwardDialogActivity activity;

    public SignAwardRefreshCallback(SignAwardDialogActivity signAwardDialogActivity) {
        this.activity = signAwardDialogActivity;
    }

    @Override
    public final Object invoke() {
        activity.onRefreshCallback();
        return null;
    }
}
