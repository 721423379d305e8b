/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.RequestParameters (Baidu mobads aar), which no registry
 * serves: a request's size, extras and custom data.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The built request shares the builder's two maps, so extras or custom data added through the same
 * builder afterwards also show up in it.
 */
public class RequestParameters {

    final int width;
    final int height;
    final Map<String, String> extras;
    final Map<String, String> custExt;

    private RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
        extras = builder.extras;
        custExt = builder.custExt;
    }

    public static class Builder {
        private int width;
        private int height;
        private final Map<String, String> extras = new HashMap<>();
        private final Map<String, String> custExt = new HashMap<>();

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder addCustExt(String key, String value) {
            custExt.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
