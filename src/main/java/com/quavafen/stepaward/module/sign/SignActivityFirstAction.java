/*
 * Invokable adapter that calls handleFirstAction on the SignActivity passed to its constructor and
 * returns null when invoked.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Invokable;

public final class SignActivityFirstAction implements Invokable {

    public final SignActivity activity;

    public SignActivityFirstAction(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleFirstAction();
        return null;
    }
}
