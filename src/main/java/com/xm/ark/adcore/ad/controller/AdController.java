/*
 * Singleton network controller with two jobs. saveCancelState writes two booleans and a long into
 * one shared-preferences file. request POSTs an empty JSON object to a URL built by getUrl. Both
 * use the Context held by the base class. The two methods share no state, so they can be called in
 * any order.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 用户注销：保存申请注销的状态，撤销注销申请
 */
public class AdController extends BaseNetController {
    /**
     * volatile lets the double-checked locking in getInstance hand out a fully constructed
     * instance to other threads.
     */
    private static volatile AdController instance;

    private AdController(Context context) {
        super(context);
    }

    public static AdController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and it is reduced to the
                    // application context so the singleton does not hold on to an Activity.
                    instance = new AdController(context.getApplicationContext());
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
     * 缓存申请注销标志位与申请时间
     */
    public void saveCancelState(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        // A new preferences wrapper is made on each call. All three values go into the same file,
        // so a second call overwrites the first.
        SharePrefenceUtils sp = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        sp.putBoolean(StringDecoder.decode(""), cancelAccount);
        sp.putBoolean(StringDecoder.decode(""), canCancel);
        sp.putLong(StringDecoder.decode(""), applyCancelTime);
    }

    /**
     * 撤销注销申请
     */
    public void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body is always an empty JSON object. Success and failure go only to the caller's
        // listeners, and no local state or preferences change here.
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Json(new JSONObject())
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
