/*
 * Mutable event with one enabled flag, which stays false until setEnabled(true) is called.
 */
package com.quavafen.stepaward.business.event;

/**
 * 显示或隐藏的事件，经 EventBus 发出
 */
public class VisibilityEvent {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
