/*
 * Singleton network client for ad configuration. Every request is a JSON POST built by the shared
 * post helper, using the BaseNetController request builder and a decoded path resolved by getUrl.
 * loadAd sends an ad position id, plus a product id when one is given, and stores the parsed
 * position config in AdCacheStore before telling its listener. The other three requests send an
 * empty body and parse the response into their own config bean with fastjson.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置请求：广告位配置、全局配置、预加载配置、高价值广告池配置
 */
public class AdConfigController extends BaseNetController {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile AdConfigController instance;

    private AdConfigController(Context context) {
        super(context);
    }

    public static AdConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigController.class) {
                if (instance == null) {
                    // Holds the application context, so the singleton never keeps an activity
                    // alive. The first caller's context is the one used.
                    instance = new AdConfigController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 请求广告位配置，成功后缓存到本地
     *
     * @param productId 产品广告位 id，没有时为空
     * @param adPosId   广告位 id
     */
    public void loadAd(String productId, String adPosId, AdLoadListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), adPosId);
            // With a null product id the key is left out entirely rather than sent as null.
            if (productId != null) {
                body.put(StringDecoder.decode(""), productId);
            }
        } catch (JSONException e) {
            // A put failure is only logged, and the request is still sent with the fields added so
            // far.
            e.printStackTrace();
        }
        post(StringDecoder.decode(""), body, response -> {
            PositionConfigBean bean = JSON.parseObject(response.toString(), PositionConfigBean.class);
            // The config is cached under the ad position id before the listener runs, so a
            // listener reading the cache already sees it.
            AdCacheStore.savePositionConfig(adPosId, bean);
            if (listener != null) {
                listener.onSuccess(bean);
            }
        }, error -> {
            if (listener != null) {
                // The code is the HTTP status when a response arrived, otherwise -1; a timeout,
                // for example, gives -1.
                listener.onError(errorCode(error), error.getMessage());
            }
        });
    }

    /**
     * 请求广告全局配置
     */
    public void requestGlobalConfig(ICommonRequestListener<GlobalConfigBean> listener) {
        // Unlike loadAd, these three requests need a non-null listener and cache nothing.
        post(StringDecoder.decode(""), new JSONObject(), response -> listener.onSuccess(JSON.parseObject(response.toString(), GlobalConfigBean.class)),
                error -> listener.onFail(error.getMessage()));
    }

    /**
     * 请求预加载配置
     */
    public void requestPreloadConfig(ICommonRequestListener<PreLoadBean> listener) {
        post(StringDecoder.decode(""), new JSONObject(), response -> listener.onSuccess(JSON.parseObject(response.toString(), PreLoadBean.class)),
                error -> listener.onFail(error.getMessage()));
    }

    /**
     * 请求高价值广告池配置
     */
    public void requestHighEcpmPositionConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        post(StringDecoder.decode(""), new JSONObject(), response -> listener.onSuccess(JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class)),
                error -> listener.onFail(error.getMessage()));
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Builds a POST with the JSON body and the given success and fail listeners, then sends it
        // at once.
        requestBuilder()
                .Url(getUrl(path))
                .Json(body)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    private static int errorCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : -1;
    }
}
