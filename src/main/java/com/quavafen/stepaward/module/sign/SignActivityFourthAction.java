/*
 * Invokable adapter that calls handleFourthAction on the SignActivity passed to its constructor
 * and returns null when invoked.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Invokable;

public final class SignActivityFourthAction implements Invokable {

    public final SignActivity activity;

    public SignActivityFourthAction(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleFourthAction();
        return null;
    }
}
