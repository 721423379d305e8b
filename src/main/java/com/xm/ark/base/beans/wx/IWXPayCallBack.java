/*
 * Payment callback: success carries no data, failure gives an error code and an extra message.
 */
package com.xm.ark.base.beans.wx;

/**
 * 微信支付回调
 */
public interface IWXPayCallBack {

    void paySuccess();

    void payFail(int errorCode, String extMsg);
}
