package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

/**
 * 广告统计数据的公共部分：会话、广告位与错误信息
 */
@Keep
public class StatisticsAdBaseBean extends StatisticsJsonBean {

    public String errorType;

    public String errorCode;

    public String errorMessage;

    /**
     * 会话id
     */
    private String sessionId;

    /**
     * 请求会话id
     */
    private String reqSessionId;

    /**
     * 产品广告位id
     */
    private String positionId;

    private String adPosId;

    private String adPosDbId;

    private String vAdPosId;

    private String vAdPosName;

    private String adPosName;

    private int adPositionType;

    private String adPositionTypeName;

    /**
     * 加载模式
     */
    private String loadMode;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }
}
