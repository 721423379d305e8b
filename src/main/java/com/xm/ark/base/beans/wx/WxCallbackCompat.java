package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 只关心登录结果的微信回调对 onResp 的兼容：登录结果已经由 onWxLoginAuthorizeResult 送达，其余回包与它无关
 */
public final class WxCallbackCompat {

    private WxCallbackCompat() {
    }

    public static void onResp(IWxCallback callback, BaseResp resp) {
        // 登录结果不经 onResp 重复送达
    }
}
