package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

/**
 * 连接 wifi 的结果回调
 */
public interface oOOo0Ooo {

    void success();

    void failed();
}
