/*
 * Creates toasts from the application context and shows one reusable toast that cancels the
 * previous one.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：用应用上下文创建，单例 Toast 只保留最新一条
 */
public final class ToastUtils {

    private static Toast sSingleToast;

    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // Using the application context means the toast does not hold a reference to a short-lived
        // Activity.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showSingleToast(Context context, String text) {
        if (sSingleToast != null) {
            // Cancelling the old toast first makes the new text replace it immediately instead of
            // waiting in the queue behind it.
            sSingleToast.cancel();
        }
        sSingleToast = makeText(context, text, Toast.LENGTH_SHORT);
        sSingleToast.show();
    }
}
