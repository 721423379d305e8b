package com.quavafen.stepaward.module.lauch;

import unnamed.ArgumentCallback;

/**
 * Adapts LaunchAdActivity's handleAdResult to a one-argument callback, passing the ad outcome
 * through as a Boolean.
 */
public final class LaunchAdCallback implements ArgumentCallback {
    public final LaunchAdActivity activity;

    public LaunchAdCallback(LaunchAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument throws ClassCastException; a null argument reaches handleAdResult
        // as null.
        this.activity.handleAdResult((Boolean) obj);
        return null;
    }
}
