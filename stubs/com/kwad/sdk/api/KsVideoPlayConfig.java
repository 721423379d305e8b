/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsVideoPlayConfig (kssdk-ad aar), which no registry serves: how
 * a video ad plays (orientation, sound).
 */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    final boolean showLandscape;
    boolean videoSoundEnable = true;

    private KsVideoPlayConfig(Builder builder) {
        showLandscape = builder.showLandscape;
    }

    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder showLandscape(boolean showLandscape) {
            this.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
