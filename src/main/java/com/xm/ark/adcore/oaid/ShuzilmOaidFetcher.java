/*
 * Asks the third-party OAID SDK for an ID and turns the result into one OaidCallback call. fetch
 * arms a 3 second timeout on the main looper, configures the SDK and, after 200 ms on a worker
 * thread, requests the ID. A result clears the pending timeout and reports success only for a
 * non-empty value that differs from three rejected values; otherwise it reports -1. If the timeout
 * fires first, it reports 500 and drops the callback, so a late result reaches no one.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 数字联盟请求OAID
  */

public class ShuzilmOaidFetcher {

    /**
     * Set to null by onTimeout, which mutes any result that arrives later.
     */
    private OaidCallback callback;
    private Handler timeoutHandler;
    private Runnable timeoutTask;

    public void fetch(Context context, String appkey) {
        // 3秒超时
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        // The timeout is armed before the SDK is initialised, so a slow init also counts toward
        // the 3 seconds.
        timeoutHandler.postDelayed(timeoutTask, 3000);

        Main.init(context, appkey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String oaid) {
                        // 清理timeout
                        if (timeoutHandler != null) {
                            // Removing the pending task stops a result that has already been
                            // delivered from also producing a 500 error.
                            timeoutHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            timeoutHandler = null;
                        }
                        // Empty values and the three compared values are treated as no OAID and
                        // reported as -1.
                        if (!TextUtils.isEmpty(oaid) && !StringDecoder.decode("").equals(oaid) && !StringDecoder.decode("").equals(oaid) && !StringDecoder.decode("").equals(oaid)) {
                            String debugInfo = StringDecoder.decode("") + oaid;
                            if (callback != null) {
                                callback.OnOAIDAvalid(oaid);
                            }
                        } else {
                            String debugInfo = StringDecoder.decode("") + oaid;
                            if (callback != null) {
                                callback.OnError(-1);
                            }
                        }
                    }
                });
            }
        }, 200);
    }

    public ShuzilmOaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * 第三方轻量SDK获取OAID的结果回调
     */
    public interface OaidCallback {
        /**
         * 获取OAID成功
         */
        void OnOAIDAvalid(@NonNull String oaid);

        /**
         * 获取OAID失败
         */
        void OnError(int code);
    }

    private void onTimeout() {
        if (callback == null) {
            return;
        }
        // The timeout reports 500, which OaidHelper maps to its timeout error and uses to set its
        // network-failure flag.
        callback.OnError(500);
        StringDecoder.decode("");
        callback = null;
    }
}
