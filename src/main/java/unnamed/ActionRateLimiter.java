/*
 * Limits how many matching actions may happen within a sliding time window. logEvent puts a key
 * built from the event and logger into a pending set. recordEvent moves a pending key into a queue
 * of elapsed-realtime stamps. resolveCode first drops stamps older than the window, then returns 6
 * to block when queued stamps plus pending keys reach maxCount, and returns 0 otherwise. All three
 * entry points do nothing until setLimit has enabled the limiter, and they act only when the
 * handler equals a fixed decoded name.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 动作频率限制器
 * 实现事件监听接口
 * 记录用户的特定行为，限制在一定时间窗口内的动作次数
 */
public class ActionRateLimiter implements EventSink {
    /**
     * Keys logged but not yet recorded; each one already counts toward the limit until recordEvent
     * removes it.
     */
    private Set recordedKeys = new HashSet<>();
    /**
     * Oldest stamp sits at the head because offer appends at the tail and elapsedRealtime never
     * goes backwards, which is what evictExpired relies on.
     */
    private LinkedList<Long> timestamps = new LinkedList<>(); // 操作时间戳
    private int windowSeconds = 0; // 时间窗口
    private int maxCount = 0; // 允许的最大操作次数
    /**
     * Written only by setLimit, and true only when both windowSeconds and maxCount are positive.
     */
    private boolean enabled = false; // 是否开启拦截

    /**
     * Returns 0 to allow or 6 to block. When the limiter is disabled, the handler differs or
     * isLick is true, it returns 0 without reading or changing any state.
     */
    @Override
    public int resolveCode(String clokHead, String handler, String event, boolean isLick, boolean isCustom) {
        if (!enabled) {
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        if (!StringDecoder.decode("").equals(handler)) {
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        if (isLick) {
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        // 监听主要事件，决定是否拦截
        evictExpired(); // 移除过期的动作
        // Pending keys take a slot, so an action that was logged but not yet recorded already
        // narrows the limit.
        int futureTimesSize = timestamps.size() + recordedKeys.size(); // 预估这次动作执行后队列总量

        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));
        buffer.append(clokHead).append(StringDecoder.decode(""));
        buffer.append(timestamps.size()).append(StringDecoder.decode(""));
        buffer.append(StringDecoder.decode(""));
        buffer.append(recordedKeys.size()).append(StringDecoder.decode(""));

        // The check uses >=, so it blocks at the limit itself: with maxCount 3, two live stamps
        // and one pending key give 3 >= 3, and the action is blocked.
        if (futureTimesSize >= maxCount) {
            buffer.append(StringDecoder.decode(""));
            EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), buffer.toString());
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 6; // 拦截此次动作
        }
        // 允许动作
        EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), buffer.toString());
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * Only a key that logEvent added and that has not yet been recorded produces a stamp. A
     * repeated record, or one with no prior logEvent, adds nothing because remove returns false.
     */
    @Override
    public void recordEvent(String event, String logger, String handler, int count, String timeWindow) {
        if (!enabled) {
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (!StringDecoder.decode("").equals(handler)) {
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String key = buildKey(event, logger);
        if (recordedKeys.remove(key)) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The set collapses duplicates, so logging the same event and logger twice before recording
     * counts once.
     */
    @Override
    public void logEvent(String event, String logger, String handler) {
        if (!enabled) {
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (!StringDecoder.decode("").equals(handler)) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        String key = buildKey(event, logger);
        recordedKeys.add(key);
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Polls from the head while a stamp's age is at least windowSeconds * 1000 ms. With
     * windowSeconds 60, a stamp exactly 60000 ms old is removed and one 59999 ms old stays, which
     * ends the loop.
     */
    private void evictExpired() {
        // 滑动窗口，移除过期的操作时间戳
        Long oldest = timestamps.peekFirst();
        while (oldest != null && SystemClock.elapsedRealtime() - oldest >= windowSeconds * 1000) {
            timestamps.poll();
            oldest = timestamps.peekFirst();
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * String concatenation turns a null event or logger into the text "null", so null inputs still
     * form a key.
     */
    private String buildKey(String event, String logger) {
        String keys =  event + StringDecoder.decode("") + logger;
        for(int i = 0; i < 10; i++) {}
        return keys;
    }

    /**
     * Zero or a negative value for either argument disables the limiter. Stamps and pending keys
     * already held are kept, not cleared. The new settings are reported through EventDispatcher.
     */
    public void setLimit(int windowSeconds, int maxCount) {
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        this.enabled = windowSeconds > 0 && maxCount > 0;
        EventDispatcher.getInstance().logEvent(StringDecoder.decode(""),
                StringDecoder.decode("") + windowSeconds + StringDecoder.decode("") + maxCount + StringDecoder.decode("") + StringDecoder.decode(enabled ? "" : "") + StringDecoder.decode(""));
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
