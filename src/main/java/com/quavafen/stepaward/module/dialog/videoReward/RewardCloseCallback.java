/*
 * Adapts VideoDialogRewardActivity's onRewardClose to the no-argument Supplier callback shape, so
 * a reward-closed event reaches the held activity.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import unnamed.Supplier;

public final class RewardCloseCallback implements Supplier {
    public final VideoDialogRewardActivity activity;

    public RewardCloseCallback(VideoDialogRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The callback always returns null, so callers get no meaningful value back.
        this.activity.onRewardClose();
        return null;
    }
}
