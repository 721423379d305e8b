// Stand-in for the GDT ad SDK's VideoOption (com.qq.e.ads.cfg), which no registry serves: video play settings, taken
// and not used (the stand-in's videos are placeholders).
package com.qq.e.ads.cfg;

public class VideoOption {

    private VideoOption() {
    }

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;

        private AutoPlayPolicy() {
        }
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
