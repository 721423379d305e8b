/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsSplashScreenAd (kssdk-ad aar), which no registry serves: its
 * view is the plain placeholder with the ad's title and a skip button; it starts showing once on a window, a click on
 * it is the ad's click, and it ends when skipped or after its display time.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.xm.standin.AdPlaceholders;

public class KsSplashScreenAd {

    static final long DISPLAY_MILLIS = 5000;

    private final KsScene scene;
    private boolean ended;

    KsSplashScreenAd(KsScene scene) {
        this.scene = scene;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = AdPlaceholders.adView(context, StandIn.title(scene), StandIn.COLOR, listener::onAdClicked, "skip",
                () -> end(listener::onSkippedAd));
        AdPlaceholders.onAttached(view, () -> {
            listener.onAdShowStart();
            StandIn.MAIN.postDelayed(() -> end(listener::onAdShowEnd), DISPLAY_MILLIS);
        });
        return view;
    }

    private void end(Runnable callback) {
        if (!ended) {
            ended = true;
            callback.run();
        }
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
