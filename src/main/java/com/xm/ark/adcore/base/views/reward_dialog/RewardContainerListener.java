/*
 * Callbacks the reward containers invoke to close, check completion, finish or open protocols.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

public interface RewardContainerListener {

    void close();

    boolean isRewardComplete();

    void onRewardFinished();

    void openProtocol(String url);

}
