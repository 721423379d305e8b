/*
 * Eager singleton holding the set of enabled log category keys; initEnableLog fills it and
 * isDisEnable answers per key, and both are synchronized on the instance.
 */
package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志类别开关：只有开启的类别输出日志
 */
public final class LogManagement {

    private static final LogManagement sInstance = new LogManagement();

    private final Set<String> mEnabled = new HashSet<>();

    private LogManagement() {
    }

    public static LogManagement getInstance() {
        return sInstance;
    }

    public synchronized void initEnableLog(LogConfigE[] enableLogs) {
        // Replaces the set rather than adding to it: a second call drops the categories of the
        // first, and null leaves every category off.
        mEnabled.clear();
        if (enableLogs != null) {
            for (LogConfigE config : enableLogs) {
                mEnabled.add(config.getValue());
            }
        }
    }

    public synchronized boolean isDisEnable(String value) {
        // Returns true for any key that is not enabled, including every key before the first
        // initEnableLog call.
        return !mEnabled.contains(value);
    }
}
