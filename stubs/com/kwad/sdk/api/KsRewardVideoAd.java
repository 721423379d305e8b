/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsRewardVideoAd (kssdk-ad aar), which no registry serves: shown
 * once, as the full-screen placeholder page over the activity; its video (the placeholder has no length) plays to the
 * end and the reward is verified; a click on it is the ad's click; closing the page dismisses it.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import com.xm.standin.AdPlaceholders;

public class KsRewardVideoAd {

    private final KsScene scene;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(KsScene scene) {
        this.scene = scene;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        AdPlaceholders.fullScreen(activity, StandIn.title(scene), StandIn.COLOR, () -> listener.onAdClicked(),
                () -> listener.onPageDismiss());
        listener.onVideoPlayStart();
        StandIn.MAIN.post(() -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
