/*
 * Holds whole-network and Wi-Fi time counters, each with a previous value, mapped by fastjson to
 * the named JSON keys.
 */
package com.xm.wifi;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 上网时长统计
 */

public class UserTimeStats {
    @JSONField(name = "lastAllNetUserTime")
    public long lastAllNetUserTime;

    @JSONField(name = "allNetUserTime")
    public long allNetUserTime;

    @JSONField(name = "lastWifiUserTime")
    public long lastWifiUserTime;

    @JSONField(name = "wiFiUserTime")
    public long wifiUserTime;

}
