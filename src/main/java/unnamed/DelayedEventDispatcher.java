/*
 * Queues stat events and data in a StatSyncHandler and flushes them on a Handler after a 15-second
 * delay. The scheduled flag lets only one delayed flush be pending at a time, and run clears it
 * before flushing. The constructor requests store initialisation and an upload, then arms the
 * first delayed flush.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 批量数据处理队列
 */

public final class DelayedEventDispatcher implements StatTracker, Runnable, StatListener {

    /**
     * 15 seconds converts to 15000 ms, the wait between arming a flush and its run.
     */
    private static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);

    /**
     * Volatile, so the writes made by schedule and by run are seen across threads.
     */
    private volatile boolean scheduled;
    private final StatSyncHandler store;
    private Handler handler;

    public DelayedEventDispatcher(JsonResultCallback gzip) {
        super();
        // The store is given this instance as its StatListener.
        store = new StatSyncHandler(gzip, this);
        handler = StatUtils.createHandler(StringDecoder.decode(""));
        store.requestInit();
        store.requestUpload(1);
        //队列调度请求
        schedule(1);
    }

    /**
     * 日志加入队列
     */
    @Override
    public void track(String event, JSONObject attrs) {
        store.enqueueStat(event, attrs);
        // Every tracked event requests an upload with argument 20 and then calls schedule.
        // Repeated calls within the 15-second window post no extra flush because schedule returns
        // early while one is pending.
        store.requestUpload(20);
        schedule(3);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void flush() {
        store.flush();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 延迟发起一次刷新，已在等待时不重复发起
     */
    @Override
    public void schedule(int what) {
        StatUtils.log(StringDecoder.decode("") + what);
        if (scheduled) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        scheduled = true;
        StatUtils.log(StringDecoder.decode("") + what);
        handler.postDelayed(this, DELAY_MILLIS);
        for (int i = 0; i < 10; i++) {}
    }

    public void addData(JSONObject data) {
        store.enqueueEvent(data);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void run() {
        // The flag is cleared before flushing, so a schedule call made during or after this flush
        // can arm the next one.
        scheduled = false;
        store.flush();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
