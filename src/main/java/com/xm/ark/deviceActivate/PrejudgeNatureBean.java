/*
 * Prejudge response fields. AttributionState trusts isNature only when code is 200.
 */
package com.xm.ark.deviceActivate;

/**
 * 设备归因预判结果
 */
public class PrejudgeNatureBean {
    /**
     * 200 成功，-1 无网络，-2 不可用，500 请求失败
     */
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public long tongDunTimeout;

    /**
     * Returns the raw flag without checking code.
     */
    public boolean isNature() {
        return isNatureChannel;
    }
}
