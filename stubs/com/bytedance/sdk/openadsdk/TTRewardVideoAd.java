// Stand-in for the CSJ ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk), which no registry serves: shown as a
// full-screen placeholder video (AdPlaceholders.play); when it completes, the reward is verified (no amount or name:
// the request carried none); closed by its close control (skipped when closed before the end).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.xm.standin.AdPlaceholders;

import java.util.Map;

public class TTRewardVideoAd {

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.mediaExtraInfo();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        AdPlaceholders.play(activity, StandIn.title(slot), StandIn.COLOR, l::onAdShow, l::onAdVideoBarClick, () -> {
            l.onVideoComplete();
            l.onRewardVerify(true, 0, null, 0, null);
            l.onRewardArrived(true, 0, new Bundle());
        }, l::onSkippedVideo, l::onAdClose);
    }
}
