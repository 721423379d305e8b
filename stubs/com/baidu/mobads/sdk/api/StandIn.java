/*
 * Part of the stand-in for the Baidu ad SDK (Baidu mobads aar), not one of its classes: what the stand-in's ads share,
 * their code id and title, main-thread callbacks, the plain placeholder view with the ad's title, and the bid results,
 * which no server is told of. Requests carry no price, so an ad has none (an empty ECPM level).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

abstract class StandIn {

    static final Handler MAIN = new Handler(Looper.getMainLooper());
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

    static TextView view(Context context, String title, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF2B6DE5);
        view.setMinHeight(200);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Runs once the view is on a window (at once if it already is). */
    static void onShown(View view, Runnable shown) {
        if (view.isAttachedToWindow()) {
            MAIN.post(shown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
