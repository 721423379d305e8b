/*
 * Sends the promotion-link request for PromoteManager. getPromoteLink builds a JSON body with the
 * product ID from the ad service and the promotion ID, then sends it as a POST to a URL built from
 * apiPath. The JSON reply or the error goes to the listeners the caller passed in.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {

    String apiPath = StringDecoder.decode("");

    protected PromoteNetController(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    protected void getPromoteLink(int promoteId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(apiPath);
        try {
            JSONObject params = new JSONObject();
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            params.put(StringDecoder.decode(""), service.getPrdId());
            params.put(StringDecoder.decode(""), promoteId);
            requestBuilder().Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            // When building the body throws, the error is only printed and neither listener runs,
            // so the caller's callback never fires.
            e.printStackTrace();
        }
    }
}
