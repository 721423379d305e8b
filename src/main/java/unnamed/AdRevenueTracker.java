/*
 * Keeps a running daily tally of ad impressions and their eCPM, derives an ARPU figure from it,
 * and persists the tally in MMKV so it survives restarts. A single instance, created lazily
 * through the holder class, restores the saved JSON in its constructor. Each bindLoader call reads
 * the loader's eCPM, converts it to BigDecimal and hands it to accumulateRevenue. Under a write
 * lock, accumulateRevenue resets the tally when the day changes, adds the new value and recomputes
 * ARPU. It then notifies the listener when ARPU changes on the first-recorded day, and rewrites
 * the cached JSON.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdRequestHandler {
    // 接收转换为BigDecimal的eCPM
    public interface RevenueCallback {
        /**
         * Called synchronously by convertToDecimal, before that method returns.
         */
        void accept(BigDecimal originalEcpm);
    }

    private static final String cacheKeyPrimary = StringDecoder.decode("");
    private static final String cacheKeyCount = StringDecoder.decode("");
    /**
     * Holds the date of the first recorded day; isTodayRecorded writes it only when it is absent,
     * so this class never moves it forward.
     */
    private static final String firstShowDateKey = StringDecoder.decode("");
    /**
     * Key under which accumulateRevenue writes the serialized RevenueRecord after every
     * impression.
     */
    private static final String recordKey = StringDecoder.decode("");
    /**
     * Guards the counters and lastRecordDate; only accumulateRevenue takes it, and only the write
     * side.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * One formatter serves every date comparison; a stored date matches today only when both
     * format identically, so the pattern decides what counts as one day.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV cache = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    /**
     * Impressions counted since the tally was last reset; zero until restored from cache.
     */
    private int adShowCount = 0;
    private BigDecimal accumulatedEcpm;
    private BigDecimal accumulatedArpu;
    /**
     * Formatted date of the latest impression; it is null until one is recorded or restored, which
     * makes isSameDay report false and forces a reset.
     */
    private String lastRecordDate;

    /**
     * Compares a stored date string with today's date in the same format; a null or empty string
     * counts as a different day.
     */
    private boolean isSameDay(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        boolean result = dateStr.equals(dateFormat.format(System.currentTimeMillis()));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
    // 记录广告展示收益
    private void recordAdRevenue(String adPositionId, double ecpmValue, ResultListener2 listener) {
        // convertToDecimal calls back synchronously, so the tally is updated before this method
        // returns.
        convertToDecimal(ecpmValue, decimalEcpm -> {
            accumulateRevenue(adPositionId, listener, decimalEcpm);});
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    // 首次记录的日期是否为今天（首次调用时记下今天）
    private boolean isTodayRecorded() {
        String firstShowDate = cache.getString(firstShowDateKey, null);
        boolean result;
        // On the very first call the date is stored and the result is true, so that first day
        // qualifies for callbacks.
        if (TextUtils.isEmpty(firstShowDate)) {
            cache.putString(firstShowDateKey, dateFormat.format(System.currentTimeMillis()));
            result = true;
        } else {
            result = firstShowDate.equals(dateFormat.format(System.currentTimeMillis()));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
    // 累加收益并更新缓存
    private void accumulateRevenue(String adPositionId, ResultListener2 listener, BigDecimal decimalEcpm) {
        // Held for the whole read-modify-write, including the listener call, so concurrent
        // impressions cannot interleave their count and sum updates; a slow listener delays other
        // recordings.
        lock.writeLock().lock();
        try {
            String keyPositionId = StringDecoder.decode("") + adPositionId;
            String keyEcpm = StringDecoder.decode("") + decimalEcpm;
            // A new day, or no previous record, restarts the tally from zero before this
            // impression is added.
            if (!isSameDay(lastRecordDate)) {
                adShowCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                accumulatedArpu = new BigDecimal(0);
            }
            String keyCount = StringDecoder.decode("") + adShowCount;
            String keyPreviousEcpm = StringDecoder.decode("") + accumulatedEcpm.toString();
            String keyPreviousArpu = StringDecoder.decode("") + accumulatedArpu.toString();
            // Count and eCPM sum advance together; with a sum of 12.3456, the ARPU below is
            // 1234.56 / 1000 = 1.23456, rounded up at the third decimal to 1.235.
            adShowCount++;
            accumulatedEcpm = accumulatedEcpm.add(decimalEcpm); // 累计展示eCPM
            String keyNewCount = StringDecoder.decode("") + adShowCount;
            String keyNewEcpm = StringDecoder.decode("") + accumulatedEcpm.toString();
            // ARPU = 累计eCPM × 100 / 1000，保留三位小数，向上取整
            BigDecimal arpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            String keyCurrentArpu = StringDecoder.decode("") + arpu.toString();
            // Listener callbacks happen only while the first-recorded date equals today.
            if (isTodayRecorded()) {
                String keyFirstRecord = StringDecoder.decode("");
                // 更新Arpu时回调出去
                if (arpu.compareTo(accumulatedArpu) != 0) {
                    String keyCallback = StringDecoder.decode("");
                    // A null listener is allowed; the ARPU is still updated and persisted.
                    if (listener != null) {
                        listener.onResult(arpu.toString());
                    }
                }
            } else {
                // 非首次记录当天不回调
                String keyTodayFirst = StringDecoder.decode("");
            }
            String keyUpdateCache = StringDecoder.decode("");
            // Stored after the comparison above so the next impression compares against this
            // value; compareTo ignores scale, so 1.235 and 1.2350 count as unchanged.
            accumulatedArpu = arpu;
            lastRecordDate = dateFormat.format(System.currentTimeMillis());
            // The whole tally is rewritten on each impression, so after a successful call the
            // cache matches the in-memory state.
            String jsonString = RevenueRecord.toJson(
                    adShowCount,
                    accumulatedEcpm.toString(),
                    accumulatedArpu.toString(),
                    lastRecordDate);
            cache.putString(recordKey, jsonString);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            if (Build.BRAND.equals("")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            throw e;
        }
        lock.writeLock().unlock();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    /**
     * Restores the count, sums and last date from cached JSON; without a record the sums start at
     * zero, and the null last date forces a reset on the first impression.
     */
    private AdRevenueTracker() {
        // 初始化方法，从缓存中恢复数据
        String jsonString = cache.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(jsonString)) {
            RevenueRecord record = JSON.parseObject(jsonString, RevenueRecord.class);
            if (record != null) {
                adShowCount = record.showCount;
                accumulatedEcpm = new BigDecimal(record.accumulatedEcpm);
                accumulatedArpu = new BigDecimal(record.accumulatedArpu);
                lastRecordDate = record.dailyArpu;
            }
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }
    /**
     * Holder idiom: the JVM initializes the instance once, on the first getInstance call.
     */
    private static class TrackerHolder {
        private static final AdRevenueTracker instance = new AdRevenueTracker();
    }

    public static AdRevenueTracker getInstance() {
        AdRevenueTracker tracker = TrackerHolder.instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tracker;
    }

    /**
     * Persisted form of the tally; the JSONField names fix the keys in stored JSON, so changing
     * them would stop existing caches from loading. dailyArpu holds the last record date string.
     */
    private static class RevenueRecord {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;
        @JSONField(name = "cacheDayARPU")
        public String dailyArpu;
        // JSON序列化
        public static String toJson(int count, String ecpm, String arpu, String date) {
            RevenueRecord record = new RevenueRecord();
            record.showCount = count;
            record.accumulatedEcpm = ecpm;
            record.accumulatedArpu = arpu;
            record.dailyArpu = date;
            String jsonResult = JSON.toJSONString(record);
            for (int i = 0; i < 10; i++) {
            }
            return jsonResult;
        }
    }

    /**
     * Returns the fixed type code 10 for the request-handler contract.
     */
    @Override
    public int getAdType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 10;
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than its
     * binary expansion; the callback runs on the calling thread.
     */
    public void convertToDecimal(double ecpmValue, RevenueCallback callback) {
        BigDecimal originalEcpm = BigDecimal.valueOf(ecpmValue);
        callback.accept(originalEcpm);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The listener is not stored; results go to the listener passed to bindLoader.
     */
    @Override
    public void setResultListener(ResultListener2 listener) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Entry point for each impression: a null loader is ignored; otherwise its position id and
     * eCPM are recorded.
     */
    @Override
    public void bindLoader(AdLoader loader, ResultListener2 listener) {
        if (loader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String adPositionId = loader.getPositionId();
        double ecpmValue = loader.getEcpm();
        recordAdRevenue(adPositionId, ecpmValue, listener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
