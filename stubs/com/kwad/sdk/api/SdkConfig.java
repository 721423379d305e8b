/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.SdkConfig (kssdk-ad aar), which no registry serves: the app's
 * ids and settings that KsAdSDK.init is given.
 */
package com.kwad.sdk.api;

public class SdkConfig {

    final String appId;
    final String appName;
    final String appKey;
    final String appWebKey;
    final boolean showNotification;
    final boolean debug;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        appKey = builder.appKey;
        appWebKey = builder.appWebKey;
        showNotification = builder.showNotification;
        debug = builder.debug;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private String appKey;
        private String appWebKey;
        private boolean showNotification;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appWebKey(String appWebKey) {
            this.appWebKey = appWebKey;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
