package com.xm.ark.base.wx;

/**
 * 接入方提供的微信登录能力
 */
public interface IWxLoginCallback {

    /**
     * 发起微信登录，结果交给 listener
     */
    void startWxLogin(DefaultWxLoginListener listener);

    /**
     * @return 已登录的微信用户信息，未登录时为 null
     */
    WxUserInfo getWxUserInfo();
}
