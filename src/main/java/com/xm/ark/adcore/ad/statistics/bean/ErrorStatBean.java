package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 本地缓存数据解析失败、配置请求失败的上报
 */
public class ErrorStatBean extends StatisticsJsonBean {
    public String source;
    public String key;
    public String rawData;
    public String errorMessage;
}
