/*
 * Event carrying a status code in what and, optionally, the SignInShowAdBean result; the
 * one-argument constructor posts the status without data.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * 签到弹窗关闭广告请求的状态
 */
public class SignInShowAdEvent extends BaseEvent<SignInShowAdBean> {

    public SignInShowAdEvent(int what) {
        super(what);
    }

    public SignInShowAdEvent(int what, SignInShowAdBean data) {
        super(what, data);
    }
}
