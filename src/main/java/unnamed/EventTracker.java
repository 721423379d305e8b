/*
 * Counts ad impressions in an atomic counter and reports the accumulated total as one JSON event,
 * resetting the count each time.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 记录广告展示次数，定时（{@link StatsReporter}）上报一次后清零
 */
public class EventTracker {

    private static final EventTracker instance = new EventTracker();

    private final AtomicInteger showCount = new AtomicInteger();

    public static EventTracker getInstance() {
        return instance;
    }

    public void trackAdShow(AdLoader adLoader) {
        showCount.incrementAndGet();
    }

    public void reportUsage() {
        // getAndSet reads and clears in one step, so impressions counted while a report runs go
        // into the next report.
        int count = showCount.getAndSet(0);
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.sendEvent(StringDecoder.decode(""), json);
    }
}
