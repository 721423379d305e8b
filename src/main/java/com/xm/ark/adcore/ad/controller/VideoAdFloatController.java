/*
 * Keeps at most one long toast on screen at a time for video-ad tips, through a lazily created
 * singleton. showTip cancels any earlier tip before showing the new one. hideTip cancels the
 * current tip and forgets it, and does nothing when no tip is held.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 视频广告播放时的提示（AdWorkerParams 的 videoTips）：广告展示时提示，视频播完时收起
 */
public class VideoAdFloatController {

    /**
     * volatile lets the double-checked locking in getIns publish the instance safely across
     * threads.
     */
    private static volatile VideoAdFloatController ins;

    private final Context context;
    private Toast tip;

    private VideoAdFloatController(Context context) {
        // The application context is stored, so the singleton does not keep the first caller's
        // Activity alive.
        this.context = context.getApplicationContext();
    }

    public static VideoAdFloatController getIns(Context context) {
        if (ins == null) {
            synchronized (VideoAdFloatController.class) {
                if (ins == null) {
                    ins = new VideoAdFloatController(context);
                }
            }
        }
        return ins;
    }

    public void showTip(String text) {
        // Null or empty text returns early and leaves any tip already showing in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Cancelling first keeps a single tracked toast, so hideTip can always reach the one that
        // is visible.
        hideTip();
        tip = ToastUtils.makeText(context, text, Toast.LENGTH_LONG);
        tip.show();
    }

    public void hideTip() {
        if (tip != null) {
            tip.cancel();
            tip = null;
        }
    }
}
