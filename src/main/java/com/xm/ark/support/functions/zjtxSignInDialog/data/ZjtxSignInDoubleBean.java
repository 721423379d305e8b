/*
 * Holds the coin count returned when the sign-in reward is doubled.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.data;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 签到奖励翻倍结果
 */
@Keep
@Data
public class ZjtxSignInDoubleBean {
    private int coinCount;
}
