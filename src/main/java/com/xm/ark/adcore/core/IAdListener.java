/*
 * Callbacks for an ad's lifecycle: load, failure, click, show, show failure, close, and the reward
 * and video end events.
 */
package com.xm.ark.adcore.core;

/**
 * 广告回调
 */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onRewardFinish();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();
}
