/*
 * Fetches a WeChat task from the server and opens the mini program it names, with a freshly signed
 * device header placed inside the page path. getIns lazily builds one shared controller around a
 * WechatTaskNetController. getAndExecWxTask sends the request, and its success callback builds and
 * signs the header, joins it between two path pieces from the response, and hands the result to
 * WechatUtils.launchMiniProgram. A JSONException while building the header is printed and the
 * launch is skipped.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {

    private Context context;

    private final WechatTaskNetController netController;

    /**
     * volatile, so the double-checked locking in getIns hands other threads a fully constructed
     * instance.
     */
    private volatile static WechatTaskController instance;

    /**
     * Only the first caller's context is used; later calls get the existing instance and their
     * argument is ignored.
     */
    public static WechatTaskController getIns(Context context){
        if (instance == null){
            synchronized (WechatTaskController.class){
                if (instance == null){
                    instance = new WechatTaskController(context);
                }
            }
        }
        return instance;
    }

    public WechatTaskController(Context context) {
        // Only the application context is kept, so the long-lived singleton never holds on to an
        // Activity.
        this.context = context.getApplicationContext();
        netController = new WechatTaskNetController(this.context);
    }

    public void getAndExecWxTask(String adCache) {
        netController.requestTask(adCache, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject rspJson) {
                String userName = rspJson.optString(StringDecoder.decode(""));
                try {
                    JSONObject data = NetSeverUtils.getPheadJson(context);
                    // The timestamp goes in before signing so the signature covers it; the
                    // signature is then stored in the same object, so these steps must stay in
                    // this order.
                    data.put(StringDecoder.decode(""), System.currentTimeMillis());
                    String sign = EncodeUtils.signFromJson(data);
                    data.put(StringDecoder.decode(""), sign);
                    SecureVerifier.SecureVerifyAdHead(data);

                    String token = data.toString();
                    // The path is the response's prefix, a separator, the header JSON, another
                    // separator, and the response's suffix.
                    String path = rspJson.optString(StringDecoder.decode("")) +
                            StringDecoder.decode("") + token + StringDecoder.decode("") +
                            rspJson.optString(StringDecoder.decode(""));
                    // Passing true makes WechatUtils request mini program type 0.
                    WechatUtils.launchMiniProgram(context, userName, path, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
}
