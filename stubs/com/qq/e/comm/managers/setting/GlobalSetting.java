// Stand-in for the GDT ad SDK's GlobalSetting (com.qq.e.comm.managers.setting), which no registry serves.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {

    private GlobalSetting() {
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
    }
}
