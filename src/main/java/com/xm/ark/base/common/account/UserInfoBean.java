/*
 * User account data: a nested CoinBean plus remaining coin, balance and withdrawable money.
 */
package com.xm.ark.base.common.account;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 用户账户信息：金币与可提现余额
 */
@Keep
@Data
public class UserInfoBean {

    private CoinBean userCoin;
    private int remainderCoin;
    private double balance;
    private double extractableMoney;
}
