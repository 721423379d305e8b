/*
 * Part of the stand-in for the Kuaishou ad SDK (kssdk-ad aar), not one of its classes: what the stand-in's ads share,
 * the main-thread callbacks, the plain placeholder view with the ad's title, the full-screen page of the videos and the
 * price that a request carried in its bid answer.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

final class StandIn {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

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

    static TextView view(Context context, String title, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFE8590C);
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

    /** The full-screen page of a video ad over the activity; its close button (or back) closes it. */
    static void page(Activity activity, String title, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(activity);
        close.setText("X");
        close.setContentDescription("close");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> dialog.dismiss());
        page.addView(close);
        page.addView(view(activity, title, onClick), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(page);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
