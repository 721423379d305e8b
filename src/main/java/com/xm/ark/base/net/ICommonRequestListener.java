/*
 * Generic request callback: the result on success, a message on failure.
 */
package com.xm.ark.base.net;

/**
 * 通用网络请求回调
 */
public interface ICommonRequestListener<T> {

    void onSuccess(T t);

    void onFail(String msg);
}
