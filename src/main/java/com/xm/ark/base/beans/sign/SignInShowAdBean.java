/*
 * Tells whether an ad is shown when the sign-in dialog closes.
 */
package com.xm.ark.base.beans.sign;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 签到弹窗关闭时是否展示广告
 */
@Keep
@Data
public class SignInShowAdBean {

    private int isShow;
}
