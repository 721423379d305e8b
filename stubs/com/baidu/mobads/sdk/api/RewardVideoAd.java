/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.RewardVideoAd (Baidu mobads aar), which no registry serves:
 * load makes the ad for its code id (its video ready; no code id: onAdFailed); show opens the SDK's page with the plain
 * placeholder, which shows the ad; its video (the placeholder has no length) plays to the end and the reward is
 * verified; a click on it is the ad's click; closing the page closes the ad.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends StandIn {

    private final RewardVideoAdListener listener;
    private RequestParameters parameters;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;
    private float progress;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, adPlaceId);
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void load() {
        answer(() -> listener.onAdFailed(NO_AD_PLACE_ID), listener::onVideoDownloadSuccess);
    }

    public void show() {
        AdPageActivity.open(context, title(), () -> {
            listener.onAdShow();
            MAIN.post(() -> {
                progress = 1f;
                listener.playCompletion();
                listener.onRewardVerify(true);
            });
        }, listener::onAdClick, () -> listener.onAdClose(progress));
    }

    public interface RewardVideoAdListener {
        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playProgress);

        void playCompletion();

        void onRewardVerify(boolean rewardVerify);

        void onAdClose(float playProgress);
    }
}
