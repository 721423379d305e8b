// Stand-in for the GDT ad SDK's ServerSideVerificationOptions (com.qq.e.ads.rewardvideo), which no registry serves:
// the reward callback's user and data, taken and not sent anywhere.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    private ServerSideVerificationOptions() {
    }

    public static class Builder {
        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
