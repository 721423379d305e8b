/*
 * Declares the WeChat module: payment, login authorization, a web login callback setter, and two
 * notify methods keyed by a request code. EmptyService makes no WeChat call. Only
 * callWxLoginAuthorize answers its caller, with a failed WxLoginResult, while pay, the callback
 * setter and both notify methods do nothing.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

/**
 * 微信相关服务
 */
@Keep
public interface IWeChatService extends IModuleService {
    /**
     * 微信支付
     *
     * @param context
     * @param pay
     * @param aliPayCallBack
     */
    void pay(Context context, String pay, IWXPayCallBack aliPayCallBack);

    /**
     * 登录授权
     *
     * @param context
     * @param loginRequestCode 登录请求code
     */
    void callWxLoginAuthorize(Context context, int loginRequestCode, IWxCallback callback);

    void setWebWxLoginCallback(IWxCallback wxCallback);

    /**
     * 通知微信登录返回
     *
     * @param requestCode 请求code
     * @param result
     */
    void notifyResult(int requestCode, WxLoginResult result);


    /**
     * 通知微信回调返回
     * @param requestCode
     * @param baseResp
     */
    void notifyOnResp(int requestCode, BaseResp baseResp);

    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {
        public static final String ERROR_MSG = StringDecoder.decode("");

        /**
         * The callback is never invoked here, so no payment result or error reaches the caller.
         */
        @Override
        public void pay(Context context, String pay, IWXPayCallBack aliPayCallBack) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void callWxLoginAuthorize(Context context, int loginRequestCode, IWxCallback callback) {
            // Delivered synchronously, before this method returns, with resultCode -999 and
            // ERROR_MSG. loginRequestCode is ignored, and a null callback gets nothing.
            if (callback != null) {
                WxLoginResult result = new WxLoginResult();
                result.setResultCode(-999);
                result.setErrMsg(ERROR_MSG);
                callback.onWxLoginAuthorizeResult(result);
            }
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void setWebWxLoginCallback(IWxCallback wxCallback) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void notifyResult(int loginRequestCode, WxLoginResult result) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void notifyOnResp(int requestCode, BaseResp baseResp) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
