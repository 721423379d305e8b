/*
 * User coin counts: the total and today's amount.
 */
package com.xm.ark.base.common.account;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 用户金币
 */
@Keep
@Data
public class CoinBean {

    private int coin;
    private int todayCoin;
}
