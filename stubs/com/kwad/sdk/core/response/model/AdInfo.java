/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.core.response.model.AdInfo (kssdk-ad aar), which no registry serves:
 * the advertiser's data of an ad, which the SDK's ad objects hold in fields the app reads by reflection.
 */
package com.kwad.sdk.core.response.model;

public class AdInfo {

    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
