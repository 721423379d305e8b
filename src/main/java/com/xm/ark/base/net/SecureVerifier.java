/*
 * Adds one last field to a request header: EncodeUtils.signRequestBody over the header's whole
 * JSON text, so it must be called after every other field is put.
 */
package com.xm.ark.base.net;

import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求头安全校验：签好名的请求头再由原生库对其整体签名，服务端据此校验请求头未被改动
 */
public final class SecureVerifier {

    private SecureVerifier() {
    }

    public static void SecureVerifyAdHead(JSONObject head) throws JSONException {
        head.put(StringDecoder.decode(""), EncodeUtils.signRequestBody(head.toString()));
    }
}
