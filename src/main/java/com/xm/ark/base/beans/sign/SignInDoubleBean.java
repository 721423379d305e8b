/*
 * Result of doubling a sign-in reward: the resulting coin count.
 */
package com.xm.ark.base.beans.sign;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 签到奖励翻倍结果
 */
@Keep
@Data
public class SignInDoubleBean {

    private int coinCount;
}
