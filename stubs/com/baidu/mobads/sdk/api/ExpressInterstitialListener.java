/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.ExpressInterstitialListener (Baidu mobads aar), which no
 * registry serves: an interstitial ad's callbacks.
 */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {

    void onADLoaded();

    void onAdFailed(int code, String message);

    void onNoAd(int code, String message);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();
}
