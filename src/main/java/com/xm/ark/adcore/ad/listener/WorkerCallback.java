package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 广告回调，只需覆写关心的回调
 */
public interface WorkerCallback extends IAdListener2 {
    @Override
    default void onAdLoaded() {
    }

    @Override
    default void onAdFailed(String msg) {
    }

    @Override
    default void onAdClicked() {
    }

    @Override
    default void onAdShowed() {
    }

    @Override
    default void onAdShowFailed() {
    }

    @Override
    default void onAdShowFailed(ErrorInfo errorInfo) {
        onAdShowFailed();
    }

    @Override
    default void onAdClosed() {
    }

    @Override
    default void onRewardFinish() {
    }

    @Override
    default void onSkippedVideo() {
    }

    @Override
    default void onVideoFinish() {
    }

    @Override
    default void onStimulateSuccess() {
    }
}
