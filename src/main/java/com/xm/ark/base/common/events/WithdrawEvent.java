/*
 * EventBus event for withdrawal requests; the what code names the state, and the payload is
 * untyped.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 提现请求的状态
 */
public class WithdrawEvent extends BaseEvent<Object> {

    public WithdrawEvent(int what) {
        super(what);
    }

    public WithdrawEvent(int what, Object data) {
        super(what, data);
    }
}
