/*
 * Sends the award request through the inherited network controller, using its tag and passing
 * Award as the expected result type, with the outcome delivered to the caller's callback.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import com.obraren.tool.network.core.ResponseBean;
import unnamed.ResultCallback;

public class WebViewNetController extends BaseNetController {

    public WebViewNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 领取奖励
     */
    public void requestAward(ResultCallback<ResponseBean<Award>> callback2) {
        post(getTag(), StringDecoder.decode(""), Award.class,
                null, callback2);
    }
}
