package com.quavafen.stepaward.module.lauch;

import unnamed.Supplier;

/**
 * Stateless shared Supplier whose invocation calls LaunchActivity's static finishPrepared, ending
 * the launch screen once launch work is done.
 */
public final class LaunchFinishCallback implements Supplier {
    public static final LaunchFinishCallback INSTANCE = new LaunchFinishCallback();

    private LaunchFinishCallback() {
    }

    @Override
    public final Object invoke() {
        // Always returns null after the call; callers get no value.
        LaunchActivity.finishPrepared();
        return null;
    }
}
