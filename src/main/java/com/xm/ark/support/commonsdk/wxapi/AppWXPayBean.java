/*
 * @Keep preserves the class and its field names through shrinking, so JSON binding by name still
 * matches these fields.
 */
package com.xm.ark.support.commonsdk.wxapi;

import androidx.annotation.Keep;

/**
 * 后端下发的微信支付参数
 */
@Keep
class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
