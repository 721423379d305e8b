/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.model.KsExtraRewardType (kssdk-ad aar), which no registry
 * serves: the annotation on the extra reward's type.
 */
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
