/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsLoadManager (kssdk-ad aar), which no registry serves: each
 * request makes one ad object for its scene and calls back on the main thread; a scene with no code id gets onError.
 */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class KsLoadManager {

    private static final int ERROR_NO_POS_ID = 40003;
    private static final String NO_POS_ID = "no posId";

    KsLoadManager() {
    }

    /** A fresh token for an S2S bid request of this scene. */
    public String getBidRequestToken(KsScene scene) {
        return StandIn.hasPosId(scene) ? UUID.randomUUID().toString() : null;
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        // The result is posted rather than run inline, so the listener never fires inside the load
        // call. Unlike the real SDK, no network request is made, and every request with a positive
        // code id succeeds with exactly one ad.
        StandIn.MAIN.post(() -> {
            if (!StandIn.hasPosId(scene)) {
                listener.onError(ERROR_NO_POS_ID, NO_POS_ID);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (!StandIn.hasPosId(scene)) {
                listener.onError(ERROR_NO_POS_ID, NO_POS_ID);
                return;
            }
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (!StandIn.hasPosId(scene)) {
                listener.onError(ERROR_NO_POS_ID, NO_POS_ID);
                return;
            }
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene));
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (!StandIn.hasPosId(scene)) {
                listener.onError(ERROR_NO_POS_ID, NO_POS_ID);
                return;
            }
            listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene)));
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (!StandIn.hasPosId(scene)) {
                listener.onError(ERROR_NO_POS_ID, NO_POS_ID);
                return;
            }
            listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene)));
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface DrawAdListener {
        void onDrawAdLoad(List<KsDrawAd> ads);

        void onError(int code, String msg);
    }
}
