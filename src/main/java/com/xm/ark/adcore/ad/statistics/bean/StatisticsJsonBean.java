package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 以 JSON 整体上报的统计数据
 */
public class StatisticsJsonBean {
}
