package com.xm.ark.support.functions.coin.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 用户金币信息
 */
@Keep
public class UserCoinInfo implements Serializable {
}
