/*
 * Runs a task on the shared global worker thread when toWorkerThread is true, and posts it to the
 * UI thread otherwise.
 */
package unnamed;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 把任务交给主线程或工作线程执行
 */
public class ThreadDispatcher {

    public static void dispatch(Runnable runnable, boolean toWorkerThread) {
        if (toWorkerThread) {
            ThreadUtils.runInGlobalWorkThread(runnable);
        } else {
            ThreadUtils.runInUIThread(runnable);
        }
    }
}
