/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsImage (kssdk-ad aar), which no registry serves: one image of
 * a native ad.
 */
package com.kwad.sdk.api;

public class KsImage {

    private final String imageUrl;

    KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
