/*
 * Shows messages through one shared Toast, created on first use from the application context and
 * reused, so each new text replaces the last; ThreadDispatcher runs the work, with toWorkerThread
 * passed through.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.widget.Toast;

import unnamed.ThreadDispatcher;

public class ToastUtils2 {

    private static Toast cachedToast;

    public static void showToast(final Context context, final String text, boolean toWorkerThread) {
        ThreadDispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                // Double-checked under the class lock, so two racing runnables still create only
                // one Toast.
                if (getCachedToast() == null) {
                    synchronized (ToastUtils2.class) {
                        if (getCachedToast() == null) {
                            setCachedToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                        }
                    }
                }

                getCachedToast().setText(text);
                getCachedToast().show();
            }
        }, toWorkerThread);
    }

    private static Toast getCachedToast() {
        return cachedToast;
    }

    private static Toast setCachedToast(Toast t) {
        cachedToast = t;
        return t;
    }

    /**
     * Always passes false as the dispatcher flag.
     */
    public static void showToastNow(Context context, String text) {
        ToastUtils2.showToast(context, text, false);
    }
}
