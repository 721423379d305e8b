/*
 * Runs a Runnable on an Android Handler, first after an initial delay and then every interval,
 * rescheduling itself after each run. A preference flag records that the first delayed run has
 * happened, so later starts wait only the interval. schedule stores the task and timings and calls
 * start; start posts only while ready is true and then clears it; stop cancels the pending run and
 * sets ready again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

class RepeatTask {
    private Runnable task;
    private long delayMs;
    private long intervalMs;
    private Handler handler = new TaskHandler();

    private boolean ready;
    private SharePrefenceUtils prefs;
    /**
     * Loaded from preferences in the constructor and saved by markFirstRunDone, so it persists
     * across instances.
     */
    private boolean firstRunDone;

    public RepeatTask() {
        prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        firstRunDone = prefs.getBoolean(StringDecoder.decode(""), false);
        ready = true;
    }

    private void markFirstRunDone() {
        firstRunDone = true;
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    void schedule(Runnable r, long delayMs, long intervalMs) {
        task = r;
        this.delayMs = delayMs;
        this.intervalMs = intervalMs;
        start();
    }

    void start() {
        // The ready guard keeps a second start from posting a duplicate chain; only stop sets
        // ready back to true.
        if (ready) {
            if (!firstRunDone) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        ready = false;
    }

    void stop() {
        handler.removeMessages(3);
        StringDecoder.decode("");
        StringDecoder.decode("");
        ready = true;
    }

    void runTask() {
        // Cancels the pending chain before running now, which leaves ready true so the next start
        // schedules again.
        stop();
        task.run();
        if (!firstRunDone) {
            markFirstRunDone();
        }
    }

    private class TaskHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Replaces any pending run with one that is a full interval away.
                    removeMessages(3);
                    sendEmptyMessageDelayed(3, intervalMs);
                    break;
                case 1:
                    //首次执行：arg1 标记为首次延迟
                    Message message = Message.obtain();
                    message.what = 3;
                    // Tags the first delayed run with arg1 so case 3 can recognise it.
                    message.arg1 = (int) delayMs;
                    sendMessageDelayed(message, delayMs);
                    break;
                case 2:
                    sendEmptyMessageDelayed(3, intervalMs);
                    break;
                case 3:
                    task.run();
                    // With delayMs 5000 the tagged message has arg1 5000 and matches; later runs
                    // come from sendEmptyMessageDelayed with arg1 0, so they do not match.
                    if (msg.arg1 == delayMs) {
                        markFirstRunDone();
                    }
                    // The chain continues indefinitely until stop removes the pending message with
                    // what 3.
                    sendEmptyMessageDelayed(3, intervalMs);
                    break;
            }
        }
    }
}
