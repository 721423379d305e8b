/*
 * Callback that receives the failure result of a function call.
 */
package com.xm.ark.base.services.function.common;

/**
 * 功能接口失败回调
 */
public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
