package com.xm.ark.support.functions.coin.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 金币配置
 */
@Keep
public class CoinConfig implements Serializable {
}
