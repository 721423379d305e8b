// Stand-in for the AID risk-control SDK's RiskControlEngine (com.sdk.engine), which no registry serves.
// The engine is not here: init and getUUID answer -1 (failed) and give no AID.
package com.sdk.engine;

import android.content.Context;

public final class RiskControlEngine {

    private RiskControlEngine() {
    }

    public static int init(Context context, AIDParams params) {
        return -1;
    }

    public static int getUUID(AIDCallBack callBack) {
        return -1;
    }
}
