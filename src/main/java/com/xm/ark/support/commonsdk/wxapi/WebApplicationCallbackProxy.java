/*
 * Forwards WeChat authorization results and raw responses for web use to one replaceable callback,
 * dropping them while none is set; loginCallback forwards nothing.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 网页应用同时使用wx调用代理
 */
class WebApplicationCallbackProxy implements IWxCallback {

    /**
     * Target set through setIWxCallback; it may be null.
     */
    private IWxCallback callback;

    @Override
    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 微信授权登录结果回调
     *
     * @param result 微信数据结果
     */
    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult result) {
        // The null check lets results arrive before any web callback is registered without
        // failing.
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(result);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (callback != null) {
            callback.onResp(baseResp);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Replaces any earlier target, so only the latest one receives later results.
     */
    public void setIWxCallback(IWxCallback callback) {
        this.callback = callback;
        for (int i = 0; i < 10; i++) {
        }
    }
}
