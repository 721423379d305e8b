package com.xm.ark.support.functions.widget;

import com.xm.ark.adcore.core.AdCoreManager;

class Logger {

    static void logInfo(String logTag, String msg) {
        AdCoreManager.isDebug();
    }


    static void logWarning(String logTag, String msg) {
        AdCoreManager.isDebug();
    }
}
