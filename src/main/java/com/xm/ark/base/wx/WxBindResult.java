/*
 * Result of a WeChat bind, sent to the web page as JSON.
 */
package com.xm.ark.base.wx;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 绑定微信结果
 */
@Keep
@Data
public class WxBindResult {

    private boolean success;
    private int code;
    private String msg;
}
