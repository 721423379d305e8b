/*
 * Base for signed volley requests made by a fluent builder. The builder collects URL, body,
 * listeners, method, success code, retry policy and queue, and the constructor copies them.
 * request() or requestOpen() then builds a signed header and a wrapped body and passes both to the
 * subclass's createRequest. The result is added to the queue. Subclasses choose the concrete
 * Request type and how the copied listeners and success code are used.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求基类：子类决定发出哪种 volley 请求，头部签名与参数包装在这里完成
 *
 * @param <T> 请求类型
 * @param <R> 成功回调的数据类型
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, R>, R> {

    protected String mRequestUrl;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected Context mContext;
    protected Response.ErrorListener mErrorListener;
    protected Response.Listener<R> mListener;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected int mMethod;
    protected int mSuccessCode;

    /**
     * Copies references, so the JSONObject or JSONArray given to the builder is the same object
     * that gets sent; changing it before request() changes the body.
     */
    protected AbstractNetRequest(AbstractNetRequestBuilder<T, R> builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
    }

    /**
     * Receives the header as JSON text from transformHearer and the body from transformJson; the
     * returned request is added to mRequestQueue unchanged.
     */
    protected abstract Request<?> createRequest(String header, JSONObject body);

    /**
     * 发起网络请求
     */
    public final void request() {
        request(false);
    }

    /**
     * Same as request(), except that the header is signed with EncodeUtils.openSignFromJson
     * instead of signFromJson.
     */
    public final void requestOpen() {
        request(true);
    }

    private void request(boolean isOpen) {
        try {
            // A JSONException while building the header skips the add: the stack trace is printed
            // and no listener is called.
            mRequestQueue.add(createRequest(transformHearer(isOpen), transformJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String transformHearer(boolean isOpen) throws JSONException {
        // Order matters here: the timestamp is put before signing so the signature covers it, and
        // SecureVerifier runs last so its signature covers both the timestamp and the sign field.
        JSONObject headObject = NetSeverUtils.getPheadJson(mContext);
        // A fresh millisecond timestamp on each call, so every send is signed over different
        // content.
        headObject.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign = isOpen ? EncodeUtils.openSignFromJson(headObject) : EncodeUtils.signFromJson(headObject);
        headObject.put(StringDecoder.decode(""), sign);
        SecureVerifier.SecureVerifyAdHead(headObject);
        return headObject.toString();
    }

    protected JSONObject transformJson() {
        // The array is used only when it is non-null and non-empty; an empty JSONArray falls back
        // to the object, e.g. Json(obj) plus JsonArray(new JSONArray()) sends obj.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        return NetSeverUtils.getParamJsonObject(mRequestData);
    }

    /**
     * Fluent builder whose setters each return the builder so calls can chain; a subclass's
     * build() creates the request from these fields.
     */
    public abstract static class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, R>, R> {

        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected Response.ErrorListener mErrorListener;
        protected Response.Listener<R> mListener;
        protected Context mContext;
        protected RequestQueue mRequestQueue;
        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected String mRequestUrl;
        /**
         * Defaults to POST and success code 0 unless Method or SuccessCode is called.
         */
        protected int mMethod = Request.Method.POST;
        protected int mSuccessCode = 0;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            mContext = context;
            mRequestQueue = requestQueue;
        }

        public AbstractNetRequestBuilder<T, R> Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> Json(JSONObject jsonObject) {
            mRequestData = jsonObject;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> JsonArray(JSONArray jsonArray) {
            mRequestArray = jsonArray;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> Method(int method) {
            mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> Success(Response.Listener<R> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> Url(String url) {
            mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<T, R> retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        /**
         * @return 建好的请求，按接收处的类型返回（如 SecurityNetRequest）
         */
        public abstract <E extends AbstractNetRequest<T, R>> E build();
    }
}
