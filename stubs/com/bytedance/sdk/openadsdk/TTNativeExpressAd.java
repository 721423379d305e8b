// Stand-in for the CSJ ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk), which no registry serves: an express
// (banner, feed, draw) ad whose view is a plain placeholder; rendered on render(), shown when its view is in a window,
// clicked on its view; its close control goes to the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.xm.standin.AdPlaceholders;

import java.util.Map;

/**
 * Creates its placeholder view on first request and reuses it; render never fails and reports the
 * slot's accepted width and height on the main handler.
 */
public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.mediaExtraInfo();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = AdPlaceholders.adView(context, StandIn.title(slot), StandIn.COLOR, () -> {
                if (listener != null) {
                    listener.onAdClicked(view, StandIn.INTERACTION_BROWSER);
                }
            }, "close", () -> {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "", false);
                }
            });
            AdPlaceholders.onAttached(view, () -> {
                if (listener != null) {
                    listener.onAdShow(view, StandIn.INTERACTION_BROWSER);
                }
            });
        }
        return view;
    }

    public void render() {
        View adView = getExpressAdView();
        StandIn.MAIN.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(adView, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            }
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
