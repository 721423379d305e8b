/*
 * Event carrying the new remaining count; its what code is always 0, so receivers go by the data.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 金豆剩余次数变化
 */
public class JindouReminChangeEvent extends BaseEvent<Integer> {

    public JindouReminChangeEvent(int remain) {
        super(0, remain);
    }
}
