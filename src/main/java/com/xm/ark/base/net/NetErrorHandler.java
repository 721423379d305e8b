/*
 * Turns a failed network call into one short toast for the user and tells the caller whether the
 * failure was a Volley error. Both shorter overloads delegate to the three-argument form with no
 * custom tip. That form picks a message by exception type, falls back to a default network-error
 * string whenever the message is null or blank, and shows the toast on the main thread. The toast
 * is shown for any non-null context, whatever the error type.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 网络请求相关异常处理 统一提示
 **/
public class NetErrorHandler {


    /**
     * 处理网络异常，不传入自定义提示
     */
    public static boolean handleNetError(final Context pContext, final Object pEx) {
        // A non-Exception value, including null, becomes a null exception, so the caller sees the
        // default message and gets false.
        boolean handleNetError = handleNetError(pContext, pEx != null && pEx instanceof Exception ? (Exception) pEx : null, null);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return handleNetError;
    }

    /**
     * Same as passing a null tip: a non-Volley exception then shows the default network-error
     * text.
     */
    public static boolean handleNetError(final Context pContext, final Exception pEx) {
        boolean handleNetError = handleNetError(pContext, pEx, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return handleNetError;
    }

    /**
     * 处理网络异常
     *
     * @param pHandleServerErrorTips 异常不是VolleyError时显示的提示，为空时显示默认提示
     * @return 是否为VolleyError
     */
    public static boolean handleNetError(final Context pContext, final Exception pEx, String pHandleServerErrorTips) {
        // Without a context no string can be loaded or toast shown, so this returns false and
        // shows nothing.
        if (pContext == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        boolean isNetError = false;
        String errorMsg = pHandleServerErrorTips;
        // For any VolleyError the custom tip is replaced by a type-specific string. For example, a
        // TimeoutError with tip "Retry" shows the timeout text and returns true.
        if (pEx != null && pEx instanceof VolleyError) {
            isNetError = true;
            // Checked before the generic Volley types, so its own message wins; if that message is
            // blank, the fallback below still applies.
            if (pEx instanceof QuavafenServerError) {
                errorMsg = ((QuavafenServerError) pEx).getMessage();
            } else if (pEx instanceof TimeoutError) {
                errorMsg = pContext.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (pEx instanceof ServerError) {
                errorMsg = pContext.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (pEx instanceof ParseError) {
                errorMsg = pContext.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (pEx instanceof NetworkError) {
                errorMsg = pContext.getString(R.string.sceneAdSdk_net_work_error);
            } else if (pEx instanceof AuthFailureError) {
                //鉴权错误，暂且视为网络错误
                errorMsg = pContext.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                errorMsg = pContext.getString(R.string.sceneAdSdk_net_work_error);
            }
        }
        // Catches a null tip, a whitespace-only tip such as "  ", or an empty server message, so
        // the toast never shows blank text.
        if (errorMsg == null || TextUtils.isEmpty(errorMsg.trim())) {
            errorMsg = pContext.getString(R.string.sceneAdSdk_net_work_error);
        }

        // Toast needs a thread with a Looper, so calls made off the main thread are posted to it
        // through ThreadUtils instead of being shown here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(pContext, errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            // Copied into a final local so the anonymous Runnable can capture it.
            final String finalErrorMsg = errorMsg;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (pContext != null) {
                        ToastUtils.makeText(pContext, finalErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // True only for a VolleyError, so an IllegalStateException with a null tip shows the
        // default text and returns false.
        return isNetError;
    }

}
