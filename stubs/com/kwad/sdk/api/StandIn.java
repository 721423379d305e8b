/*
 * Part of the stand-in for the Kuaishou ad SDK (kssdk-ad aar), not one of its classes: what the stand-in's ads share,
 * the main-thread callbacks, the ad's title and its placeholders' colour (the placeholder views and the videos'
 * full-screen page are com.xm.standin.AdPlaceholders'), and the price that a request carried in its bid answer.
 */
package com.kwad.sdk.api;

import android.os.Handler;

import com.xm.standin.AdPlaceholders;

import org.json.JSONArray;
import org.json.JSONObject;

final class StandIn {

    static final Handler MAIN = AdPlaceholders.MAIN;
    static final int COLOR = 0xFFE8590C;

    private StandIn() {
    }

    /** A request needs a code id; one without gets the SDK's error. */
    static boolean hasPosId(KsScene scene) {
        return scene != null && scene.posId > 0;
    }

    static String title(KsScene scene) {
        return "Kuaishou ad " + scene.posId;
    }

    /** The price of the bid answer that the request carried (adBids[0].bidEcpm, in cents), else 0. */
    static int price(KsScene scene) {
        try {
            JSONArray bids = new JSONObject(scene.bidResponse).getJSONArray("adBids");
            return (int) bids.getJSONObject(0).getLong("bidEcpm");
        } catch (Exception noBid) {
            return 0;
        }
    }
}
