/*
 * Sends JSON requests through one shared OkHttpClient and returns the results through Volley
 * listener interfaces. request() builds a signed header JSON, wraps and encrypts the optional
 * parameter JSON as a POST body, and enqueues the call asynchronously. The callback decrypts and
 * parses the response, sends code 0 to the success listener and anything else to the error
 * listener, and posts every listener call to the UI thread. The shared client attaches
 * NetworkOkhttpListener, so each request's stages are also reported to NetWatchUtil.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 okhttp 的网络请求，回调沿用 volley 的接口
 *
 */
public class OkhttpNetRequest {
    protected static final String TAG = StringDecoder.decode("");

    /**
     * Built on the first newOkHttpClient call and reused for every later request.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Returns the shared client, creating it on first use with a 30-second connect timeout, the
     * per-call event listener factory and retry on connection failure.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient result = sOkHttpClient;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Works only when LogUtils reports logging enabled; the call sites pass the header JSON string
     * as the url argument.
     */
    private static void printError(@NonNull Call call, String url, JSONObject param, Exception e) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            Request request = call.request();
            String line = StringDecoder.decode("") + request.method();
            line = StringDecoder.decode("") + request.url();
            line = StringDecoder.decode("") + (param == null ? "" : param.toString());
            line = StringDecoder.decode("") + url;
            line = StringDecoder.decode("") + e.getMessage();
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Also used for responses with a non-zero error code, since those responses were still
     * decrypted and parsed.
     */
    private static void printSuccess(@NonNull Call call, String url, JSONObject param, JSONObject result) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            Request request = call.request();
            String line = StringDecoder.decode("") + request.method();
            line = StringDecoder.decode("") + request.url();
            line = StringDecoder.decode("") + (param == null ? "" : param.toString());
            line = StringDecoder.decode("") + url;
            line = StringDecoder.decode("") + result;
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Without param the request has no body and Request.Builder sends a GET; with param it is a
     * POST. Returns at once, and the listeners fire later on the UI thread.
     */
    public static void request(Context context, String url, JSONObject param,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String hearerStr = "";
        // Order matters: the timestamp goes in first so the signature covers it, and the signature
        // is added after signing so it is not part of the signed content.
        JSONObject headJson = NetSeverUtils.getPheadJson(context);
        try {
            headJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String signature = EncodeUtils.signFromJson(headJson);
            headJson.put(StringDecoder.decode(""), signature);
        } catch (JSONException e) {
        }
        hearerStr = headJson.toString();
        final String finalHearerStr = hearerStr;
        //header 值可含非 ASCII 字符
        Headers.Builder header = new Headers.Builder();
        // A plain add would throw IllegalArgumentException on such characters, so this call keeps
        // the request from failing while it is built.
        header.addUnsafeNonAscii(StringDecoder.decode(""), finalHearerStr);

        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(header.build());

        if (param != null) {
            JSONObject dataJson = new JSONObject();
            try {
                // The parameters are nested under one key, and the whole wrapper is encrypted by
                // EncodeUtils.encryptText before it becomes the body.
                dataJson.put(StringDecoder.decode(""), param);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String jsonStr = StringDecoder.decode("");
            RequestBody body = RequestBody.create(MediaType.parse(jsonStr)
                    , EncodeUtils.encryptText(dataJson.toString()));
            builder.post(body);
        }
        // Final copies captured by the callback for logging.
        final String header1 = finalHearerStr;
        final JSONObject param1 = param;

        // OkHttp runs these methods on its own worker thread, so each listener call is posted to
        // the UI thread through ThreadUtils.runInUIThread.
        Callback callback = new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                // With no errorListener, a network failure is dropped without notice.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        printError(call, header1, param1, e);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    });
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final okhttp3.Response response) {
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the whole body and closes it; a failure to decrypt
                        // or parse throws and reaches the catch below as a ParseError.
                        final JSONObject resultJo = new JSONObject(EncodeUtils.decryptText(body.string()));
                        // optInt returns 0 when the field is missing, so a response without an
                        // error code counts as success.
                        int errorState = resultJo.optInt(StringDecoder.decode(""));
                        if (errorState == 0) {
                            if (listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, header1, param1, resultJo);
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                    // The listener gets a nested object, which is null if that key
                                    // is absent, because optJSONObject returns null rather than
                                    // throwing.
                                    listener.onResponse(resultJo.optJSONObject(StringDecoder.decode("")));
                                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("i am a java");
                                    }
                                });
                            }
                        } else {
                            // A non-zero code, for example 1, becomes a QuavafenServerError
                            // carrying that code and the server's message.
                            String message = resultJo.optString(StringDecoder.decode(""));
                            QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(errorState);
                            error.setMessage(message);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, header1, param1, resultJo);
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                    errorListener.onErrorResponse(error);
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException, with that exception's stack trace copied onto the
                        // error.
                        NullPointerException e = new NullPointerException(StringDecoder.decode(""));
                        final VolleyError parseError = new ParseError(e);
                        parseError.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                printError(call, header1, param1, e);
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                                errorListener.onErrorResponse(parseError);
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    // This catch covers reading, decrypting and parsing only; exceptions thrown
                    // inside the posted lambdas happen later on the UI thread and are not caught
                    // here.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    final VolleyError parseError = new ParseError(e);
                    parseError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            printError(call, header1, param1, e);
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            errorListener.onErrorResponse(parseError);
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        });
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        Request request = builder.build();
        // enqueue returns at once, and the callback runs after the client's listener has begun
        // reporting this call's stages.
        newOkHttpClient().newCall(request).enqueue(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
