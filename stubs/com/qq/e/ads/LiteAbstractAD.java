// Stand-in for the GDT ad SDK's LiteAbstractAD (com.qq.e.ads), which no registry serves: what the GDT ads share, the
// price (none: the stand-in gives no prices) and the bidding result notices.
package com.qq.e.ads;

import com.qq.e.comm.StandIn;

import java.util.Map;

public abstract class LiteAbstractAD {

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return StandIn.extraInfo();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
