/*
 * Event carrying a status code in what and, optionally, the ZjtxSignInShowAdBean result; the
 * one-argument constructor posts the status without data.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInShowAdBean;

/**
 * 签到弹窗关闭广告请求的状态
 */
public class ZjtxSignInShowAdEvent extends BaseEvent<ZjtxSignInShowAdBean> {

    public ZjtxSignInShowAdEvent(int what) {
        super(what);
    }

    public ZjtxSignInShowAdEvent(int what, ZjtxSignInShowAdBean data) {
        super(what, data);
    }
}
