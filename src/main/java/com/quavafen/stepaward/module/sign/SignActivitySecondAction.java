/*
 * Invokable adapter that calls handleSecondAction on the SignActivity passed to its constructor
 * and returns null when invoked.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Invokable;

public final class SignActivitySecondAction implements Invokable {

    public final SignActivity activity;

    public SignActivitySecondAction(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleSecondAction();
        return null;
    }
}
