/*
 * Invokable adapter that, when invoked, calls handleAwardDialogCallback on the
 * ShowAwardDialogActivity it was built with and returns null.
 */
package com.quavafen.stepaward.module.redpacket_rain;

import unnamed.Invokable;

public final class ShowAwardDialogCallback implements Invokable {

    public final ShowAwardDialogActivity activity;

    public ShowAwardDialogCallback(ShowAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleAwardDialogCallback();
        return null;
    }
}
