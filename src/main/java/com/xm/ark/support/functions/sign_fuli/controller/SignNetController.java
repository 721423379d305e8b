/*
 * Builds and sends the GET request for sign-in info. The inherited getUrl turns a fixed decoded
 * path into the URL, and the base request builder sends an empty JSON body with the caller's
 * listeners. Unlike the dialog controller, this class catches no exceptions here, so any that are
 * thrown propagate to the caller.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 *
 * 签到网络模块
 *
 */
public class SignNetController extends BaseNetController {

    /**
     * 获取签到信息
     */
    void getSignInfo(final Response.Listener<JSONObject> onSuccess, final Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject rootJson = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(rootJson)
                .Success(onSuccess)
                .Fail(fail)
                .Method(Request.Method.GET)
                .build()
                .request();
    }



    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * SignController creates it with the application context.
     */
    protected SignNetController(Context context) {
        super(context);
    }
}
