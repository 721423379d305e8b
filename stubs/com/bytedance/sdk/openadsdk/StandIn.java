// Part of the stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the plain
// placeholder views and the full-screen player that its ad objects use. Not a member of the SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;

final class StandIn {

    /** how long the placeholder video of a full-screen or reward video ad plays */
    static final long VIDEO_MILLIS = 1000;
    /** how long a splash ad counts down before it closes itself */
    static final long SPLASH_MILLIS = 5000;
    static final int ERROR_NO_CODE_ID = 40001;
    /** the ads open a landing page (not an app download) */
    static final int INTERACTION_BROWSER = 3;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static boolean noCodeId(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.getCodeId());
    }

    static String errorMessage() {
        return "empty code id";
    }

    static String title(AdSlot slot) {
        return "CSJ " + slot.getCodeId();
    }

    static Map<String, Object> mediaExtraInfo() {
        return Collections.emptyMap();
    }

    /** A solid placeholder with the ad's title, clicked as the ad, and a close control ("×") in its corner. */
    static FrameLayout adView(Context context, String title, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText(title);
        body.setGravity(Gravity.CENTER);
        body.setTextColor(Color.WHITE);
        body.setBackgroundColor(0xFF1E4FA3);
        body.setMinHeight(200);
        body.setOnClickListener(v -> onClick.run());
        frame.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 8, 24, 8);
        close.setContentDescription("close");
        close.setOnClickListener(v -> onClose.run());
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** Runs once when the view is first shown in a window (the ad's exposure). */
    static void onExposure(View view, Runnable exposure) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MAIN.post(exposure);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A full-screen placeholder video: shown at once, complete after VIDEO_MILLIS, closed by its close control. */
    interface Player {
        void onShow();

        void onClick();

        void onComplete();

        void onClose(boolean completed);
    }

    static void play(Activity activity, String title, Player player) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        boolean[] completed = {false};
        dialog.setContentView(adView(activity, title, player::onClick, dialog::dismiss));
        dialog.setOnDismissListener(d -> player.onClose(completed[0]));
        dialog.show();
        player.onShow();
        MAIN.postDelayed(() -> {
            if (dialog.isShowing()) {
                completed[0] = true;
                player.onComplete();
            }
        }, VIDEO_MILLIS);
    }
}
