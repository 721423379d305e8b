/*
 * Callback that receives the typed result of a successful function call.
 */
package com.xm.ark.base.services.function.common;

/**
 * 功能接口成功回调
 */
public interface CallBackListener<T> {

    void onSuccess(T t);
}
