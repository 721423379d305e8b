/*
 * Lombok supplies getters and setters for the claimable gold-bean count and the remaining times
 * shown by the pendant.
 */
package com.xm.ark.support.functions.jindou_pendant.data;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 金豆挂件的配置：可领的金豆数与剩余次数
 */
@Keep
@Data
public class JindouFloatConfig {
    private int coin;
    private int remain;
}
