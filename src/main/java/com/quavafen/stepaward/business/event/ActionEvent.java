/*
 * Immutable account-action event holding an int what code and an optional payload; the
 * one-argument constructor passes null data.
 */
package com.quavafen.stepaward.business.event;

/**
 * 账号动作事件（登录、退出等），经 EventBus 发出
 */
public class ActionEvent {

    private final int what;
    private final Object data;

    public ActionEvent(int what) {
        this(what, null);
    }

    public ActionEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }
}
