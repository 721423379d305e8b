// Stand-in for the GDT ad SDK's AdData (com.qq.e.comm.pi), which no registry serves: an ad's price (none: -1, no
// level), as the stand-in gives no prices.
package com.qq.e.comm.pi;

public class AdData {

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }
}
