/*
 * Volley-backed executor that turns request parameters into a CommonJsonRequest, queues it, and
 * reports the result to the IResponse callback. Each request body wraps the caller's extras under
 * a single key. The reply is parsed with fastjson into a ResponseBean whose type depends on
 * whether the value under that same key is an array. On success the bean's data goes to the
 * callback; any Volley error or parse failure is reduced to a code and message by ErrorMapper, and
 * the executor itself is returned as the call handle.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.core.BaseResponseHandler;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdParamsHolder;
import unnamed.NetCall;

public class VolleyRequestExecutor extends BaseResponseHandler {

    /**
     * One queue per executor, created from the Application; Volley runs requests on its worker
     * threads and calls the listeners on the main thread.
     */
    private final RequestQueue requestQueue;
    private final RequestQueue.RequestFilter requestFilter = (Request<?> request) -> true;

    public VolleyRequestExecutor(Application application) {
        requestQueue = Volley.newRequestQueue(application);
    }

    /**
     * Maps the caller's method code: 1 GET, 2 POST, 3 PUT, 4 DELETE; any other value, including 0,
     * becomes TRACE.
     */
    private int toVolleyMethod(int code) {
        int method;
        switch (code) {
            case 1:
                method = Request.Method.GET;
                break;
            case 2:
                method = Request.Method.POST;
                break;
            case 3:
                method = Request.Method.PUT;
                break;
            case 4:
                method = Request.Method.DELETE;
                break;
            default:
                method = Request.Method.TRACE;
        }
        return method;
    }

    /**
     * Null extras still produce the wrapper with an empty inner object; e.g. extras {a=1} give
     * {"a":1} under the wrapper key that handleSuccess also reads.
     */
    private JSONObject buildBody(HashMap<String, Object> params) {
        JSONObject body = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    body.put(key, params.get(key));
                } catch (org.json.JSONException e) {
                    // A value org.json rejects is printed and left out, so the rest of the body is
                    // still sent.
                    e.printStackTrace();
                }
            }
        }

        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode("VVJMUQ=="), body);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    private void handleSuccess(IResponse callback, JSONObject response) {
        try {
            // has is checked first, so get, which throws for a missing key, is reached only when
            // the key exists.
            boolean collection = response.has(StringDecoder.decode("VVJMUQ==")) &&
                    response.get(StringDecoder.decode("VVJMUQ==")) != null && (response.get(StringDecoder.decode("VVJMUQ==")) instanceof JSONArray);

            // Array payloads need the list envelope; an object or any other value uses the
            // single-bean envelope.
            ParameterizedType type = collection ? resolveResponseType(callback) : resolveBeanType(callback);
            deliverSuccess(callback, JSON.parseObject(response.toString(), type));
        } catch (JSONException e) {
            // Both fastjson and org.json parse failures become a ParseError, so the callback gets
            // the same failure pair either way.
            e.printStackTrace();
            deliverFailure(callback, new ParseError());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            deliverFailure(callback, new ParseError());
        }
    }

    private void handleError(IResponse callback, VolleyError error) {
        deliverFailure(callback, error);
    }

    @Override
    public <T> NetCall execute(AdParamsHolder params, IResponse<T> callback) {
        // params must be non-null, since its fields are read while building the arguments, before
        // anything is queued.
        CommonJsonRequest request = new CommonJsonRequest(
                toVolleyMethod(params.getCode()),
                normalizeUrl(params.getName()),
                buildBody(params.getExtras()),
                filterParams(params.getHeaders()),
                (JSONObject response) -> handleSuccess(callback, response),
                (VolleyError error) -> handleError(callback, error));

        requestQueue.add(request);

        return this;
    }

    private <T> void deliverSuccess(IResponse<T> callback, ResponseBean<T> result) {
        if (callback != null) {
            // Only the envelope's data reaches the callback; with a null callback the result is
            // dropped.
            callback.onSuccess(result.data);
        }
    }

    private <T> void deliverFailure(IResponse<T> callback, VolleyError error) {
        // With a null callback the error is not mapped at all.
        if (callback != null) {
            Pair<String, String> errorPair = ErrorMapper.describeError(error);
            callback.onFailure(errorPair.first, errorPair.second);
        }
    }
}
