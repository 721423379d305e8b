/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsFullScreenVideoAd (kssdk-ad aar), which no registry serves:
 * shown once, as the full-screen placeholder page over the activity; its video (the placeholder has no length) plays
 * to the end; a click on it is the ad's click; closing the page dismisses it. Its price is the one that the request's
 * bid answer carried, else none (0).
 */
package com.kwad.sdk.api;

import android.app.Activity;

import com.xm.standin.AdPlaceholders;

public class KsFullScreenVideoAd {

    private final KsScene scene;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(KsScene scene) {
        this.scene = scene;
    }

    public int getECPM() {
        return StandIn.price(scene);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        AdPlaceholders.fullScreen(activity, StandIn.title(scene), StandIn.COLOR, () -> listener.onAdClicked(),
                () -> listener.onPageDismiss());
        listener.onVideoPlayStart();
        StandIn.MAIN.post(() -> listener.onVideoPlayEnd());
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
