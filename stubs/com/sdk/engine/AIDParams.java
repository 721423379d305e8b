// Stand-in for the AID risk-control SDK (com.sdk.engine), which no registry serves.
package com.sdk.engine;

public class AIDParams {

    private IDParams idParams;

    public void setIDParams(IDParams idParams) {
        this.idParams = idParams;
    }
}
