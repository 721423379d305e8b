/*
 * Process-wide entry point for statistics events. send runs an optional JsonValidator and passes
 * the events it accepts to a StatCacheNetController; flush forwards straight to that controller.
 * The validator is volatile, so any thread may swap it at any time.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.support.JsonValidator;

import org.json.JSONObject;

/**
 * 统计事件分发：事件经校验后交给缓存上报（批量队列）
 */
public class StatisticsDispatcher {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile StatisticsDispatcher instance;

    private final StatSubmitter submitter;
    private volatile JsonValidator statistics;

    private StatisticsDispatcher(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        submitter = new StatCacheNetController(context.getApplicationContext());
    }

    /**
     * Only the context of the first call is used; the contexts of later calls are ignored.
     */
    public static StatisticsDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsDispatcher.class) {
                if (instance == null) {
                    instance = new StatisticsDispatcher(context);
                }
            }
        }
        return instance;
    }

    public void setStatistics(JsonValidator statistics) {
        this.statistics = statistics;
    }

    public void send(String event, JSONObject json) {
        // Reads the volatile field once, so a concurrent setStatistics cannot change it between
        // the null check and the call.
        JsonValidator validator = statistics;
        // With no validator every event passes; a validator that returns false drops the event
        // before the submitter sees it.
        if (validator != null && !validator.validate(event, json)) {
            return;
        }
        submitter.submit(event, json);
    }

    public void flush() {
        submitter.flush();
    }
}
