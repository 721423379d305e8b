/*
 * Event carrying a status code in what and, optionally, the ZjtxSignInDoubleBean result; the
 * one-argument constructor posts the status without data.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;

/**
 * 签到翻倍请求的状态
 */
public class ZjtxSignInDataEvent extends BaseEvent<ZjtxSignInDoubleBean> {

    public ZjtxSignInDataEvent(int what) {
        super(what);
    }

    public ZjtxSignInDataEvent(int what, ZjtxSignInDoubleBean data) {
        super(what, data);
    }
}
