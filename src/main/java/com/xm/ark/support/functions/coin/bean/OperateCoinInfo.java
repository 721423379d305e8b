package com.xm.ark.support.functions.coin.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 加减金币的结果
 */
@Keep
public class OperateCoinInfo implements Serializable {
}
