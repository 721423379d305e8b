// Stand-in for the GDT ad SDK's ad manager (com.qq.e.comm.managers), which no registry serves: the buyer id of S2S
// bidding requests is the app id the SDK was initialised with ("" before init).
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdManager {

    String appId;

    GDTAdManager() {
    }

    public String getBuyerId(Map<String, Object> options) {
        return appId == null ? "" : appId;
    }
}
