/*
 * Wraps three sign-in dialog endpoints as network requests: postDouble and postJddAward send
 * POSTs, and getShowAd sends a GET that carries the source number. Each request is built through
 * the inherited request builder with an empty JSON body. Results reach the caller only through the
 * success and error listeners it passes in, which SignInDialogController turns into events.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SignDialogNetController extends BaseNetController {

    private static final String TEXT = StringDecoder.decode("");

    /**
     * Any exception thrown while building or sending the request is caught and dropped, and in
     * that case neither listener is called.
     */
    void postDouble(final Response.Listener<JSONObject> onSuccess, final Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject rootJson = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(rootJson)
                    .Success(onSuccess)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
        }
    }

    void getShowAd(int source, final Response.Listener<JSONObject> onSuccess, final Response.ErrorListener fail) {
        // The source is appended as text to the end of the second part, so a source of 3 adds "3"
        // to it.
        String url = getUrl(StringDecoder.decode(""),
                StringDecoder.decode("") + source);
        try {
            JSONObject rootJson = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(rootJson)
                    .Success(onSuccess)
                    .Fail(fail)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
        }
    }

    void postJddAward(final Response.Listener<JSONObject> onSuccess, final Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject rootJson = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(rootJson)
                    .Success(onSuccess)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
        }
    }


    /**
     * Returns one fixed decoded value to the base class, the same whichever request is made.
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Protected; SignInDialogController creates it with the application context.
     */
    protected SignDialogNetController(Context context) {
        super(context);
    }
}
