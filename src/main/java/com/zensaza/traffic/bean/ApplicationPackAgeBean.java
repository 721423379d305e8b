package com.zensaza.traffic.bean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.Serializable;

/**
 * 一个被管控流量的应用：应用信息、设定的流量上限（MB），以及列表编辑时的状态
 */
public class ApplicationPackAgeBean implements Serializable {

    private PackageInfo packageInfo;
    private ApplicationInfo applicationInfo;
    private float traffic;
    private boolean select;
    private boolean edit;

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        this.applicationInfo = packageInfo == null ? null : packageInfo.applicationInfo;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public float getTraffic() {
        return traffic;
    }

    public void setTraffic(float traffic) {
        this.traffic = traffic;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
