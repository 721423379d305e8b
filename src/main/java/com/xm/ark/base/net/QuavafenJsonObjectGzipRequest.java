/*
 * Wraps the JSON-object request so that its serialized body is gzip-compressed before it is sent.
 * It also adds one header, whose name and value come from StringDecoder, to whatever headers the
 * parent builds. Responses still go through the parent's unzip, parse and envelope-unwrapping path
 * unchanged.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonObject, String mToken, Response.Listener<JSONObject> listener, Response.ErrorListener
            errorListener) {
        super(method, url, jsonObject, mToken, listener, errorListener);
    }

    /**
     * The successCode variant lets the parent treat a status value other than 0 as success when it
     * checks the response envelope.
     */
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonObject, String mToken, Response.Listener<JSONObject> listener, Response.ErrorListener
            errorListener, int successCode) {
        super(method, url, jsonObject, mToken, listener, errorListener, successCode);
    }

    /**
     * Compresses the bytes the parent serializes from the constructor's JSONObject, using
     * FileUtil.getGZIPBytes.
     */
    @Override
    public byte[] getBody() {
        //压缩后再返回字节
        byte[] gzipBytes = FileUtil.getGZIPBytes(super.getBody());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return gzipBytes;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The parent's map is copied before the extra entry is added, so the map the parent
        // returned is left as it was; when a token string exists, that copy starts with only the
        // single token header.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return headers;
    }
}
