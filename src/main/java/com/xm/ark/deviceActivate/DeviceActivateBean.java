/*
 * Activation response fields added to the prejudge fields it inherits, so code that reads code or
 * activityChannel works with both beans.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 设备激活结果
 */
public class DeviceActivateBean extends PrejudgeNatureBean {
    public boolean status;
    public String winningIdea;
    public List<String> customizeCodeList;
    public SecondaryAttribution secondaryAttribution;
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    /**
     * Boxed Long, so it can be null.
     */
    public Long applyCancelTime;

    /**
     * 二次归因
     */
    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
