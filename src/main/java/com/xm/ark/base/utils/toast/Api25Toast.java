/*
 * Reaches into a Toast by reflection and swaps its internal message handler for a wrapper that
 * catches BadTokenException. This lets a toast whose window token has expired fail quietly.
 */
package com.xm.ark.base.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Android 7.1 上 Toast 显示时窗口令牌已失效会抛 BadTokenException：把 Toast 内部的 Handler 换成吞掉该异常的 Handler
 */
public final class Api25Toast {

    private Api25Toast() {
    }

    public static void hook(Toast toast) {
        try {
            // Reads the toast's inner mTN object and then its mHandler field. Both are private
            // platform fields, which is why setAccessible is needed.
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new SafeHandler((Handler) handlerField.get(tn)));
        } catch (Exception e) {
            // If the fields are missing or not accessible, the error is printed and the toast is
            // left unhooked.
            e.printStackTrace();
        }
    }

    private static final class SafeHandler extends Handler {
        private final Handler mImpl;

        SafeHandler(Handler impl) {
            // Uses the original handler's looper so that messages still run on the same thread as
            // before.
            super(impl.getLooper());
            mImpl = impl;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Calls the original handler's handleMessage directly, so the toast's normal show
                // and hide logic is unchanged. Only BadTokenException is caught; other exceptions
                // still propagate.
                mImpl.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }
}
