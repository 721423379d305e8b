/*
 * Doubling request supplied by an integrator; it reports back through the listener it is given.
 */
package com.xm.ark.base.common.ad;

/**
 * 接入方注入的通用中奖弹窗翻倍请求
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
