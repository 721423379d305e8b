/*
 * Keeps the start and end timestamps of the last traffic-limit period in the private traffic_limit
 * preferences file, one long key each. Writes use apply, so they are queued and return at once.
 * Reads fall back to 0 when a key was never written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 网页记录的流量限额时段：上次的开始与结束时间戳（未记录时为 0）
 */
public class TrafficLimitStore {

    private static final String PREFS = "traffic_limit";
    private static final String KEY_START = "last_start_timestamp";
    private static final String KEY_END = "last_end_timestamp";

    public static void saveLastStartTimestamp(Context context, long timestamp) {
        prefs(context).edit().putLong(KEY_START, timestamp).apply();
    }

    public static void saveLastEndTimestamp(Context context, long timestamp) {
        prefs(context).edit().putLong(KEY_END, timestamp).apply();
    }

    public static long getLastStartTimestamp(Context context) {
        // A result of 0 means either that nothing was recorded or that 0 was stored; callers
        // cannot tell these apart.
        return prefs(context).getLong(KEY_START, 0L);
    }

    public static long getLastEndTimestamp(Context context) {
        return prefs(context).getLong(KEY_END, 0L);
    }

    /**
     * Looked up on every call; the framework hands back the same cached SharedPreferences object
     * for a given name.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
