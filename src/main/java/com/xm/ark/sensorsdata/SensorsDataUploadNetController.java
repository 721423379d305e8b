/*
 * Sends analytics payloads to a commerce host as JSON POST requests through the request builder
 * inherited from BaseNetController. Each upload method resolves its URL with getHostCommerceNew,
 * wraps the caller's JSONObject in a new outer object under decoded keys, and submits it with the
 * same Volley retry policy. Volley delivers results straight to the caller's listener or error
 * listener. The methods differ only in the wrapper: one adds a boolean flag, one sends an event
 * name with an AES-encrypted copy of the payload, and one sends the payload alone. No state is
 * kept between calls.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class SensorsDataUploadNetController extends BaseNetController {
    private static final String FUN_NAME_KEY = StringDecoder.decode("");

    /**
     * Supplies the function name that the base controller asks subclasses for, decoding it again
     * on every call.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    /**
     * Puts the payload beside a boolean set to true. A JSONException on either put is only
     * printed, and the request still goes out with whatever was added.
     */
    public void uploadEvent(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject mResultObject = new JSONObject();
        try {
            mResultObject.put(StringDecoder.decode(""), true);
            mResultObject.put(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(mResultObject.toString());

        // Volley starts with a 2500 ms timeout and allows three retries. Each retry adds the
        // current timeout times 1.0, so the attempts time out at 2500, 5000, 10000 and 20000 ms,
        // four at most.
        final DefaultRetryPolicy mDefaultPolicy = new DefaultRetryPolicy(2500, 3, 1.0f);
        requestBuilder().Url(url)
                .Json(mResultObject)
                .retryPolicy(mDefaultPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * The event name is always sent. A null payload sends only the name. Otherwise the payload
     * text is encrypted and put first, and the true flag is put after it.
     */
    public void uploadEncryptedEvent(String eventName, JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject mResultObject = new JSONObject();
        try {
            mResultObject.put(StringDecoder.decode(""), eventName);
            if (jsonObject != null) {
                String text = AESUtils.encrypt(jsonObject.toString());
                mResultObject.put(StringDecoder.decode(""), text);
                mResultObject.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                mResultObject.put(StringDecoder.decode(""), jsonObject);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // In debug builds only, the name and plain payload are formatted together. Any failure
        // here is ignored and has no effect on the request.
        if (AdCoreManager.isDebug() && jsonObject != null) {
            try {
                JSONObject debugObject = new JSONObject();
                debugObject.put(StringDecoder.decode(""), eventName);
                debugObject.put(StringDecoder.decode(""), jsonObject);
                JSONUtils.formatJson(debugObject.toString());
            } catch (Exception e) {
            }
        }
        final DefaultRetryPolicy mDefaultPolicy = new DefaultRetryPolicy(2500, 3, 1.0f);
        requestBuilder().Url(url)
                .Json(mResultObject)
                .retryPolicy(mDefaultPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * The wrapper holds only the payload, with no flag and no event name.
     */
    public void uploadPlainEvent(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject mResultObject = new JSONObject();
        try {
            mResultObject.put(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(mResultObject.toString());

        final DefaultRetryPolicy mDefaultPolicy = new DefaultRetryPolicy(2500, 3, 1.0f);
        requestBuilder().Url(url)
                .Json(mResultObject)
                .retryPolicy(mDefaultPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


}
