/*
 * Payment callback: success carries no data, failure gives a result code and an extra message.
 */
package com.xm.ark.base.beans.ali;

/**
 * 支付宝支付回调
 */
public interface IAliPayCallBack {

    void paySuccess();

    void payFail(int resultCode, String extMsg);
}
