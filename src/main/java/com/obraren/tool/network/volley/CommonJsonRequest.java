/*
 * Volley JSON request that applies a fixed retry policy and sends the shared request parameters,
 * merged with the caller's headers, as one header value. It checks a success flag in each response
 * before handing the response to the success listener. A response without the flag set becomes a
 * CommonServerError on the error listener, so callers see business failures and transport failures
 * through the same path.
 */
package com.obraren.tool.network.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 向服务端请求的最基础实体类
 */
public class CommonJsonRequest extends JsonObjectRequest {

    private String url;
    private JSONObject body;
    private final HashMap<String, String> headers;

    public CommonJsonRequest(int method,
                             String url,
                             JSONObject body,
                             HashMap<String, String> headers,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.body = body;
        configureRetryPolicy();
    }

    private void configureRetryPolicy() {
        // 10 s socket timeout, no retries and a zero backoff multiplier, so a timed-out request
        // fails at once and is not sent again.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                10 * 1000,
                0,
                0.0F);
        setRetryPolicy(policy);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);

        String.format(StringDecoder.decode(""), url, headers, error.toString());
        StringDecoder.decode("");
    }

    @Override
    public Map<String, String> getHeaders() {
        // Rebuilt on every call, so each header set reflects the current request parameters.
        JSONObject data = NetworkParams.buildRequestParams(Utils.getApp());
        if (data != null) {
            if (headers != null) {
                for (String key : headers.keySet()) {
                    try {
                        // Caller headers are written into the same object, so a key present in
                        // both replaces the shared parameter value; an entry that fails to write
                        // is printed and skipped.
                        data.put(key, headers.get(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            HashMap<String, String> requestHeaders = new HashMap<>();

            // 记录request的header
            String x_par = data.toString();
            StringDecoder.decode("");
            String logByHeader = StringDecoder.decode("") + x_par;
            String headerKey = StringDecoder.decode("");

            // All merged values travel as one JSON string under a single header name, not as
            // separate headers.
            requestHeaders.put(headerKey, x_par);

            return requestHeaders;
        } else {
            // Without base parameters the request is failed and cancelled, and Volley still
            // receives an empty header map.
            deliverError(new VolleyError(StringDecoder.decode("")));
            cancel();
        }

        return new HashMap<>();
    }

    protected void deliverResponse(JSONObject response) {
        // Creating log content
        StringDecoder.decode("");
        String requestText = StringDecoder.decode("") + url;
        String requestBody = null;
        if (body != null) {
            StringDecoder.decode("");
            requestBody = StringDecoder.decode("") + body.toString();
        }

        StringDecoder.decode("");
        String responseText = StringDecoder.decode("") + response.toString();

        String responseCode = StringDecoder.decode("");
        // optBoolean yields false when the key is missing, so a response lacking the flag counts
        // as a failure.
        boolean success = response.optBoolean(responseCode);
        if (success) {
            super.deliverResponse(response);
        } else {
            String messageCode = StringDecoder.decode("");
            String dialogHintCode = StringDecoder.decode("");
            String toastHintCode = StringDecoder.decode("");

            int code = response.optInt(messageCode);
            int errCode = response.optInt(dialogHintCode);
            String msg = response.optString(toastHintCode);

            CommonServerError serverError = new CommonServerError(response.toString());

            serverError.setCode(code);

            // A missing or zero secondary code falls back to the primary one, e.g. code 500 with
            // no secondary code gives errorCode 500.
            if (errCode == 0) {
                errCode = code;
            }
            serverError.setErrorCode(errCode);

            serverError.setToastMsg(msg);

            // Routes the business failure through the same deliverError path as transport errors,
            // reaching the request's error listener.
            deliverError(serverError);
        }
    }
}
