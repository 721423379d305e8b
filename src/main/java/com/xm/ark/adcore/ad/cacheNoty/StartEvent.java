/*
 * Immutable flag that AdCacheMonitor posts on EventBus or passes straight to checkStartEvent: true
 * may start its countdown, false cancels it.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

/**
 * 启动或停止缓存更新任务的事件
 */
public class StartEvent {
    private final boolean start;

    public StartEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        boolean result = start;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
