/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.ExpressInterstitialAd (Baidu mobads aar), which no registry
 * serves: load makes the ad for its code id (loaded, cached, its material ready; no code id: onAdFailed); shown once,
 * as the SDK's page with the plain placeholder; it is exposed when the page shows, a click on it is the ad's click,
 * and closing the page closes the ad.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd extends StandIn {

    private ExpressInterstitialListener listener;
    private RequestParameters parameters;
    private boolean loaded;
    private boolean shown;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        super(context, adPlaceId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        answer(() -> listener.onAdFailed(ERROR_NO_AD_PLACE_ID, NO_AD_PLACE_ID), () -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void show(Activity activity) {
        shown = true;
        AdPageActivity.open(activity, title(), listener::onADExposed, listener::onAdClick, listener::onAdClose);
    }
}
