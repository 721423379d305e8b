// Stand-in for the GDT ad SDK's MultiProcessFlag (com.qq.e.ads.cfg), which no registry serves.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean multiProcess) {
    }
}
