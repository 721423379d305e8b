/*
 * Holds isShow, the int flag for whether an ad shows when the sign-in dialog closes.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.data;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 签到弹窗关闭时是否展示广告
 */
@Keep
@Data
public class ZjtxSignInShowAdBean {
    private int isShow;
}
