/*
 * Network client for the WeChat task endpoint. requestTask appends the caller's key to a fixed API
 * path, turns it into a full URL with BaseNetController.getUrl, and sends a GET with an empty JSON
 * body. The JSON result or the error goes straight to the listeners passed in.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WechatTaskNetController extends BaseNetController {

    //微信任务接口
    private static final String apiPath = StringDecoder.decode("");

    protected WechatTaskNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * needEventsKey is joined to the path as is, so a null key adds the text "null".
     */
    void requestTask(String needEventsKey, Response.Listener<JSONObject> sl, Response.ErrorListener fl){
        String url = getUrl(apiPath + needEventsKey);
        JSONObject json = new JSONObject();

        requestBuilder().Url(url)
                .Json(json)
                .Success(sl)
                .Fail(fl)
                .Method(Request.Method.GET)
                .build()
                .request();
    }
}
