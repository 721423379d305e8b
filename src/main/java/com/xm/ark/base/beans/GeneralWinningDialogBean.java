/*
 * Serializable settings for the general winning dialog: reward amount and texts, ad positions for
 * the flow, doubling and closing, on/off switches stored as ints, and a simulated-click setting.
 * Lombok generates accessors and equality for this class and its nested one, and @Keep keeps both
 * through shrinking.
 */
package com.xm.ark.base.beans;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 通用中奖弹窗的配置
 */
@Keep
@Data
public class GeneralWinningDialogBean implements Serializable {

    private int reward;
    private String rewardUnit;
    private String rewardTip;
    private String multiple;
    private String tips;
    private String showTip;
    private String fromTitle;
    private String windowName;
    private String coinFrom;
    private String position;
    private String flowPosition;
    private String adPositionAfterDouble;
    private String closeDialogPosition;
    private String closeAdTip;
    private int closeType;
    private int isShowAd;
    private int isShowDoubleBtn;
    private int isShowMoreBtn;
    private String moreBtnText;
    private int moreBtnJumpType;
    private long delayDisplayMoreBtnTime;
    private int hasHideHeadImage;
    private String hasShowTitleImage;
    private int newUser;
    private int businessType;
    private int coinDetailType;
    private long coinDetailId;
    private String requestDoubleJsonString;
    private String thirdPartyDoubleBefore;
    private String thirdParthDoubleAfter;
    private SimulateClick simulateClick;

    /**
     * 模拟点击的配置
     */
    @Keep
    @Data
    public static class SimulateClick implements Serializable {
        private int currentCount;
        private int everyNumTimes;
        private int afterHowMannyTimes;
    }
}
