/*
 * Adapts VideoDialogRewardActivity's onRewardOpen to the no-argument Supplier callback shape, so a
 * reward-opened event reaches the held activity.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import unnamed.Supplier;

public final class RewardOpenCallback implements Supplier {
    public final VideoDialogRewardActivity activity;

    public RewardOpenCallback(VideoDialogRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The callback always returns null, so callers get no meaningful value back.
        this.activity.onRewardOpen();
        return null;
    }
}
