/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.SplashAd (Baidu mobads aar), which no registry serves: load
 * makes the ad for its code id (loaded and cached; no code id: onAdFailed); show puts the plain placeholder with the
 * ad's title and a skip button in the container, which presents once on a window; a click on it is the ad's click; it
 * is dismissed when skipped or after its display time.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xm.standin.AdPlaceholders;

public class SplashAd extends StandIn {

    static final long DISPLAY_MILLIS = 5000;

    private final SplashInteractionListener listener;
    private View view;
    private boolean dismissed;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        super(context, adPlaceId);
        this.listener = listener;
    }

    public void load() {
        answer(() -> listener.onAdFailed(NO_AD_PLACE_ID), () -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        view = AdPlaceholders.adView(container.getContext(), title(), COLOR, listener::onAdClick, "skip",
                this::dismiss);
        AdPlaceholders.onAttached(view, () -> {
            listener.onAdPresent();
            MAIN.postDelayed(this::dismiss, DISPLAY_MILLIS);
        });
        container.addView(view);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        dismissed = true;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
