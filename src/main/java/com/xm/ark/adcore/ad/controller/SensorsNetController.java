/*
 * Posts tracking events to one endpoint built by getUrl. reportEvent packs an event id and its
 * properties into one body and sends it with no listeners. postSensorsData sends any JSON object
 * as is, with optional listeners. It is not a singleton: each instance is built with its own
 * context.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告埋点上报接口
 */
public class SensorsNetController extends BaseNetController {

    public SensorsNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 上报一个事件及其属性，不关心结果
     */
    public void reportEvent(String eventId, JSONObject properties) {
        JSONObject body = new JSONObject();
        // If a put throws, the error is only printed. The body built so far is still posted below,
        // possibly missing the event id or the properties.
        try {
            body.put(StringDecoder.decode(""), eventId);
            body.put(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null listeners mean success and failure are both ignored for reported events.
        postSensorsData(body, null, null);
    }

    public void postSensorsData(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Json(data)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
