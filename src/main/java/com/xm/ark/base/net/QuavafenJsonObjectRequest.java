/*
 * Base request that JSON-object calls run through: it sends a JSON body plus a header built from a
 * token string, unzips each raw response through FileUtil and parses it as a JSON object, then
 * checks the envelope. When the envelope's status field equals the configured success code, only
 * the nested data object reaches the listener. Otherwise a QuavafenServerError carrying the code
 * and message goes to the error listener. The token JSON is trimmed once in the constructor and
 * reused by each getHeaders call.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求基类，获取的数据都从这里返回，然后根据不同的需求进行分发
 **/
public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * Status constants that callers can compare against QuavafenServerError codes; within this
     * class only STATUS_SUCCESS is read, as the default success code.
     */
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;//服务端处理错误
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;//业务处理错误
    public static final int STATUS_OVERDUE = -3;//过期
    public static final int STATUS_REGISTER = -4;//未注册

    public static final int STATUS_SUCCESS = 0;//返回成功
    /**
     * Envelope status value treated as success; it starts at 0 and is replaced by the
     * constructor's successCode.
     */
    private int mSuccessCode = STATUS_SUCCESS;

    /**
     * Value sent as the token header: the raw token string, or the token JSON re-serialized
     * without one key when that key is present.
     */
    private String mHeaderStr;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonObject, String mToken,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Delegates with STATUS_SUCCESS, so a response counts as success only when its status
        // field is 0.
        this(method, url, jsonObject, mToken, listener, errorListener, STATUS_SUCCESS);
    }

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonObject,
                                     String mToken, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonObject, listener, errorListener);
        // The raw token is stored first so it is still sent when parsing fails; a token that is
        // not valid JSON stays as given, because the JSONException is only printed.
        mHeaderStr = mToken;
        try {
            JSONObject headerObject = new JSONObject(mToken);
            // Removing the key and re-serializing means that field never goes out in the header;
            // the header value becomes the text of the remaining JSON object.
            if (headerObject.has(StringDecoder.decode(""))) {
                headerObject.remove(StringDecoder.decode(""));
                mHeaderStr = headerObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mSuccessCode = successCode;
    }

    /**
     * Volley calls this with the object built by parseNetworkResponse, so the body has already
     * been unzipped and parsed by the time it arrives here.
     */
    protected void deliverResponse(JSONObject response) {
        StringDecoder.decode("");
        String responseLine = StringDecoder.decode("") + response;
        try {
            // optInt returns 0 when the field is missing or not numeric, so with the default
            // success code of 0 a response with no status field is treated as success.
            int errorCode = response.optInt(StringDecoder.decode(""));
            if (errorCode == mSuccessCode) {
                // The listener receives only the nested object; optJSONObject yields null when
                // that field is missing or is not an object, so listeners can get null.
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
            } else {
                String errorMsg = response.optString(StringDecoder.decode(""));
                QuavafenServerError quavafenServerError = new QuavafenServerError();
                quavafenServerError.setErrorCode(errorCode);
                quavafenServerError.setMessage(errorMsg);
                // Routes to the ErrorListener passed at construction, so callers inspect
                // getErrorCode and getMessage on the QuavafenServerError.
                deliverError(quavafenServerError);
            }

        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            // Any exception raised while unwrapping, including one thrown by the listener inside
            // the try, becomes a ParseError; copying the stack trace keeps the original failure
            // location.
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Content type is a string from StringDecoder; the inner request in SecurityNetRequest returns
     * its own the same way.
     */
    @Override
    public String getBodyContentType() {
        String contentType = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return contentType;
    }

    /**
     * Returns the JsonObjectRequest body unchanged; the gzip subclass compresses this result.
     */
    @Override
    public byte[] getBody() {
        byte[] body = super.getBody();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return body;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // With a token present, a new map holding only that one entry is returned and the parent's
        // headers are not merged in; a null or empty token falls back to Volley's default headers.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map headers = new HashMap();
            headers.put(StringDecoder.decode(""), mHeaderStr);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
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
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // Response bytes always go through FileUtil.getUnZipString before JSON parsing; a body
            // that fails to unzip or is not a JSON object yields an error response and never
            // reaches deliverResponse.
            String jsonString = FileUtil.getUnZipString(response.data);
            // The cache entry is derived from the HTTP response headers by Volley's
            // HttpHeaderParser.
            result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Response<JSONObject> errorResult = Response.error(new ParseError(e));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return errorResult;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }
}
