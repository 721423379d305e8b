/*
 * A lazily created singleton that makes two GET requests against the base host and parses each
 * JSON response into JindouFloatConfig. getConfig stores the coin from the config before notifying
 * the listener, and getCoin then returns that stored value. requestReward notifies its listener
 * first and then posts a JindouReminChangeEvent carrying the remaining count on the default
 * EventBus. Failures pass only the exception message to the listener.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.common.events.JindouReminChangeEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JindouFloatController {

    /**
     * Volatile because response callbacks write it while getCoin may read it on another thread; it
     * stays 0 until a getConfig succeeds.
     */
    private volatile int coin;

    /*单例*/
    private static volatile JindouFloatController instance;

    private JindouFloatController() {
    }

    /**
     * Takes the lock only while the instance is still null; the second check stops two racing
     * threads from each creating one.
     */
    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController();
                }
            }
        }
        return instance;
    }

    public int getCoin() {
        return coin;
    }

    public void getConfig(ICommonRequestListener<JindouFloatConfig> listener) {
        String url = NetSeverUtils.getBaseHost() + StringDecoder.decode("")
                + StringDecoder.decode("");
        NetRequest.requestBuilder(AdCoreManager.getAppContext())
                .Url(url)
                .Method(Request.Method.GET)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject o) {
                        JindouFloatConfig config = JSON.parseObject(o.toString(), JindouFloatConfig.class);
                        // Set before the listener runs, so getCoin already returns the new value
                        // inside the callback.
                        coin = config.getCoin();
                        NetRequestNotify.success(listener, config);
                    }
                })
                .Fail(e -> {
                    // The failure path leaves the stored coin unchanged.
                    NetRequestNotify.error(listener, e.getMessage());
                })
                .build().request();
    }

    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        String url = NetSeverUtils.getBaseHost() + StringDecoder.decode("")
                + StringDecoder.decode("");
        NetRequest.requestBuilder(AdCoreManager.getAppContext())
                .Url(url)
                .Method(Request.Method.GET)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject o) {
                        JindouFloatConfig config = JSON.parseObject(o.toString(), JindouFloatConfig.class);
                        NetRequestNotify.success(listener, config);
                        // Subscribers receive the remaining count only after the listener has seen
                        // the success.
                        EventBus.getDefault().post(new JindouReminChangeEvent(config.getRemain()));
                    }
                })
                .Fail(e -> {
                    NetRequestNotify.error(listener, e.getMessage());
                })
                .build().request();
    }


}
