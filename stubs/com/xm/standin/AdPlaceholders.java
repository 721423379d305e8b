/*
 * The ad stand-ins' shared placeholder code (the CSJ, GDT, Kuaishou and Baidu stand-ins in stubs/), part of no SDK and
 * of no outside library: the solid placeholder with an ad's title in its network's colour, the same with a control
 * (close, skip) in its corner, the full-screen page and placeholder video over an activity, the run once a view is on a
 * window, and the main thread that the stand-ins' callbacks are posted to.
 */
package com.xm.standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholders {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** how long the placeholder video of a full-screen or reward video ad plays */
    public static final long VIDEO_MILLIS = 1000;

    private AdPlaceholders() {
    }

    /** A solid placeholder in the network's colour with the ad's title, clicked as the ad. */
    public static TextView placeholder(Context context, String title, int color, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setMinHeight(200);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** The placeholder with a control in its corner, described by its name ("close", shown as "×"; "skip"). */
    public static FrameLayout adView(Context context, String title, int color, Runnable onClick, String control,
                                     Runnable onControl) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(placeholder(context, title, color, onClick),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView button = new TextView(context);
        button.setText("close".equals(control) ? "×" : control);
        button.setTextColor(Color.WHITE);
        button.setPadding(24, 8, 24, 8);
        button.setContentDescription(control);
        button.setOnClickListener(v -> onControl.run());
        frame.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** The placeholder as a full-screen page over the activity; its close control (or back) dismisses it. */
    public static Dialog fullScreen(Activity activity, String title, int color, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView(activity, title, color, onClick, "close", dialog::dismiss));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    /**
     * A full-screen placeholder video: shown at once, complete after VIDEO_MILLIS, closed by its close control; closed
     * before it completes, it is skipped first.
     */
    public static void play(Activity activity, String title, int color, Runnable onShow, Runnable onClick,
                            Runnable onComplete, Runnable onSkip, Runnable onClose) {
        boolean[] completed = {false};
        Dialog dialog = fullScreen(activity, title, color, onClick, () -> {
            if (!completed[0]) {
                onSkip.run();
            }
            onClose.run();
        });
        onShow.run();
        MAIN.postDelayed(() -> {
            if (dialog.isShowing()) {
                completed[0] = true;
                onComplete.run();
            }
        }, VIDEO_MILLIS);
    }

    /** Runs once the view is on a window (at once if it already is), posted to the main thread (the ad's exposure). */
    public static void onAttached(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            MAIN.post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MAIN.post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
