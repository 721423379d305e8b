/*
 * Reward granted by the sign-in unlock: the coin count.
 */
package com.xm.ark.base.beans.sign;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 签到解锁领钻的奖励
 */
@Keep
@Data
public class SignInJddAwardBean {

    private int coinCount;
}
