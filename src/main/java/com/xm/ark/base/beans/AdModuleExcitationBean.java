/*
 * Serializable settings for module excitation: texts, coin and award counts, exit banner image and
 * recommended module. Lombok generates accessors, equals, hashCode and toString, and @Keep keeps
 * the class through shrinking.
 */
package com.xm.ark.base.beans;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 模块激励（退出挽留、推荐模块）的配置
 */
@Keep
@Data
public class AdModuleExcitationBean implements Serializable {

    private String name;
    private String value;
    private String moduleName;
    private String moduleAction;
    private String textLine1;
    private String textLine2;
    private int userCoin;
    private int todayAward;
    private int totalAward;
    private int totalAwardCount;
    /**
     * The exit tip dialog treats zero or less as today's rewards being complete.
     */
    private int usableAwardCount;
    private String quitBannerImgName;
    private String quitBannerImgUrl;
    private String recommendModuleName;
    private String recommendModuleBanner;
    private String recommendProtocol;
}
