/*
 * Invokable adapter that calls handleThirdAction on the SignActivity passed to its constructor and
 * returns null when invoked.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Invokable;

public final class SignActivityThirdAction implements Invokable {

    public final SignActivity activity;

    public SignActivityThirdAction(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleThirdAction();
        return null;
    }
}
