/*
 * Sets the withdrawal id and returns an IWithdraw for further configuration.
 */
package com.xm.ark.support.functions.withdraw;

import com.xm.ark.support.functions.withdraw.controller.IWithdraw;

/**
 * 提现请求参数
 */
public interface IParam {

    IWithdraw withdrawId(int id);
}
