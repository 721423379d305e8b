/*
 * Immutable event naming a tab by its int id, fixed at construction.
 */
package com.quavafen.stepaward.business.event;

/**
 * 切换主页选项卡的事件，经 EventBus 发出
 */
public class TabSwitchEvent {

    private final int tabId;

    public TabSwitchEvent(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
