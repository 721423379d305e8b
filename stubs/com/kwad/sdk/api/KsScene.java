/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsScene (kssdk-ad aar), which no registry serves: one ad
 * request: the code id (posId), the reward callback's extra data and, after S2S bidding, the bid answer.
 */
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {

    final long posId;
    final Map<String, String> rewardCallbackExtraData;
    final String bidResponse;

    private KsScene(Builder builder) {
        posId = builder.posId;
        rewardCallbackExtraData = builder.rewardCallbackExtraData;
        bidResponse = builder.bidResponse;
    }

    public static class Builder {
        private final long posId;
        private Map<String, String> rewardCallbackExtraData;
        private String bidResponse;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            this.rewardCallbackExtraData = extraData;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
