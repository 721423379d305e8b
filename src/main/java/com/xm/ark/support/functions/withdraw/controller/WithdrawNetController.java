/*
 * Builds the withdrawal-related POST requests through BaseNetController's request builder. Each
 * request has a JSON body carrying the user tid and, where given, an id and a type. Field names,
 * paths and the function name all come from StringDecoder. withDraw builds its url with the
 * inherited getUrl and sets success code 1, while the other methods build their urls on the
 * commerce host from NetSeverUtils. An exception thrown while building a body or a request is only
 * printed and is never passed to the fail listener.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 提现 Controller
 */
public class WithdrawNetController extends BaseNetController {
    private static final String TAG = StringDecoder.decode("");

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void pointsWithdrawPage(String tid, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Same body and builder chain as pointsAllWithdrawPage; the two differ only in the path
        // strings passed to getUrl.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), tid);
            requestBuilder()
                    .Url(url)
                    .Json(object)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pointsAllWithdrawPage(String tid, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), tid);
            requestBuilder()
                    .Url(url)
                    .Json(object)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void withDraw(String tid, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // The only request here whose url comes from the inherited getUrl with a single path
        // argument rather than from NetSeverUtils.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), tid);
            requestBuilder()
                    .Url(url)
                    .Json(object)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .SuccessCode(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-field body, id and then tid, both sent as JSON strings.
     */
    public void withdrawApplyWithdrawId(String id, String tid, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), id);
            object.put(StringDecoder.decode(""), tid);
            requestBuilder()
                    .Url(url)
                    .Json(object)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload adds the int type as a third field, so the server receives the type as a JSON
     * number while the id stays a string.
     */
    public void withdrawApplyWithdrawId(int type, String id, String tid, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), id);
            object.put(StringDecoder.decode(""), tid);
            object.put(StringDecoder.decode(""), type);
            requestBuilder()
                    .Url(url)
                    .Json(object)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
