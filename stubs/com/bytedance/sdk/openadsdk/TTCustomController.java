// Stand-in for the CSJ ad SDK's TTCustomController (com.bytedance.sdk.openadsdk), which no registry serves: the
// app's answers about which device data the SDK may use.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }
}
