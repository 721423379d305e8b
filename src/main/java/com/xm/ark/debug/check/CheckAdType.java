/*
 * Lists the ad SDK sources whose versions are checked. Each constant records a display name, the
 * fully qualified name of the class to inspect, a minimum version code and a version string.
 */
package com.xm.ark.debug.check;

/**
 * 需要检查版本的广告源：名称、记录版本号的类、最低版本
 */
enum CheckAdType {
    /**
     * Each constant passes the same minimum version code and version string.
     */
    CSJ("CSJ", "com.xm.ark.csjcore.CSJSource", 0, ""),
    GDT("GDT", "com.xm.ark.gdtcore.GDTSource", 0, ""),
    BAIDU("Baidu", "com.xm.ark.baiducore.baiduSource", 0, ""),
    KUAISHOU("KuaiShou", "com.xm.ark.kuaishoucore.KuaiShouSource", 0, "");

    private final String name;
    /**
     * Despite its name, this holds a class name, not a file path.
     */
    private final String fileName;
    private final int minVersionCode;
    private final String version;

    CheckAdType(String name, String fileName, int minVersionCode, String version) {
        this.name = name;
        this.fileName = fileName;
        this.minVersionCode = minVersionCode;
        this.version = version;
    }

    String getName() {
        return name;
    }

    String getFileName() {
        return fileName;
    }

    int getMinVersionCode() {
        return minVersionCode;
    }

    String getVersion() {
        return version;
    }
}
