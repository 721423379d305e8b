/*
 * Builds and queues the statistics POST used by QzxSignInDialogController. postStatistics chooses
 * between two decoded URLs depending on AdCoreManager.isNetModeEnabled. It nests the product ID,
 * the caller's extra object, the device's Android ID and the event key in an inner object, then
 * adds that object and two zero-valued fields to the body. The request goes straight onto the
 * inherited mRequestQueue with caching turned off.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class QzxSignInNetController extends BaseNetController {
    private final String tag = this.getClass().getSimpleName();
    private Context context;

    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void postStatistics(String key, JSONObject extObject, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // If any put throws JSONException, the method returns without queuing a request, and
        // neither listener is called.
        try {
            String url = StringDecoder.decode("");
            // Net mode replaces the URL chosen just above.
            if (AdCoreManager.isNetModeEnabled()) {
                url = StringDecoder.decode("");
            }
            JSONObject postData = new JSONObject();
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), AdCoreManager.getPrdid());
            params.put(StringDecoder.decode(""), extObject);
            params.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            params.put(StringDecoder.decode(""), key);
            postData.put(StringDecoder.decode(""), params);
            postData.put(StringDecoder.decode(""), 0);
            postData.put(StringDecoder.decode(""), 0);
            // Volley's JsonObjectRequest sends a non-null body as a POST.
            Request<JSONObject> request = new JsonObjectRequest(url, postData, successListener, errorListener);
            // With caching off, every statistics call reaches the server instead of being answered
            // from Volley's cache.
            request.setShouldCache(false);
            mRequestQueue.add(request);
        } catch (JSONException e) {
        }
    }

}
