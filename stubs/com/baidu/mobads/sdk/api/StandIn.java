/*
 * Part of the stand-in for the Baidu ad SDK (Baidu mobads aar), not one of its classes: what the stand-in's ads share,
 * their code id and title, main-thread callbacks, a load's answer, their placeholders' colour (the placeholder views
 * are com.xm.standin.AdPlaceholders'), and the bid results, which no server is told of. Requests carry no price, so an
 * ad has none (an empty ECPM level).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.xm.standin.AdPlaceholders;

import java.util.HashMap;

abstract class StandIn {

    static final Handler MAIN = AdPlaceholders.MAIN;
    static final int COLOR = 0xFF2B6DE5;
    static final int ERROR_NO_AD_PLACE_ID = 107000;
    static final String NO_AD_PLACE_ID = "no adPlaceId";

    final Context context;
    final String adPlaceId;

    StandIn(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /** A request needs a code id; one without gets the SDK's error. */
    boolean hasAdPlaceId() {
        return !TextUtils.isEmpty(adPlaceId);
    }

    /** A load's answer, on the main thread: the SDK's error to a request without a code id, else the ad. */
    void answer(Runnable failed, Runnable loaded) {
        MAIN.post(hasAdPlaceId() ? loaded : failed);
    }

    String title() {
        return "Baidu ad " + adPlaceId;
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String ecpm, HashMap<String, Object> result) {
    }
}
