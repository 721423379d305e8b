package com.xm.wifi;

/**
 * WiFi 信号强弱等级（由 level 划分）
 */
public enum SignalStrength {
    STRONG,
    STRONGER,
    WEAKER,
    WEAK
}
