/*
 * Builds POST requests to the commerce host for two endpoints. Each URL comes from
 * NetSeverUtils.getUrl, combining the host, a fixed service segment and a path held in a static
 * field. Results and failures go straight to the Volley listeners the caller supplies, and the
 * class itself keeps no request state.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {
    /**
     * Path strings are resolved once when the class loads and are reused by every request.
     */
    private static final String reservedPath = StringDecoder.decode("");
    private static final String aiLoginSignPath = StringDecoder.decode("");
    private static final String bindAliPath = StringDecoder.decode("");

    public AliLoginNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // The name is decoded on each call, not cached like the path constants.
        String sDecoder2 = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sDecoder2;
    }

    /**
     * 支付宝授权绑定
     */
    public void bindAli(String authCode, String userId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = new JSONObject();
        // Puts sit inside a try, so a failed put leaves that field out and the request is still
        // sent.
        try {
            jsonObject.put(StringDecoder.decode(""), authCode);
            jsonObject.put(StringDecoder.decode(""), userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The URL is the commerce host plus a service segment plus bindAliPath.
        String hostPath = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                bindAliPath);
        // Success and failure reach the caller only through the two listeners; this method returns
        // nothing.
        requestBuilder()
                .Url(hostPath)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 支付宝秘钥
     */
    public void getAiLoginSign(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String hostPath = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                aiLoginSignPath);
        // This endpoint takes no parameters, so no JSON body object is given to the builder.
        requestBuilder()
                .Url(hostPath)
                .Json(null)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
