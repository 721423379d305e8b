package com.xm.ark.adcore.ad.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内各广告源组件的版本表（按广告源类型）；广告源组件尚未登记时查不到版本
 */
public class AdSourceRegistry {
    private static final Map<String, AdSourceVersion> registeredVersions = new HashMap<>();
    private static final Map<String, AdSourceVersion> latestVersions = new HashMap<>();

    public static AdSourceVersion getSourceVersion(String sourceType) {
        return registeredVersions.get(sourceType);
    }

    public static AdSourceVersion getRegisteredVersion(String sourceType) {
        return registeredVersions.get(sourceType);
    }

    public static AdSourceVersion getLatestVersion(String sourceType) {
        return latestVersions.get(sourceType);
    }

    /**
     * 组件版本号与版本名
     */
    public static class AdSourceVersion {
        public int versionCode;
        public String name;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return name;
        }
    }
}
