/*
 * Bridges a WeChat login started from a web page back to that page. On success it asks
 * IUserService to bind the user info to the account; on failure it builds its own result. Either
 * way, a WxBindResult serialized with fastjson is passed to the CompletionHandlerWrapper.
 */
package com.xm.ark.base.wx;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.web.CompletionHandlerWrapper;

/**
 * 网页发起的微信登录：登录成功后把微信信息绑定到账号，绑定结果以 json 回传网页
 */
public class DefaultWxLoginListener {

    private final CompletionHandlerWrapper mCompletionHandler;

    public DefaultWxLoginListener(CompletionHandlerWrapper completionHandler) {
        mCompletionHandler = completionHandler;
    }

    public void onWxLoginSuccess(WxUserInfo wxUserInfo) {
        // this::complete becomes the bind callback, so the web page only hears back after the bind
        // request finishes.
        ModuleService.getService(IUserService.class).bindWeChatInfoToAccount(wxUserInfo, this::complete);
    }

    public void onWxLoginFail(String msg) {
        WxBindResult result = new WxBindResult();
        result.setSuccess(false);
        // A login failure reports success=false with code -1 and the login message, the same shape
        // a failed bind produces.
        result.setCode(-1);
        result.setMsg(msg);
        complete(result);
    }

    private void complete(WxBindResult result) {
        // Without a completion handler the result is dropped.
        if (mCompletionHandler != null) {
            mCompletionHandler.complete(JSON.toJSONString(result));
        }
    }
}
