/*
 * Immutable event carrying a single int code, set once in the constructor.
 */
package com.quavafen.stepaward.business.event;

/**
 * 网页发出的事件（带事件码），经 EventBus 发出
 */
public class CodeEvent {

    private final int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
