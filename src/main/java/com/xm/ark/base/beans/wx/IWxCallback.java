/*
 * Login callback that receives the account result and the authorization result; onResp defaults to
 * doing nothing, so implementers need only override the first two methods.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录回调
 */
public interface IWxCallback {

    void loginCallback(WxUserLoginResult loginResult);

    void onWxLoginAuthorizeResult(WxLoginResult result);

    default void onResp(BaseResp baseResp) {
    }
}
