package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import unnamed.ResponseData;
import unnamed.ResultCallback2;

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
    public void requestAward(ResultCallback2<ResponseData<Award>> callback2) {
        post(getTag(), StringDecoder.decode(""), Award.class,
                null, callback2);
    }
}
