/*
 * Builds and sends withdraw-related POST requests to the commerce host through a chained,
 * builder-style controller. A call to newRequest creates a fresh request builder and an empty JSON
 * params object. Then success, fail and param attach listeners and fields to that pending request,
 * and one of the send methods posts it. Sending clears both the builder and the params, so every
 * request must start again with newRequest, or the null checks throw a NullPointerException.
 * Volley failures reach the caller as a WithdrawError with code 11.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注释:提现相关
 */
public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    /**
     * Holds the builder for the pending request; newRequest sets it and sendRequest sets it back
     * to null.
     */
    private NetRequest.NetRequestBuilder requestBuilder;
    /**
     * Holds the fields of the pending request, which are posted as the JSON body; it is reset the
     * same way as the builder.
     */
    private JSONObject params;
    /**
     * The callbacks read these fields, not a captured local, so a later success or fail call
     * changes which listener a response to an earlier request reaches.
     */
    private ResultListener<JSONObject> jsonListener;
    private ResultListener<WithdrawError> errorListener;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public WithdrawOutsideController newRequest() {
        // Call this before success, fail, param or any send method, because each of those checks
        // the builder or params and throws if they are absent.
        requestBuilder = requestBuilder();
        params = new JSONObject();
        return this;
    }

    @Override
    public WithdrawOutsideController success(ResultListener<JSONObject> listener) {
        // A null listener is ignored, so the request keeps whatever success callback it had
        // before.
        if (listener == null) {
            return this;
        }
        checkNotNull(requestBuilder);
        jsonListener = listener;
        requestBuilder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (jsonListener != null) {
                    jsonListener.onResult(response);
                }
            }
        });
        return this;
    }

    @Override
    public WithdrawOutsideController fail(ResultListener<WithdrawError> listener) {
        if (listener == null) {
            return this;
        }
        checkNotNull(requestBuilder);

        errorListener = listener;
        requestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorListener != null) {
                    // Every Volley failure is mapped to code 11 and carries Volley's message,
                    // which can be null.
                    errorListener.onResult(new WithdrawError(11, error.getMessage()));
                }
            }
        });
        return this;
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(requestBuilder);
        String url = this.getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
    }

    @Override
    public void withdraw() {
        checkNotNull(requestBuilder);
        String url = this.getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
    }

    @Override
    public void customizeWithdrawApply(int type, double amount, int taskId) {
        // Passes a null bank number, so the bank field is left out of the payload.
        customizeWithdrawApply(null, type, amount, taskId);
    }

    @Override
    public void customizeWithdrawApply(String bankNumber, int type, double amount, int taskId) {
        checkNotNull(requestBuilder);
        String url = this.getNewUrl(StringDecoder.decode(""));

        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), type);
            obj.put(StringDecoder.decode(""), amount);
            obj.put(StringDecoder.decode(""), taskId);

            // isEmpty is true for null and for "", so the field is added only when a non-empty
            // number is given.
            if (!TextUtils.isEmpty(bankNumber)) {
                obj.put(StringDecoder.decode(""), bankNumber);
            }
            // the payload is sent encrypted as a single parameter
            String params2 = AESUtils.encrypt(obj.toString());
            this.params.put(StringDecoder.decode(""), params2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(url);
    }

    private void sendRequest(String url) {
        // Always sends a POST, with params as the JSON body.
        requestBuilder.Method(Request.Method.POST).Url(url).Json(params).build().request();
        // Clearing both fields ends this request, so a second send without newRequest throws from
        // checkNotNull.
        requestBuilder = null;
        params = null;
    }


    public WithdrawOutsideController param(String key, Object value) {
        // Requires a prior newRequest; it returns this so calls can be chained.
        checkNotNull(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        return this;
    }

    private void checkNotNull(@Nullable Object o) {
        if (o == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    @Override
    protected String getNewUrl(String paramsUrl) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), paramsUrl);
    }
}
