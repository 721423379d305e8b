/*
 * Builds a fan-out IWxCallback for one response type. Type 1 targets the login callback list; any
 * other type targets the web list plus the single web-application callback. The lists are shared
 * by reference with the caller, so the fan-out sees later additions, and an authorize result
 * empties the selected list.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 按来源类型选出微信授权结果的接收方：1 为登录的回调，其余为网页的回调与网页应用代理
 */
class CallbackSelector {

    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final IWxCallback webApplicationCallback;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks,
                     IWxCallback webApplicationCallback) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.webApplicationCallback = webApplicationCallback;
    }

    IWxCallback select(int type) {
        // The list is chosen once but read again on every dispatch.
        final List<IWxCallback> callbacks = type == 1 ? loginCallbacks : webCallbacks;
        final IWxCallback extra = type == 1 ? null : webApplicationCallback;
        return new IWxCallback() {
            @Override
            public void loginCallback(WxUserLoginResult loginResult) {
                for (IWxCallback callback : targets()) {
                    callback.loginCallback(loginResult);
                }
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                List<IWxCallback> targets = targets();
                // The snapshot is taken before clear, so current listeners still receive this
                // result and are removed afterwards. For example, two login listeners both get it
                // and the list is then empty. The extra callback is not part of the list and keeps
                // receiving results.
                callbacks.clear();
                for (IWxCallback callback : targets) {
                    callback.onWxLoginAuthorizeResult(result);
                }
            }

            @Override
            public void onResp(BaseResp baseResp) {
                for (IWxCallback callback : targets()) {
                    callback.onResp(baseResp);
                }
            }

            private List<IWxCallback> targets() {
                // Copies the list, so clearing or changing the shared list during dispatch does
                // not disturb the loop.
                List<IWxCallback> targets = new ArrayList<>(callbacks);
                if (extra != null) {
                    targets.add(extra);
                }
                return targets;
            }
        };
    }
}
