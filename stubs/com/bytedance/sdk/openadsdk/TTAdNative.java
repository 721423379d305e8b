// Stand-in for the CSJ ad SDK's TTAdNative (com.bytedance.sdk.openadsdk), which no registry serves: each load makes
// one ad object for the request and calls back on the main thread; a request with no code id gets the error callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Answers each load on the main handler without any network request: a request without a code id
 * gets the no-code-id error, any other gets exactly one placeholder ad, where the CSJ SDK fetches
 * ads and can fail for other reasons.
 */
public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * The timeout is ignored here; the CSJ SDK uses it to bound the splash load.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        StandIn.MAIN.post(() -> {
            if (StandIn.noCodeId(slot)) {
                listener.onSplashLoadFail(new CSJAdError(StandIn.ERROR_NO_CODE_ID, StandIn.errorMessage()));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(slot));
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (StandIn.noCodeId(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID, StandIn.errorMessage());
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            }
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (StandIn.noCodeId(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID, StandIn.errorMessage());
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(slot)));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (StandIn.noCodeId(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID, StandIn.errorMessage());
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            // Both cached callbacks fire straight after the load callback, with no video download
            // in between, unlike the CSJ SDK.
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandIn.MAIN.post(() -> {
            if (StandIn.noCodeId(slot)) {
                listener.onError(StandIn.ERROR_NO_CODE_ID, StandIn.errorMessage());
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
