// Stand-in for the CSJ ad SDK's CSJSplashAd (com.bytedance.sdk.openadsdk), which no registry serves: a splash ad shown
// as a plain placeholder in the container handed in; shown when it is added, clicked on its view, closed by its skip
// control (type 1) or when its countdown ends (type 3). The stand-in has no click-eye ("点睛") view.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import com.xm.standin.AdPlaceholders;

import java.util.Map;

public class CSJSplashAd {

    private final AdSlot slot;
    private SplashAdListener listener;
    private View splashView;
    private boolean closed;

    CSJSplashAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.mediaExtraInfo();
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void showSplashClickEyeView(ViewGroup container) {
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        splashView = AdPlaceholders.adView(container.getContext(), StandIn.title(slot), StandIn.COLOR, () -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        }, "close", () -> close(1));
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        StandIn.MAIN.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        StandIn.MAIN.postDelayed(() -> close(3), StandIn.SPLASH_MILLIS);
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
