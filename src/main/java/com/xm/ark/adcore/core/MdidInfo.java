/*
 * Plain holder for three device identifiers (OAID, a device id and a cdid), each a string with a
 * getter and a setter. Setters store values as given, with no checks, so any of them may be null.
 */
package com.xm.ark.adcore.core;

/**
 * 设备标识：oaid、设备 id、数盟 cdid
 */
public class MdidInfo {
    private String oaid;
    private String deviceid;
    private String cdid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

}
