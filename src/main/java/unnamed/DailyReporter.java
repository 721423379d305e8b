/*
 * Lazily created singleton that sends one active-day event through SensorsTracker each time report
 * is called.
 */
package unnamed;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsTracker;

/**
 * 每天一次的上报（SensorsTracker 在当天首个启动/退出事件时调用）
 */
public class DailyReporter {

    private static DailyReporter instance;

    public static synchronized DailyReporter getInstance(Context context) {
        if (instance == null) {
            instance = new DailyReporter();
        }
        return instance;
    }

    /**
     * 上报当天的活跃事件（事件名与别的事件名一样被去掉了）
     */
    public void report() {
        // Passes null as the event properties.
        SensorsTracker.trackEvent(StringDecoder.decode(""), null);
    }
}
