/*
 * Handles WeChat authorization login and WeChat payment behind IWeChatService. A login request
 * first registers its callback in the login list (type 1) or the web list (any other type). It is
 * then answered at once from the cached bound user, answered with a failure when the app check
 * fails, or sent to WeChat as a SendAuth request. Authorization results and non-payment responses
 * are routed by source type through CallbackSelector, which shares both lists and the web proxy
 * with this class. Payment keeps a single pending callback that is set when a PayReq is sent and
 * cleared once its outcome is reported.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信授权登录与支付服务
 */
@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {

    /**
     * Callbacks registered for any source type other than 1. The same list instance is handed to
     * CallbackSelector, so entries added here are the ones it sees.
     */
    private final List<IWxCallback>             mWebCallback          = new ArrayList<>();
    private final List<IWxCallback>             mLoginCallbackList    = new ArrayList<>();
    /**
     * Callback of the payment in progress, or null when none is pending. A second pay call before
     * the response replaces the first caller's callback.
     */
    private       IWXPayCallBack                mIWXPayCallback;
    /**
     * Created once and given to the selector, so later setWebWxLoginCallback calls change where
     * the selector's web results go without rebuilding the selector.
     */
    private       WebApplicationCallbackProxy   mWebApplicationCallbackProxy;
    private final CallbackSelector              mSelector;

    public WeChatService() {
        mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();
        // The proxy must already exist at this point, because the selector is built with its
        // reference.
        mSelector = new CallbackSelector(
                mWebCallback,
                mLoginCallbackList,
                mWebApplicationCallbackProxy
                        );

    }

    /**
     * 当前已授权
     *
     * @param type 来源类型
     * @param info 已绑定的微信用户信息
     */
    private void notifySuccess(int type, WxUserLoginResult info) {
        // Turns the cached bound user into the same WxLoginResult shape a fresh authorization
        // produces, with result code 0 and hasBindBefore set to true.
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(info.getSex());
        userInfo.setIconUrl(info.getHeadImgUrl());
        userInfo.setNickName(info.getWeixinName());
        result.setUserInfo(userInfo);
        result.setAccessToken(info.getAccessToken());
        result.setUnionId(info.getWeixinUnionId());
        result.setOpenId(info.getWeixinOpenId());
        result.setHasBindBefore(true);
        StringDecoder.decode("");
        // Delivered through notifyResult, so cached and fresh results reach callbacks by the same
        // route.
        notifyResult(type, result);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 调起微信授权登录
     *
     * @param type 来源类型，1 为登录，其余为网页
     * @param callback 结果回调
     */
    @Override
    public void callWxLoginAuthorize(Context context, int type, IWxCallback callback) {
        // The callback is registered before any early return, because the cached and failure
        // branches deliver their result synchronously through the selector.
        if (type == 1) {
            mLoginCallbackList.add(callback);
        } else {
            mWebCallback.add(callback);
        }

        final IUserService userService = ModuleService.getService(IUserService.class);
        // A bound user with non-null cached info is answered without contacting WeChat. A bound
        // user whose cached info is null falls through to a full authorization.
        if (userService.hasBindWxInfo()) {
            final WxUserLoginResult result = userService.getWxUserInfo();
            if (result != null) {
                notifySuccess(type, result);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }
        // When the package check fails, result code -1 goes to the callbacks of this source type
        // and no request is sent.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
            wxLoginResult.getErrMsg();
            notifyResult(type, wxLoginResult);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Uses the WeChat app id from the scene parameters, with signature checking turned on.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, AdCoreManager.getSceneParams().getWxAppId(),true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        iwxapi.sendReq(req);
        // Records the source type in WXEntryActivity's static field after the request is sent.
        WXEntryActivity.tempFrom = type;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Collapses a source type to 1 or 2: 1 stays 1, and any other value, such as 0 or 3, becomes
     * 2.
     */
    public static int toFrom(int from) {
        int result = from == 1 ? 1 : 2;
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * 微信回调
     *
     * @param type 来源类型
     * @param baseResp 微信返回结果
     */
    @Override
    public void notifyOnResp(int type, BaseResp baseResp) {

        /*
         * 应用内的微信支付流程的分支处理
         * */
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null) {
            // Reached only for pay responses while a pay callback is pending. A pay response with
            // no pending callback falls through to the selector like any other response.
            int errCode;
            String msg = StringDecoder.decode("");
            // Maps WeChat codes to this service's codes: ERR_OK to 0, user cancel to 1, ERR_COMM
            // to 2, and anything else to 3. For that last case, WeChat's errStr is used as the
            // message when it is non-empty.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    errCode = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    errCode = 1;
                    msg = StringDecoder.decode("");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    errCode = 2;
                    msg = StringDecoder.decode("");
                    break;
                default:
                    errCode = 3;
                    if (baseResp.errStr != null && !"".equals(baseResp.errStr)) {
                        msg = baseResp.errStr;
                    } else {
                        msg = StringDecoder.decode("");
                    }
                    break;
            }
            if (errCode == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(errCode, msg);
            }
            // Cleared after one report so the same callback is not notified twice.
            mIWXPayCallback = null;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Authorization and other non-payment responses go to the callback set chosen by source
        // type.
        mSelector.select(type).onResp(baseResp);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 微信授权登录结果回调
     *
     * @param type 来源类型
     * @param result 微信数据结果
     */
    @Override
    public void notifyResult(int type, WxLoginResult result) {
        // A null result is replaced by a failure with code -1, so receivers always get a non-null
        // result.
        if (result == null) {
            result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
        }
        mSelector.select(type).onWxLoginAuthorizeResult(result);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public void pay(Context context, String payInfo, IWXPayCallBack callBack) {

        // The pay JSON is parsed before the install check, so its fields are ready for the
        // request.
        AppWXPayBean appWXPayBean = JSON.parseObject(payInfo, AppWXPayBean.class);
        // Code 2 is reported both here and when the supported API level is too low. Code 3 is used
        // only when sending the request fails.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            callBack.payFail(2, StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appWXPayBean.appid, false);

        // The request is built only when WeChat's supported API level reaches this threshold.
        if (wxapi.getWXAppSupportAPI() >= 570425345) {
            // Stored before sendReq so that notifyOnResp can find it when the response arrives.
            mIWXPayCallback = callBack;
			/*支付信息的组装*/
            PayReq payReq = new PayReq();
            payReq.appId = appWXPayBean.appid;
            payReq.partnerId = appWXPayBean.partnerId;
            payReq.prepayId = appWXPayBean.prepayId;
            // PayReq's packageValue comes from the bean's replacePackage field.
            payReq.packageValue = appWXPayBean.replacePackage;
            payReq.nonceStr = appWXPayBean.nonceStr;
            payReq.timeStamp = appWXPayBean.timestamp;
            payReq.sign = appWXPayBean.sign;
            boolean b = wxapi.sendReq(payReq);
            if (!b) {//拉起支付不成功时回调错误并把callBack重置为null
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {//手机不支持微信API
            callBack.payFail(2, StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback iWxCallback) {
        // Replaces the proxy's target. Passing null makes the proxy drop web results until a new
        // callback is set.
        mWebApplicationCallbackProxy.setIWxCallback(iWxCallback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }




}
