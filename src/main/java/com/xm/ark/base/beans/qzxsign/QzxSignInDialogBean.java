/*
 * Serializable configuration for the qzx-style sign-in dialog, so it can travel in an Intent or a
 * Bundle; Lombok @Data generates its accessors.
 */
package com.xm.ark.base.beans.qzxsign;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗（qzx 样式）的配置
 */
@Keep
@Data
public class QzxSignInDialogBean implements Serializable {

    private int reward;
    private boolean showDouble;
    /**
     * This is an int flag, not a boolean, so Lombok generates getIsNewUser() and callers compare
     * numbers.
     */
    private int isNewUser;
    private int redPackNumber;
    private int hasSign3DayWithDay;
    private String headImage;
    private String jumpUrl;
    private String rewardImageUrl;
    private String rewardTitle;
    private String sign3DayFormat;
    private String sign3DayTitle;
    private String signInTitle;
    private String tipText;
    private String fromTitle;
    private String coinFrom;
}
