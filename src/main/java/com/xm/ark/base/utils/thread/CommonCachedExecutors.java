/*
 * Gives the whole app one shared cached thread pool.
 */
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公共缓存线程池
 */
public final class CommonCachedExecutors {

    /**
     * A cached pool makes new threads as needed and reuses idle ones, so tasks are not queued
     * behind each other. Every caller shares this single instance.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    private CommonCachedExecutors() {
    }

    public static ExecutorService getInstance() {
        return sExecutor;
    }

    public static void runInThread(Runnable runnable) {
        // Runs the task on a pool thread and returns at once.
        sExecutor.execute(runnable);
    }
}
