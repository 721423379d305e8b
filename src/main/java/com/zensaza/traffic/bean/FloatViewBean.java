package com.zensaza.traffic.bean;

/**
 * 流量悬浮窗显示的内容
 */
public class FloatViewBean {
}
