/*
 * Builds the two POST requests that WinningDialogController sends. Each method puts its arguments
 * into a JSON object under decoded keys and resolves the URL through the inherited getUrl. It then
 * passes the body, URL and the caller's listeners to the inherited request builder.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {

    private static final String wheelDoublePath = StringDecoder.decode("");
    private static final String thirdPartyPath = StringDecoder.decode("");

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * Sends wheelType, userId and msgType as the JSON body. If building the body or the request
     * throws, the exception is only printed and neither listener is called, so the caller never
     * gets its closing WheelEvent.
     */
    void requestWheelDouble(long userId, int wheelType, int msgType, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(wheelDoublePath);
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), wheelType);
            json.put(StringDecoder.decode(""), userId);
            json.put(StringDecoder.decode(""), msgType);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 三方数据翻倍
     */
    void requestThirdParty(String transId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // The body holds only transId. If building throws, the exception is dropped without output
        // and neither listener runs, so no ThirdPartyDataEvent 1 or 2 follows.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), transId);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
