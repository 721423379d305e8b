/*
 * Serializable sign-in dialog settings with Lombok accessors: the reward amount and unit, the cash
 * text, the sign day, the double-reward flag, and page and source texts.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.data;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗的配置
 */
@Keep
@Data
public class ZjtxSignInDialogBean implements Serializable {

    private int reward;
    private String rewardUnit;
    private String rmb;
    private int signDay;
    private boolean showDouble;
    private String redPackUrl;
    private String windowName;
    private String fromTitle;
    private String coinFrom;

    /**
     * Lombok names the getter of a boolean showDouble isShowDouble; this adds an accessor under
     * the field's own name.
     */
    public boolean showDouble() {
        return showDouble;
    }
}
