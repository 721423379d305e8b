/*
 * Carries maxVersion, the forced-update flag and url; CheckUpgradeDialog reads
 * getIsNeedForceUpdate to decide whether its dialog can be closed.
 */
package com.obraren.tool.forceupgrade.bean;

/**
 * 服务器返回的升级信息
 */
public class UpgradeBean {

    private int maxVersion;
    /**
     * Defaults to false, so a bean without this value shows an optional upgrade.
     */
    private boolean isNeedForceUpdate;
    private String url;

    public int getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public boolean getIsNeedForceUpdate() {
        return isNeedForceUpdate;
    }

    public void setIsNeedForceUpdate(boolean isNeedForceUpdate) {
        this.isNeedForceUpdate = isNeedForceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
