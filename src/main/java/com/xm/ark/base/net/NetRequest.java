/*
 * Wraps a JSON request sent through a Volley RequestQueue. Callers get a NetRequestBuilder from
 * requestBuilder, set the URL, body, method, listeners, success code and retry policy, then call
 * build and either request or requestOpen. Building copies the builder's fields into the new
 * NetRequest. Sending first makes a signed header string in transformHearer and a body in
 * transformJson. createRequest then wraps both, with the callbacks, in a
 * QuavafenJsonObjectRequest, and the result is added to the queue. The two send methods differ
 * only in which signing routine the header uses.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求数据封装类
 */
public class NetRequest {

    protected static final String TAG = StringDecoder.decode("");



    /**
     * Required. build throws IllegalArgumentException when no URL was set, so requests made
     * through build always have one.
     */
    @NonNull
    protected String mRequestUrl;
    /**
     * Object body. build replaces a null value with an empty JSONObject, so this is non-null for
     * requests made through build.
     */
    protected JSONObject mRequestData;

    /**
     * Array body. When it is non-empty, transformJson uses it instead of mRequestData.
     */
    protected JSONArray mRequestArray;


    protected Context mContext;
    protected Response.ErrorListener mErrorListener;
    protected Response.Listener<JSONObject> mListener;
    /**
     * When null, createRequest applies its own 30000 ms policy instead.
     */
    protected DefaultRetryPolicy mDefaultRetryPolicy;

    /**
     * Queue that each sent request is added to. requestBuilder supplies the one returned by
     * NetWorker.getRequestQueue for the context.
     */
    protected RequestQueue mRequestQueue;

    /**
     * Volley Request.Method constant; the builder defaults it to POST.
     */
    protected int mMethod;

    /**
     * Passed to QuavafenJsonObjectRequest; the builder defaults it to that class's STATUS_SUCCESS
     * constant.
     */
    protected int mSuccessCode;


