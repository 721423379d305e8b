/*
 * Log categories that can be switched on one by one; each carries a display description, and
 * getValue() gives the key that LogManagement stores.
 */
package com.xm.ark.base.log;

/**
 * 可单独开关的日志类别
 */
public enum LogConfigE {
    USER_TAG("用户标签"),
    AD_LOAD("广告加载"),
    AD_SOURCE("广告源"),
    HIGH_ECPM("高价值广告位"),
    NET_REQUEST("网络请求"),
    AD_STATIST_LOG("广告统计"),
    AD_STAT_UPLOAD_TAG("广告统计上报"),
    RECORD_AD_SHOW_COUNT("广告展示次数"),
    AD_CACHE_NOTIFY("广告缓存通知"),
    AD_CACHE_POOL("广告缓存池"),
    AD_LOADER_INTERCEPT("广告加载拦截"),
    BEHAVIOR("用户行为"),
    INNER_SENSORS_DATA("内部神策数据"),
    PUSH("推送"),
    WIND_CONTROL("风控");

    private final String desc;

    LogConfigE(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        // Returns the constant's name, so renaming a constant changes the key that enabled lists
        // and isDisEnable checks use.
        return name();
    }

    public String getDesc() {
        return desc;
    }
}
