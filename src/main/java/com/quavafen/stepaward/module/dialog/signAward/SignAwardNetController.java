/*
 * Sends the network requests for the sign-award dialog on top of the base controller's request
 * builder. Both request methods build a URL from decoded path strings, attach an empty JSON body
 * and pass the caller's success and failure listeners straight through. The double-award call uses
 * POST and the sign-ad call uses GET.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SignAwardNetController extends BaseNetController {

    protected SignAwardNetController(Context context) {
        super(context);
    }

    /**
     * 请求双倍奖励信息
     */
    void requestDoubleAwardInfo(Response.Listener<JSONObject> success,
                                Response.ErrorListener fail) {
        // The URL comes only from one decoded path passed to the base getUrl, so the request
        // carries no caller data.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            // The body is an empty JSONObject. If building or sending throws, the exception is
            // only printed here and is not rethrown to the caller.
            requestBuilder().Url(url).Json(json).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    void requestSignAd(int promotionId, Response.Listener<JSONObject> success,
                       Response.ErrorListener fail) {
        // The second segment is a decoded prefix with promotionId appended as text, so an id of 3
        // ends the segment with "3".
        String url = getUrl(StringDecoder.decode(""),
                StringDecoder.decode("") + promotionId);
        try {
            JSONObject json = new JSONObject();
            // A GET request with the same empty JSON body. Any exception while building it is
            // printed and swallowed.
            requestBuilder().Url(url).Json(json).Success(success).Fail(fail).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected String getFunName() {
        // Overrides the base controller's hook and returns the value of one decoded string.
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }
}
