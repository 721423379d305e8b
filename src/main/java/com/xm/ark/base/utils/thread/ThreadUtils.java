/*
 * Posts work to the main thread or to a single shared background thread. Both use Handlers, so
 * tasks posted to the same thread run one at a time in posting order.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程工具：主线程与全局工作线程
 */
public final class ThreadUtils {

    /**
     * Bound to the main looper when the class loads, so posting works from any thread.
     */
    private static final Handler sUIHandler = new Handler(Looper.getMainLooper());
    private static Handler sGlobalWorkHandler;

    private ThreadUtils() {
    }

    /**
     * The background thread is created on the first call only. synchronized stops two threads
     * racing here from each starting their own HandlerThread.
     */
    private static synchronized Handler getGlobalWorkHandler() {
        if (sGlobalWorkHandler == null) {
            HandlerThread thread = new HandlerThread("global-work-thread");
            thread.start();
            // getLooper waits until the started thread has made its looper, so the Handler is
            // never built on a null looper.
            sGlobalWorkHandler = new Handler(thread.getLooper());
        }
        return sGlobalWorkHandler;
    }

    public static void runInUIThread(Runnable runnable) {
        // Defaults to running at once when the caller is already on the main thread.
        runInUIThread(runnable, true);
    }

    /**
     * @param runIfInUIThread 已在主线程时是否直接执行；为 false 时总是投递到主线程队列
     */
    public static void runInUIThread(Runnable runnable, boolean runIfInUIThread) {
        if (runIfInUIThread && Looper.myLooper() == Looper.getMainLooper()) {
            // This runs synchronously, so the task finishes before the method returns. A false
            // flag always defers it to the main queue instead.
            runnable.run();
        } else {
            sUIHandler.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        sUIHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeFromUiThread(Runnable runnable) {
        // Only removes tasks still waiting in the main queue, for example ones posted with a
        // delay. A task already running is not stopped.
        sUIHandler.removeCallbacks(runnable);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        // Tasks run one after another on the single background thread, so a long task delays every
        // later one.
        getGlobalWorkHandler().post(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        getGlobalWorkHandler().postDelayed(runnable, delayMillis);
    }
}