    /**
     * The builder gets its queue from NetWorker.getRequestQueue, so callers never supply a queue
     * themselves.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        NetRequestBuilder builder = NetRequestBuilder
            .createBuilder(context, NetWorker.getRequestQueue(context));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return builder;
    }

    /**
     * Copies each field from the builder. The JSON body objects are kept by reference, not copied.
     */
    protected NetRequest(NetRequestBuilder builder) {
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
     * Builds the Volley request for the given header string and body. The success and error
     * lambdas read this instance's listener fields when they run. The request is returned without
     * being queued, so the caller decides when to add it.
     */
    protected Request<?> createRequest(final String header, JSONObject params) {
        QuavafenJsonObjectRequest request = new QuavafenJsonObjectRequest(mMethod,
            mRequestUrl, params, header, response -> {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String method = StringDecoder.decode("") + mMethod;
            String url = StringDecoder.decode("") + mRequestUrl;
            String data = StringDecoder.decode("") + (mRequestData != null
                ? mRequestData
                .toString() : "");
            String he = StringDecoder.decode("") + header;

            String resp = StringDecoder.decode("")
                + (response != null ? response
                .toString() : "");
            StringDecoder.decode("");

            // The success callback is optional; with no listener the response goes nowhere after
            // this lambda.
            if (mListener != null) {
                mListener.onResponse(response);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }, error -> {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String method = StringDecoder.decode("") + mMethod;
            String url = StringDecoder.decode("") + mRequestUrl;
            String data = StringDecoder.decode("") + (mRequestData != null
                ? mRequestData
                .toString() : "");
            String he = StringDecoder.decode("") + header;
            String resp = StringDecoder.decode("")
                + (error != null ? error
                .getMessage() : "");
            StringDecoder.decode("");
            // The error callback is optional too; without one, failures are not reported to the
            // caller.
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
            for (int i = 0; i < 10; i++) {
            }
        }, mSuccessCode);

        // Default when none was set: a 30000 ms initial timeout, Volley's default retry count and
        // a backoff multiplier of 1.0. Volley adds timeout times multiplier on each retry, so a
        // retry after a 30000 ms attempt gets 60000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(
                new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        String method = StringDecoder.decode("") + mMethod;
        String url = StringDecoder.decode("") + mRequestUrl;
        String data = "";
        if (mRequestArray != null) {
            data = StringDecoder.decode("") + mRequestArray.toString();
        } else {
            data = StringDecoder.decode("") + (mRequestData != null ? mRequestData
                .toString() : "");
        }
        String he = StringDecoder.decode("") + header;
        StringDecoder.decode("");
        if (64*1024*1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }



    /**
     * 发起网络请求
     */
    public final void request() {
        // The header is built before the body. If header assembly or signing throws JSONException,
        // the stack trace is printed and nothing is queued, so neither listener is ever called.
        try {
            String header = transformHearer(false);
            Request<?> rq = createRequest(header, transformJson());
            mRequestQueue.add(rq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same flow as request, but the header is signed with EncodeUtils.openSignFromJson instead of
     * signFromJson.
     */
    public final void requestOpen() {
        try {
            String header = transformHearer(true);
            Request<?> rq = createRequest(header, transformJson());
            mRequestQueue.add(rq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Starts from the common head JSON for the context, adds the current time, signs the object,
     * then adds the signature. The order matters: the timestamp must be present when the signature
     * is computed, and the signature itself is not part of what is signed.
     */
    protected String transformHearer(boolean isOpen) throws JSONException {
        JSONObject headObject = NetSeverUtils.getPheadJson(mContext);
        headObject.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign = isOpen ? EncodeUtils.openSignFromJson(headObject)
            : EncodeUtils.signFromJson(headObject);
        headObject.put(StringDecoder.decode(""), sign);
        // Runs after the signature is inserted, so SecureVerifier gets the final header object
        // before it is turned into a string.
        SecureVerifier.SecureVerifyAdHead(headObject);
        String res= headObject.toString();
        if (64*1024*1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
    }

    /**
     * Picks the body to send. A non-empty mRequestArray wins; a null or empty array falls back to
     * mRequestData. For example, JsonArray(new JSONArray()) together with Json(obj) sends obj.
     */
    protected JSONObject transformJson() {

        JSONObject jsonObject;
        if (mRequestArray != null && mRequestArray.length() > 0) {
            jsonObject = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            jsonObject = NetSeverUtils.getParamJsonObject(mRequestData);

        }
        if (64*1024*1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;

    }

    /**
     * Fluent builder in which each setter returns this. build checks the URL and fills in a
     * default object body.
     */
    public static class NetRequestBuilder {

        private DefaultRetryPolicy mDefaultRetryPolicy;

        private Response.ErrorListener mErrorListener;
        private Response.Listener<JSONObject> mListener;

        private Context mContext;

        private RequestQueue mRequestQueue;

        /**
         * 请求参数
         */
        private JSONObject mRequestData;

        private JSONArray mRequestArray;

        /**
         * 请求地址
         */
        private String mRequestUrl;

        /**
         * 请求方法
         */
        private int mMethod = Request.Method.POST;

        /**
         * 成功code
         */
        private int mSuccessCode = QuavafenJsonObjectRequest.STATUS_SUCCESS;

        /**
         * The private constructor sets only the context, so the queue is attached here before the
         * builder is handed out.
         */
        static NetRequestBuilder createBuilder(Context context, RequestQueue queue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.mRequestQueue = queue;
            if (64*1024*1024 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return builder;
        }

        private NetRequestBuilder(Context context) {
            mContext = context;
        }

        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public NetRequestBuilder Json(JSONObject jsonObject) {
            mRequestData = jsonObject;
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray jsonArray) {
            mRequestArray = jsonArray;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public NetRequestBuilder Method(int method) {
            mMethod = method;
            if (64*1024*1024 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> response) {
            mListener = response;
            if (64*1024*1024 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            mSuccessCode = successCode;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public NetRequestBuilder Url(String url) {
            mRequestUrl = url;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * First puts in an empty JSONObject when no object body was set, then rejects a missing
         * URL with IllegalArgumentException. A builder that never had Url called therefore cannot
         * produce a request.
         */
        public NetRequest build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }

            NetRequest netRequest = new NetRequest(this);
            for (int i = 0; i < 10; i++) {
            }
            return netRequest;
        }

        /**
         * Replaces the 30000 ms default policy used in createRequest; passing null brings that
         * default back.
         */
        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.mDefaultRetryPolicy = retryPolicy;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return this;
        }
    }
}
