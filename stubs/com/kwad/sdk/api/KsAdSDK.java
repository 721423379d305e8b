/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsAdSDK (kssdk-ad aar), which no registry serves: init keeps the
 * app's config, and from then on the load manager serves ads; before init there is none.
 */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    private static SdkConfig config;
    private static KsLoadManager loadManager;
    private static boolean personalRecommend = true;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        loadManager = new KsLoadManager();
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }
}
