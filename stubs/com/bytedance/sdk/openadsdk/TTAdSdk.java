// Stand-in for the CSJ ad SDK's TTAdSdk (com.bytedance.sdk.openadsdk), which no registry serves: init answers success
// for a config with an app id, else fail; the ad manager serves the stand-in's ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (TextUtils.isEmpty(config.getAppId())) {
            callback.fail(StandIn.ERROR_NO_CODE_ID, "empty app id");
        } else {
            callback.success();
        }
    }

    public static void updateAdConfig(TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
