/*
 * Holds the result of a login authorization: a success flag, an error message, and the user id on
 * success.
 */
package com.xm.ark.base.beans.ali;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 支付宝登录授权结果
 */
@Keep
@Data
public class AliLoginResult {

    /**
     * Starts as true, so a result reads as successful until it is set to false.
     */
    private boolean success = true;
    private String errMsg;
    private String aliUserId;
}
