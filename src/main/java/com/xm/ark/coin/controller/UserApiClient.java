/*
 * Sends user account requests (login, login refresh, WeChat binding and a generic parameter query)
 * as JSON POSTs through BaseNetController's request builder. Each path and body key is produced by
 * StringDecoder.decode.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户账号接口：登录、刷新登录信息、绑定微信、按参数查询
 */
public class UserApiClient extends BaseNetController {

    public UserApiClient(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void login(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // The login and refresh calls send an empty JSON body.
        post(getUrl(StringDecoder.decode("")), new JSONObject(), success, error);
    }

    public void refreshLogin(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        post(getUrl(StringDecoder.decode("")), new JSONObject(), success, error);
    }

    public void bindWx(String iconUrl, String nickName, String openId, String unionId,
                       Response.Listener<JSONObject> success, Response.ErrorListener error) {
        try {
            JSONObject json = new JSONObject();
            // Builds the bind body from the four WeChat fields in a fixed order and then posts it.
            json.put(StringDecoder.decode(""), iconUrl);
            json.put(StringDecoder.decode(""), nickName);
            json.put(StringDecoder.decode(""), openId);
            json.put(StringDecoder.decode(""), unionId);
            post(getUrl(StringDecoder.decode("")), json, success, error);
        } catch (Exception e) {
            // If building the body fails, the exception is printed and no request is sent, so
            // neither listener is called.
            e.printStackTrace();
        }
    }

    public void requestWithParams(Map<String, String> params, Response.Listener<JSONObject> success,
                                  Response.ErrorListener error) {
        // Every map entry becomes one string field of the JSON body.
        post(getUrl(StringDecoder.decode("")), new JSONObject(params), success, error);
    }

    private void post(String url, JSONObject json, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // Every call in this class goes through this helper, so all of them are sent as POST to a
        // URL built by getUrl.
        requestBuilder().Url(url).Json(json).Success(success).Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
