/*
 * Fans ad-related events and checks out to a fixed chain of two EventSink instances, created in
 * the constructor. A shared instance is built lazily with double-checked locking on a volatile
 * field, though the public constructor also allows separate instances. dispatchEvent and
 * dispatchPageEvent forward to every sink, and dispatchCounts pushes configuration to each sink by
 * its concrete type. dispatchCheck asks the sinks in order for a code and returns the first
 * positive one, or 0 when none gives one.
 */
package unnamed;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventDispatcher {
    /**
     * volatile makes sure the unlocked null test in getInstance never sees a partly built
     * instance.
     */
    private static volatile EventDispatcher instance;
    private ArrayList<EventSink> listeners = new ArrayList<>();

    public EventDispatcher() {
        // Order matters: dispatchCheck consults the rate limiter before the daily filter, so a
        // positive code from the limiter hides any code the filter would give.
        listeners.add(new ActionRateLimiter());
        listeners.add(new DailyLimitFilter());
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    public void logEvent(String eventCode, String remark) {
        String key = StringDecoder.decode("") + eventCode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void dispatchEvent(String eventType, String actionName, String adPositionId, int adRequestCount, String userId) {
        Iterator<EventSink> it = listeners.iterator();
        while (it.hasNext()) {
            EventSink listener = it.next();
            listener.recordEvent(eventType, actionName, adPositionId, adRequestCount, userId);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void dispatchPageEvent(String eventType, String actionName, String adPositionId) {
        Iterator<EventSink> it = listeners.iterator();
        while (it.hasNext()) {
            EventSink listener = it.next();
            listener.logEvent(eventType, actionName, adPositionId);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void dispatchCounts(int maxPerDay, int punishThreshold, int entryType, List<String> adPositionIds) {
        Iterator<EventSink> it = listeners.iterator();
        while (it.hasNext()) {
            EventSink listener = it.next();
            // maxPerDay and punishThreshold go only to the rate limiter, and entryType and
            // adPositionIds only to the daily filter.
            if (listener instanceof ActionRateLimiter) {
                ((ActionRateLimiter) listener).setLimit(maxPerDay, punishThreshold);
            } else if (listener instanceof DailyLimitFilter) {
                ((DailyLimitFilter) listener).setConfig(entryType, adPositionIds);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int dispatchCheck(String eventType, String actionName, String adPositionId, boolean isAdLoaded, boolean isRequestFrequent) {
        Iterator<EventSink> it = listeners.iterator();
        while (it.hasNext()) {
            EventSink listener = it.next();
            int code = listener.resolveCode(eventType, actionName, adPositionId, isAdLoaded, isRequestFrequent);
            // Zero and negative codes count as a pass. For example, if the limiter returns -1 and
            // the filter returns 3, the method returns 3.
            if (code > 0) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return code;
            }
        }
        for (int i = 0; i < 10; i++) {}
        return 0;
    }
}
