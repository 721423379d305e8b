/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.FullScreenVideoAd (Baidu mobads aar), which no registry
 * serves: load makes the ad for its code id (loaded, its video ready; no code id: onAdFailed); show opens the SDK's
 * page with the plain placeholder, which shows the ad; its video (the placeholder has no length) plays to the end; a
 * click on it is the ad's click; closing the page closes the ad.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends StandIn {

    private final FullScreenVideoAdListener listener;
    private RequestParameters parameters;
    private float progress;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(context, adPlaceId);
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        answer(() -> listener.onAdFailed(NO_AD_PLACE_ID), () -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        AdPageActivity.open(context, title(), () -> {
            listener.onAdShow();
            MAIN.post(() -> {
                progress = 1f;
                listener.playCompletion();
            });
        }, listener::onAdClick, () -> listener.onAdClose(progress));
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playProgress);

        void playCompletion();

        void onAdClose(float playProgress);
    }
}
