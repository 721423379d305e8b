// Stand-in for the CSJ ad SDK's TTAdManager (com.bytedance.sdk.openadsdk), which no registry serves: the bidding
// token of a request (made from its code id and ad type; none without a code id) and the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        return StandIn.noCodeId(slot) ? "" : slot.getCodeId() + ":" + adType;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
