/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.SplashInteractionListener (Baidu mobads aar), which no
 * registry serves: a splash ad's callbacks.
 */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {

    void onADLoaded();

    void onAdFailed(String reason);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
