/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.BDAdConfig (Baidu mobads aar), which no registry serves: the
 * app's name and id (appsid) that the SDK is started with.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {

    private static String initedAppsid;

    private final String appName;
    private final String appsid;

    private BDAdConfig(Builder builder) {
        appName = builder.appName;
        appsid = builder.appsid;
    }

    public void init() {
        initedAppsid = appsid;
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
