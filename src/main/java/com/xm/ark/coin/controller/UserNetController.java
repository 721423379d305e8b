/*
 * Sends JSON requests for user actions and user info through the inherited request builder. Each
 * method gets its URL from the inherited getUrl, fills a JSONObject body and passes the caller's
 * listeners to the request unchanged. Any exception while building the body or sending is caught
 * and printed, and the request is then not sent, so neither listener is called.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {

    @Override
    protected String getFunName() {
        String result = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");

        }

        return result;
    }

    private final String tag = this.getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    /**
     * Sends tag, coin count and signature as a PUT, and all three keys are always present in the
     * body.
     */
    public void submitAction(int tag, int soulCoins, String signature, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), tag);
            json.put(StringDecoder.decode(""), soulCoins);
            json.put(StringDecoder.decode(""), signature);
            requestBuilder().Url(url).Json(json).Success(success).Fail(error)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");

        }

    }

    /**
     * Sends a GET with an empty JSON body, and the result goes straight to the caller's listeners.
     */
    public void requestUserInfo(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            requestBuilder().Url(url).Json(json).Success(success).Fail(error)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int index = 0; index < 10; ++index) {
        }

    }

    /**
     * POST variant of submitAction. The coin count is included only when it is positive, so 0 or
     * -5 leaves that key out, while tag and signature are always sent.
     */
    public void submitOptionalAction(int tag, int soulCoins, String signature, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), tag);
            if (soulCoins > 0) {
                json.put(StringDecoder.decode(""), soulCoins);
            }
            json.put(StringDecoder.decode(""), signature);

            requestBuilder().Url(url).Json(json).Success(success).Fail(error)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");

        }

    }
}
