/*
 * EventBus event for the state of a user-info request; the payload is typed Object, so receivers
 * cast it according to the what code.
 */
package com.xm.ark.base.common.account;

import com.xm.ark.base.common.BaseEvent;

/**
 * 用户信息请求的状态，成功时携带 UserInfoBean
 */
public class UserEvent extends BaseEvent<Object> {

    public UserEvent(int what) {
        super(what);
    }

    public UserEvent(int what, Object data) {
        super(what, data);
    }
}
