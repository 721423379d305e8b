// Stand-in for the CSJ ad SDK's TTFeedAd (com.bytedance.sdk.openadsdk), which no registry serves: a native feed ad
// that the app renders itself. Its title is the stand-in's placeholder title; it has no images, description or
// advertiser. Shown when the registered container is in a window, clicked when a registered view is clicked.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import com.xm.standin.AdPlaceholders;

import java.util.List;
import java.util.Map;

public class TTFeedAd {

    private final AdSlot slot;

    TTFeedAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }

    public String getTitle() {
        return StandIn.title(slot);
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_BROWSER;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.mediaExtraInfo();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        AdPlaceholders.onAttached(container, () -> listener.onAdShow(this));
    }

    public void destroy() {
    }
}
