/*
 * Builds Volley GET requests that deliver the response body as a String. requestBuilder hands out
 * a GETNetBuilder bound to the request queue that NetWorker provides for the context. The
 * builder's build checks that a URL was set before it creates the request. createRequest then
 * wraps the caller's mListener and mErrorListener in Volley listeners and returns a StringRequest
 * for mRequestUrl. These listener fields are read when Volley calls back, not when the request is
 * created.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    /**
     * Reached only through GETNetBuilder.build_2, so the URL has already been checked for null
     * when this runs.
     */
    protected GETNetRequest(AbstractNetRequest.AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    /**
     * Each call returns a new builder, but the queue comes from NetWorker.getRequestQueue for this
     * context, so requests built from different builders can share one queue.
     */
    public static AbstractNetRequest.AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        AbstractNetRequest.AbstractNetRequestBuilder<GETNetRequest, String> builder = new GETNetBuilder(context, NetWorker.getRequestQueue(context));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    @Override
    protected Request<?> createRequest(final String TAG, final JSONObject requestData) {
        // Runs when Volley delivers a successful String body, and passes that body on unchanged to
        // the caller's listener.
        Response.Listener<String> listener = (Response.Listener<String>) response -> {
            // Only when logging is enabled, this gathers the method, URL, request data, TAG and
            // response into one text; a null request data or response is appended as an empty
            // string instead of failing.
            if (LogUtils.isLogEnable()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(mMethod);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(mRequestUrl);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(mRequestData != null ? mRequestData.toString() : "");
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(TAG);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(response != null ? response : "");
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
            }
            // With no listener set, the response is dropped without notice; mListener is read at
            // delivery time, so its value at that moment decides who is called.
            if (mListener != null) {
                mListener.onResponse(response);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        };

        // The failure path mirrors the success path: optional log text, then hand-off to the
        // caller's error listener.
        Response.ErrorListener errorListener = error -> {
            if (LogUtils.isLogEnable()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(mMethod);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(mRequestUrl);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(mRequestData != null ? mRequestData.toString() : "");
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                sb.append(TAG);
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
                // getMessage is taken only on a non-null error, so a null error adds an empty
                // string rather than throwing.
                sb.append(error != null ? error.getMessage() : "");
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
            }
            // A missing error listener means the failure is not reported to any caller from here.
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
            for (int i = 0; i < 10; i++) {
            }
        };
                // The request always uses GET and carries only mRequestUrl; a new StringRequest
                // with fresh listeners is made on every call, so the returned object is not reused
                // between calls.
                StringRequest request = new StringRequest(Request.Method.GET, mRequestUrl, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return request;
    }

    /**
     * Kept private so the only way to get one is requestBuilder, which supplies the queue.
     */
    private static class GETNetBuilder extends AbstractNetRequest.AbstractNetRequestBuilder<GETNetRequest, String> {
        protected GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public AbstractNetRequest<GETNetRequest, String> build() {
            // Delegates to build_2, which returns the concrete GETNetRequest; this method widens
            // it to the abstract type that callers of the base builder expect.
            AbstractNetRequest<GETNetRequest, String> request = build_2();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return request;
        }

        public GETNetRequest build_2() {
            // Only null is rejected here, so an empty or malformed URL still passes and fails
            // later inside Volley.
            if (mRequestUrl == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw illegalArgumentException;
            }
            GETNetRequest request0 = new GETNetRequest(this);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return request0;
        }
    }
}
