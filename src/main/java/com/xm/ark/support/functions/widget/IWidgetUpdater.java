/*
 * Pushes new data to a widget; the data is typed only as Object.
 */
package com.xm.ark.support.functions.widget;

/**
 * 小部件数据更新
 */
public interface IWidgetUpdater {

    void updateWidget(Object widgetData);
}
