/*
 * Holds a process-wide test-mode flag and, only while it is set, decides whether the active
 * request host contains a decoded marker string, preferring a locally stored override over the
 * provider's configured hosts.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;

import unnamed.LocalConfigStore;

/**
 * 调试模式助手类。
 */
public class DebugModeHelper {
    private static boolean testMode;

    /**
     * 是否测试模式
     */
    public static boolean isTestMode() {
        return testMode;
    }

    /**
     * 是否特殊请求Host。
     */
    public static boolean isSpecialHost() {
        if (testMode) {
            String value = LocalConfigStore.getValueC();
            if (!value.isEmpty()) {
                // A non-empty stored value overrides the provider hosts entirely; getValueC must
                // not return null, since isEmpty is called on it directly.
                return value.contains(StringDecoder.decode(""));
            }
            return (ProviderRouter.getInstance().getMnProvider().getNetMode() == 0 ? ProviderRouter.getInstance()
                    .getMnProvider().getPrimaryHost() : ProviderRouter.getInstance().getMnProvider().getAlternateHost())
                    .contains(StringDecoder.decode(""));
        }
        return false;
    }

    /**
     * 设置测试模式状态。
     *
     * @param testMode 是否测试模式
     */
    public static void setTestMode(boolean testMode) {
        DebugModeHelper.testMode = testMode;
    }
}
