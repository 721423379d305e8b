// Stand-in for the AID risk-control SDK (com.sdk.engine), which no registry serves.
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String uuid, int code);
}
