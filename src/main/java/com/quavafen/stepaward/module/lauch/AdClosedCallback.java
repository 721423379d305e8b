package com.quavafen.stepaward.module.lauch;

import unnamed.Supplier;

/**
 * Stateless shared Supplier whose invocation closes the current LaunchAdActivity through its
 * static finishCurrent.
 */
public final class AdClosedCallback implements Supplier {
    public static final AdClosedCallback INSTANCE = new AdClosedCallback();

    private AdClosedCallback() {
    }

    @Override
    public final Object invoke() {
        // Always returns null after finishing; callers get no value.
        LaunchAdActivity.finishCurrent();
        return null;
    }
}
