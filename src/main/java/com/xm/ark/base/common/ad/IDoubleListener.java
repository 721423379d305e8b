/*
 * Result of a doubling request: the extra multiple on success, a message on failure.
 */
package com.xm.ark.base.common.ad;

/**
 * 翻倍请求的结果
 */
public interface IDoubleListener {

    void onSuccess(int multipleExtra);

    void onFail(String errorMsg);
}
