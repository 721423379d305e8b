/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.core.response.model.AdTemplate (kssdk-ad aar), which no registry
 * serves: an ad answer's list of ads.
 */
package com.kwad.sdk.core.response.model;

import java.util.List;

public class AdTemplate {

    public List<AdInfo> adInfoList;
}
