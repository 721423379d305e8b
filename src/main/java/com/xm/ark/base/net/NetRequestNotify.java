/*
 * Delivers ICommonRequestListener callbacks on the UI thread: success posts onSuccess with the
 * result, and error posts onFail with a message, each through ThreadUtils.runInUIThread. A null
 * listener makes either call do nothing.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 网络请求接口回调
 */
public class NetRequestNotify {

    /**
     * The result is captured in the Runnable and passed on unchanged when the Runnable runs on the
     * UI thread.
     */
    public static <T> void success(final ICommonRequestListener<T> listener, final T t) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(t);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Takes a raw ICommonRequestListener, so it accepts a listener of any result type; only the
     * message string reaches onFail.
     */
    public static void error(final ICommonRequestListener listener, final String msg) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(msg);
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
}
