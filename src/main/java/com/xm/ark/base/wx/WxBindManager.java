/*
 * Singleton that turns a WxUserInfo into the WxLoginResult shape and asks IUserService to bind it
 * to the account. It records in memory that a bind succeeded during this process.
 */
package com.xm.ark.base.wx;

import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import com.android.volley.Response;

/**
 * 把接入方登录得到的微信信息绑定到账号，并记住本次运行是否已绑定
 */
public final class WxBindManager {

    private static final WxBindManager sInstance = new WxBindManager();

    /**
     * volatile makes the flag written on the response thread visible to readers on other threads.
     * It is only ever set to true here, so it never turns back to false during the process.
     */
    private volatile boolean mWxBind;

    private WxBindManager() {
    }

    public static WxBindManager getInstance() {
        return sInstance;
    }

    public boolean isWxBind() {
        return mWxBind;
    }

    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
        WxLoginResult loginResult = new WxLoginResult();
        loginResult.setOpenId(wxUserInfo.getOpenId());
        loginResult.setUnionId(wxUserInfo.getUnionId());
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setNickName(wxUserInfo.getNickName());
        userInfo.setIconUrl(wxUserInfo.getIconUrl());
        // Only the open id, union id, nickname and icon URL are copied across, with nickname and
        // icon nested in UserInfo.
        loginResult.setUserInfo(userInfo);
        ModuleService.getService(IUserService.class).bindWeChatInfoToAccount(loginResult, response -> {
            // Set before the listener is called, so the listener already sees isWxBind() return
            // true.
            mWxBind = true;
            WxBindResult result = new WxBindResult();
            result.setSuccess(true);
            result.setCode(0);
            listener.onResponse(result);
        }, error -> {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            // Failures are reported with code -1 and the Volley error message. The listener's
            // onResponse is called on both paths.
            result.setCode(-1);
            result.setMsg(error.getMessage());
            listener.onResponse(result);
        });
    }
}
