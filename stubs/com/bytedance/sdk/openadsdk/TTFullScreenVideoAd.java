// Stand-in for the CSJ ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk), which no registry serves: shown as
// a full-screen placeholder video over the activity (AdPlaceholders.play): shown, clicked on its view, video complete
// after its length, closed by its close control (skipped when closed before the end).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.xm.standin.AdPlaceholders;

import java.util.Map;

public class TTFullScreenVideoAd {

    private final AdSlot slot;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.mediaExtraInfo();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        showFullScreenVideoAd(activity);
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        AdPlaceholders.play(activity, StandIn.title(slot), StandIn.COLOR, l::onAdShow, l::onAdVideoBarClick,
                l::onVideoComplete, l::onSkippedVideo, l::onAdClose);
    }
}
