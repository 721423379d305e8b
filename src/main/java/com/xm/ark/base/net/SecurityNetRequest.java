/*
 * Builds encrypted JSON requests: the builder requires a URL and defaults the body to an empty
 * object, then createRequest wraps the caller's listeners with logging and creates an inner
 * request. The inner request encrypts the JSON body text with EncodeUtils, decrypts each raw
 * response into a string, checks the status envelope, and passes on one string field of it. The
 * wrapping listener turns that string back into a JSONObject before the caller's listener sees it.
 * A mismatched status becomes a QuavafenServerError, and decrypt or parse failures become a
 * ParseError.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全网络请求类，加密请求数据，解密返回
 */
public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    /**
     * 创建安全网络请求
     *
     * @return 返回安全网络请求的建造者
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        // The builder is bound to the request queue that NetWorker returns for this context, and
        // requests built from it run on that queue.
        SecurityBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return builder;
    }

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        // Sets the success code to 0 after the base constructor has run, so for these requests
        // only a status of 0 counts as success.
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    /**
     * Called with the assembled header string and body. Both listeners capture the header, method,
     * URL and request data for log lines and forward only to the caller's listeners held in the
     * base class.
     */
    @Override
    protected Request<?> createRequest(String header, JSONObject body) {

        Response.Listener<JSONObject> listener = response -> {
            // Log lines are built only when logging is enabled; the forwarding below runs either
            // way.
            if (LogUtils.isLogEnable()) {
                // 拼接日志内容
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String methodLine = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String urlLine = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                String bodyLine = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                StringDecoder.decode("");
                String headerLine = StringDecoder.decode("") + header;
                StringDecoder.decode("");
                String responseLine = StringDecoder.decode("") + (response != null ? response.toString() : "");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // With no caller listener set, the parsed response is dropped.
            if (null != mListener) {
                mListener.onResponse(response);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        };

        Response.ErrorListener errorListener = error -> {
            if (LogUtils.isLogEnable()) {
                // 拼接日志内容
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String methodLine = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String urlLine = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                String bodyLine = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                StringDecoder.decode("");
                String headerLine = StringDecoder.decode("") + header;
                StringDecoder.decode("");
                String errorLine = StringDecoder.decode("") + (error != null ? error.getMessage() : "");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // With no caller error listener set, both server-status errors and parse errors are
            // dropped.
            if (null != mErrorListener) {
                mErrorListener.onErrorResponse(error);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        };

        final SecurityJsonObjectRequest securityJsonObjectRequest =
                new SecurityJsonObjectRequest(mMethod, mRequestUrl, body, header, listener, errorListener, mSuccessCode);

        // Without a builder policy, Volley's DefaultRetryPolicy uses 30000 ms, one retry and
        // multiplier 1.0; the timeout grows by itself times the multiplier, so the retry gets
        // 30000 + 30000 = 60000 ms.
        if (null != mDefaultRetryPolicy) {
            securityJsonObjectRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            securityJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000, 1, 1.0F
            ));
        }

        if (LogUtils.isLogEnable()) {
            // 拼接日志内容
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodLine = StringDecoder.decode("") + mMethod;
            StringDecoder.decode("");
            String urlLine = StringDecoder.decode("") + mRequestUrl;
            // The log prefers mRequestArray when it is set, but the request built above carries
            // only the JSONObject body.
            if (mRequestArray != null) {
                StringDecoder.decode("");
                String bodyLine = StringDecoder.decode("") + mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                String bodyLine = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
            }
            StringDecoder.decode("");
            String headerLine = StringDecoder.decode("") + header;
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return securityJsonObjectRequest;
    }

    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            // A missing body becomes an empty JSONObject, so the inner request can always call
            // toString on it before encrypting.
            if (null == mRequestData) {
                mRequestData = new JSONObject();
            }
            // The URL is the only required field; a null URL throws IllegalArgumentException
            // before any request object is created.
            if (null == mRequestUrl) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw exception;
            }
            SecurityNetRequest request = new SecurityNetRequest(this);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return request;
        }
    }

    /**
     * Typed as String because Volley hands it the decrypted text and deliverResponse forwards a
     * string field of the envelope; the outer listener turns that into JSON.
     */
    private static class SecurityJsonObjectRequest extends JsonRequest<String> {

        public static final int STATUS_SUCCESS = 0;
        private int mSuccessCode = STATUS_SUCCESS;

        private String mHeaderStr;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonObject, String header, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener, int successCode) {
            // The encrypted JSON text becomes the request body. The inner listener parses each
            // delivered string back into a JSONObject, and a string that is not a JSON object goes
            // to errorListener as a VolleyError.
            super(method, url, EncodeUtils.encryptText(jsonObject.toString()), response -> {
                if (null != listener) {
                    try {
                        listener.onResponse(new JSONObject(response));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }, errorListener);

            // The body is encrypted a second time here only to build the log line.
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                String encryptedLine = StringDecoder.decode("") + EncodeUtils.encryptText(jsonObject.toString());
            }

            this.mSuccessCode = successCode;
            mHeaderStr = header;
            try {
                // Same token trimming as QuavafenJsonObjectRequest; a header that is not JSON
                // stays as given, because the JSONException is ignored.
                JSONObject headerObject = new JSONObject(header);
                if (headerObject.has(StringDecoder.decode(""))) {
                    headerObject.remove(StringDecoder.decode(""));
                    mHeaderStr = headerObject.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public String getBodyContentType() {
            String contentType = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return contentType;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty token replaces Volley's default headers with a single entry instead of
            // adding to them.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map headers = new HashMap();
                headers.put(StringDecoder.decode(""), mHeaderStr);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return headers;
            }
            Map<String, String> headers = super.getHeaders();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return headers;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            Response<String> result;
            try {
                // Raw bytes become a String in the platform default charset and are then
                // decrypted; any exception turns into a ParseError response, so deliverResponse is
                // not called.
                String responseStr = EncodeUtils.decryptText(new String(response.data));
                result = Response.success(responseStr, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<String> errorResult = Response.error(new ParseError(e));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return errorResult;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }

        protected void deliverResponse(String response) {
            StringDecoder.decode("");
            String responseLine = StringDecoder.decode("") + response;
            try {
                // The decrypted text must itself be a JSON envelope; if it is not, the
                // JSONException below becomes a ParseError.
                JSONObject object = new JSONObject(response);
                // optInt gives 0 for a missing status, which matches the default success code of
                // 0.
                int errorCode = object.optInt(StringDecoder.decode(""));
                if (errorCode == mSuccessCode) {
                    // optString returns an empty string rather than null for a missing field, so
                    // the equality test against the decoded string decides the branch; on a match,
                    // a decoded fallback string is delivered instead of the field.
                    if (object.optString(StringDecoder.decode("")) != null &&
                            !StringDecoder.decode("").equals(object.optString(StringDecoder.decode("")))) {
                        super.deliverResponse(object.optString(StringDecoder.decode("")));
                    } else {
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                } else {
                    // A mismatched status is sent to the error listener as a QuavafenServerError
                    // carrying the status value and the envelope's message string.
                    String errorMsg = object.optString(StringDecoder.decode(""));
                    QuavafenServerError quavafenServerError = new QuavafenServerError();
                    quavafenServerError.setErrorCode(errorCode);
                    quavafenServerError.setMessage(errorMsg);
                    deliverError(quavafenServerError);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // This also catches runtime exceptions thrown from the caller's listener inside
                // super.deliverResponse and reports them as a ParseError with the original stack
                // trace.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
