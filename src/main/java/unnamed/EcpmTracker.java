/*
 * Keeps a running tally of ad impressions, summed eCPM and a derived ARPU for the current user,
 * restored from MMKV at construction and saved back as JSON after each impression. bindLoader
 * passes the loader's position id and eCPM to recordEcpm, which drops impressions from users
 * attributed more than a day ago and otherwise converts the eCPM and hands it to accumulate.
 * accumulate updates the shared counters under a write lock, notifies the listener when the ARPU
 * changes, and persists the new state.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 用户当天的ecpm上报统计
 */
public class EcpmTracker implements ReportCallback {

    private static final String storageKey = StringDecoder.decode("");
    private static final String auxKey = StringDecoder.decode("");

    /**
     * Guards showCount, accumulatedEcpm and accumulatedArpu, which accumulate reads and replaces
     * together.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    // 当次广告展示次数
    private int showCount = 0;
    // 当前ecpm累计值
    private BigDecimal accumulatedEcpm;
    // 当前的arpu值
    private BigDecimal accumulatedArpu;

    /**
     * Restores saved state when the stored JSON is present and parses; otherwise the count stays 0
     * and both totals fall back to zero below.
     */
    public EcpmTracker() {
        String store = this.store.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(store)) {
            EcpmState ecpmState = JSON.parseObject(store, EcpmState.class);
            if (ecpmState != null) {
                showCount = ecpmState.adShowCount;
                accumulatedEcpm = new BigDecimal(ecpmState.ecpmTotal);
                accumulatedArpu = new BigDecimal(ecpmState.arpuTotal);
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
     * 计算用户收益，并且落库
     */
    private void recordEcpm(String adId, double ecpm, ReportCallback.ReportResult listener) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int; a user attributed more
            // than a day ago is not counted at all. With no user service the check is skipped and
            // the impression is counted.
            if (System.currentTimeMillis() - attributionTime > 24 * 60 * 60 * 1000) {
                // 不在一天内的用户不走展示上报。
                StringDecoder.decode("");
                if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }
        // Accumulation runs inside the callback given to AdRevenueTracker, with the decimal it
        // produces from the raw eCPM.
        AdRevenueTracker.getInstance().convertToDecimal(ecpm, decimal -> accumulate(adId, userService, listener, decimal));
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void accumulate(String adId, IUserService userService, ReportCallback.ReportResult listener, BigDecimal decimal) {
        // The write lock is released exactly once: in the catch before rethrowing, or after the
        // try on normal completion.
        lock.writeLock().lock();
        try {
            String adIdMessage = StringDecoder.decode("") + adId;
            String decimalMessage = StringDecoder.decode("") + decimal;
            String countBeforeMessage = StringDecoder.decode("") + showCount;
            String ecpmBeforeMessage = StringDecoder.decode("") + accumulatedEcpm.toString();
            String arpuBeforeMessage = StringDecoder.decode("") + accumulatedArpu.toString();
            showCount++;
            accumulatedEcpm = accumulatedEcpm.add(decimal);
            String countAfterMessage = StringDecoder.decode("") + showCount;
            String ecpmAfterMessage = StringDecoder.decode("") + accumulatedEcpm.toString();
            // ARPU is the summed eCPM times 100 divided by 1000, kept to 3 decimals and rounded
            // away from zero; a total of 12.3456 gives 1234.56 / 1000 = 1.23456, stored as 1.235.
            BigDecimal arpu = accumulatedEcpm.
                    multiply(BigDecimal.valueOf(100)).
                    divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            String arpuMessage = StringDecoder.decode("") + arpu.toString();
            // The listener is told only when a user service exists, the user is still within a day
            // of attribution and the ARPU differs from the previous value, so repeated equal
            // values are reported once.
            if (userService != null) {
                long attributionTime = userService.getUserAttributionTime();
                if (System.currentTimeMillis() - attributionTime > 24 * 60 * 60 * 1000) {
                    StringDecoder.decode("");
                } else {
                    if (arpu.compareTo(accumulatedArpu) != 0) {
                        StringDecoder.decode("");
                        if (listener != null)
                            listener.onResult(arpu.toString());
                    }
                }
            }
            StringDecoder.decode("");
            // The ARPU is stored whether or not the listener was called, so the next comparison is
            // against this value.
            accumulatedArpu = arpu;
            String updatedState = EcpmState.toJson(
                    showCount,
                    accumulatedEcpm.toString(),
                    accumulatedArpu.toString());
            // Saves the count and both totals as strings, so BigDecimal precision survives the
            // JSON round trip.
            store.encode(auxKey, updatedState);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        lock.writeLock().unlock();
        for (int i = 0;
             i < 10;
             i++) {
        }
    }

    @Override
    public int getAdType() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 10029;
    }

    /**
     * The listener given here is not kept; results go only to the listener passed with each
     * bindLoader call.
     */
    @Override
    public void setResultListener(ReportCallback.ReportResult listener) {
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Entry point per loaded ad: the loader's position id and eCPM drive one accumulation step.
     */
    @Override
    public void bindLoader(AdLoader loader, ReportCallback.ReportResult listener) {
        recordEcpm(loader.getPositionId(), loader.getEcpm(), listener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * JSON shape of the saved state; the JSONField names are the keys written to and read from
     * storage.
     */
    private static class EcpmState {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String ecpmTotal;
        @JSONField(name = "accumulativeARPU")
        public String arpuTotal;

        /**
         * Builds a state object from the given values and serialises it with fastjson.
         */
        public static String toJson(int adShowCount, String ecpmTotal, String arpuTotal) {
            EcpmState ecpmState = new EcpmState();
            ecpmState.adShowCount = adShowCount;
            ecpmState.ecpmTotal = ecpmTotal;
            ecpmState.arpuTotal = arpuTotal;
            String result = JSON.toJSONString(ecpmState);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }
    }
}
