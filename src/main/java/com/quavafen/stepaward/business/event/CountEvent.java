/*
 * Mutable event carrying one count, which reads 0 until setCount is called.
 */
package com.quavafen.stepaward.business.event;

/**
 * 签到次数变化的事件，经 EventBus 发出
 */
public class CountEvent {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
