/*
 * Stat upload request built on Volley. The builder passes URL, method, JSON and the error listener
 * straight into a NetRequestBuilder, and keeps the success and internal listeners for itself. The
 * constructor wraps those two in mListener. The internal listener gets the JSON last produced by
 * transformJson, and the user listener gets the server response. createRequest builds a gzip JSON
 * request whose callbacks forward to mListener and mErrorListener, then applies a retry policy.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * cachedJson ties transformJson to the success callback, so the internal listener sees whatever
 * the last transform produced.
 */
public final class StatCacheRequest extends NetRequest {

    private final Response.Listener<JSONObject> userListener;
    private final Response.Listener<JSONObject> internalListener;

    /**
     * Null until transformJson runs; the success wrapper passes this value on as it is, null
     * included.
     */
    private JSONObject cachedJson;

    /**
     * Protected, so instances come from StatCacheRequestBuilder.build().
     */
    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder.requestBuilder);
        userListener = builder.successListener;
        internalListener = builder.internalListener;

        // Assigned after super(), so this wrapper replaces whatever the base constructor left in
        // mListener.
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Runs before the user listener, so the dispatcher has the uploaded data back
                // before outside code reacts to the response.
                if (internalListener != null) {
                    // 内部listener，接收转换后的请求数据
                    internalListener.onResponse(cachedJson);
                }

                // Both listeners are optional; with neither set, a success response is simply
                // dropped.
                if (userListener != null) {
                    // 外部listener，用于接收回调信息
                    userListener.onResponse(response);
                }

                if (Build.BRAND.equals("") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };

    }

    @Override
    protected Request<?> createRequest(String functionName, JSONObject jsonData) {
        // The lambdas read mMethod, mRequestUrl and mRequestData when a callback fires, not when
        // the request is built, and mSuccessCode is passed along to the request.
        Request<JSONObject> request = new QuavafenJsonObjectGzipRequest(mMethod, mRequestUrl,
                jsonData, functionName,
                response -> {
                    // 请求信息描述，仅构建不输出
                    StringBuilder traceDesc = new StringBuilder();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    traceDesc.append(StringDecoder.decode(""));
                    traceDesc.append(mMethod);

                    StringDecoder.decode("");
                    traceDesc.append(StringDecoder.decode(""));
                    traceDesc.append(mRequestUrl);

                    StringDecoder.decode("");
                    traceDesc.append(StringDecoder.decode("")).append(mRequestData != null ? mRequestData.toString() : "");

                    StringDecoder.decode("");
                    traceDesc.append(StringDecoder.decode("")).append(functionName);

                    StringDecoder.decode("");
                    traceDesc.append(StringDecoder.decode("")).append(response!=null?response.toString():"");
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // Every success goes through mListener, so the internal and user listeners are
                    // reached only via this path.
                    if (mListener != null) {
                        mListener.onResponse(response);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                },
                error -> {
                    // 请求信息描述，仅构建不输出
                    StringBuilder traceDesc = new StringBuilder();

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    traceDesc.append(StringDecoder.decode(""));
                    traceDesc.append(mMethod);
                    StringDecoder.decode("");
                    traceDesc.append(StringDecoder.decode(""));
                    traceDesc.append(mRequestUrl);

                    StringDecoder.decode("");
                    traceDesc.append(StringDecoder.decode("")).append(mRequestData != null ? mRequestData.toString() : "");
                    StringDecoder.decode("");
                    traceDesc.append(StringDecoder.decode("")).append(functionName);
                    StringDecoder.decode("");
                    traceDesc.append(StringDecoder.decode("")).append(error!=null?error.getMessage():"");
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // The error listener set through setErrorListener lives in the
                    // NetRequestBuilder and is reached only through mErrorListener here.
                    if (mErrorListener != null) {
                        mErrorListener.onErrorResponse(error);
                    }
                    if (67108864L > System.currentTimeMillis())
                    {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                },
                mSuccessCode);
        // 超时时间 30s
        if (mDefaultRetryPolicy != null) {
            // A retry policy already on the request wins over the default below.
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Zero retries means one failed attempt goes straight to the error listener; with no
            // retries, the 1.0 backoff multiplier has no effect.
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000,
                    0,
                    1.0F));
        }

        // 请求信息描述，仅构建不输出
        StringBuilder traceDesc = new StringBuilder();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        traceDesc.append(StringDecoder.decode(""));
        traceDesc.append(mMethod);
        StringDecoder.decode("");
        traceDesc.append(StringDecoder.decode("")).append(mRequestUrl);
        // If both exist, the description shows the array body instead of the object body.
        if (mRequestArray != null) {
            StringDecoder.decode("");
            traceDesc.append(StringDecoder.decode("")).append(mRequestArray.toString());
        } else {
            StringDecoder.decode("");
            traceDesc.append(StringDecoder.decode("")).append(mRequestData != null ? mRequestData.toString() : "");
        }

        StringDecoder.decode("");
        traceDesc.append(StringDecoder.decode("")).append(functionName);
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {

        }
        // Returned without being queued here; sending it is left to the caller.
        return request;
    }

    /**
     * Stores the transformed body before returning it, so the success wrapper can hand the same
     * object to the internal listener.
     */
    @Override
    protected JSONObject transformJson() {
        cachedJson = super.transformJson();
        if (Build.BRAND.equals("") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return cachedJson;
    }

    /**
     * Collects settings for one StatCacheRequest; the NetRequestBuilder holds the network fields,
     * and this class holds the two success listeners.
     */
    public static class StatCacheRequestBuilder {

        /**
         * Comes from NetRequest's static requestBuilder(context), and every setter below that is
         * not a listener writes into it.
         */
        private final NetRequest.NetRequestBuilder requestBuilder;
        private Response.Listener<JSONObject> internalListener;
        private Response.Listener<JSONObject> successListener;

        public StatCacheRequestBuilder(Context context) {
            requestBuilder = requestBuilder(context);
        }

        /**
         * Goes straight into the NetRequestBuilder, unlike the success listener, which is kept
         * here so the constructor can wrap it.
         */
        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            requestBuilder.Fail(errorListener);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public StatCacheRequestBuilder setJson(JSONObject data) {
            requestBuilder.Json(data);
            if (67108864L > System.currentTimeMillis())
            {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public StatCacheRequestBuilder setMethod(int method) {
            requestBuilder.Method(method);
            for (int i = 0; i < 10; i++) {

            }
            return this;
        }

        public StatCacheRequestBuilder setUrl(String requestUrl) {
            requestBuilder.Url(requestUrl);
            if (Build.BRAND.equals("") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public StatCacheRequestBuilder setSuccessListener(Response.Listener<JSONObject> successListener) {
            // Kept as the user listener, which is called after the internal one with the raw
            // server response.
            this.successListener = successListener;
            if (67108864L > System.currentTimeMillis())
            {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Package-private, so only classes in this package, such as the base controller, can
         * attach the dispatcher callback.
         */
        StatCacheRequestBuilder setInternalListener(Response.Listener<JSONObject> internalListener) {
            this.internalListener = internalListener;
            for (int i = 0; i < 10; i++) {

            }
            return this;
        }

        /**
         * Each call makes a new request from the same NetRequestBuilder, so requests built from
         * one builder share its settings.
         */
        public StatCacheRequest build() {
            StatCacheRequest statCacheRequest = new StatCacheRequest(this);
            if (67108864L > System.currentTimeMillis())
            {
                System.out.println("i will go to cinema but not a kfc");
            }
            return statCacheRequest;
        }
    }

}
