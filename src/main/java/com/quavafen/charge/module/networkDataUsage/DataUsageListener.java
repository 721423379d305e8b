package com.quavafen.charge.module.networkDataUsage;

/**
 * 流量使用的监听（登记到 DataUsageMonitor）
 */
public interface DataUsageListener {
}
