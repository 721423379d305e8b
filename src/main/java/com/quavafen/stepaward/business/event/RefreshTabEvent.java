package com.quavafen.stepaward.business.event;

/**
 * 网页发出的事件，经 EventBus 发出
 */
public class RefreshTabEvent {
}
