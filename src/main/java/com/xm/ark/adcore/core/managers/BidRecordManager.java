/*
 * Keeps at most one bid record per integer ad position id and persists the whole map as JSON in an
 * MMKV store, so records survive restarts. The singleton's constructor reloads stored records.
 * recordBid replaces an entry only under set conditions, markShowed flags it as shown, and
 * getBidInfo turns a live entry into string pairs or drops it once it is older than 24 hours. Each
 * change queues saveAsync, which rewrites the full map on the global worker thread.
 */
package com.xm.ark.adcore.core.managers;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 竞价结果记录管理器
 *
 */
public class BidRecordManager {

    private static final String TAG_A = StringDecoder.decode("");
    private static final String TAG_B = StringDecoder.decode("");
    private static final String STORE_KEY = StringDecoder.decode("");
    /**
     * A concurrent map lets persist iterate it on the worker thread while callers add, replace or
     * remove entries, without a ConcurrentModificationException.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    private final MMKV store;

    private BidRecordManager() {
        store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        load();
    }

    /**
     * The holder class is initialized on the first getInstance call, so the store is opened and
     * load runs once, with JVM class initialization making it thread-safe.
     */
    private static final class InstanceHolder {
        private static final BidRecordManager INSTANCE = new BidRecordManager();
    }

    public static BidRecordManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    private void load() {
        // The empty default for a missing key makes the isEmpty check skip parsing on first run.
        String tmp = store.decodeString(STORE_KEY, "");
        if (!android.text.TextUtils.isEmpty(tmp)) {
            // The TypeReference keeps the Integer keys and BidRecordBean values typed, so fastjson
            // builds beans through the no-argument constructor and public fields.
            Map<Integer, BidRecordBean> hashMap = JSON.parseObject(tmp, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (hashMap != null && !hashMap.isEmpty()) {
                bidRecords.putAll(hashMap);
            }
        }
    }

    private void saveAsync() {
        // Each call queues a full rewrite, and several changes in a row each serialize the whole
        // map, so the last write stored holds the latest state.
        ThreadUtils.runInGlobalWorkThread(this::persist);
    }

    private void persist() {
        String value = JSON.toJSONString(bidRecords);
        store.encode(STORE_KEY, value);
    }

    /**
     * 记录竞价信息
     */

    public void recordBid(
            boolean isRealWin,
            String vendorAdBuyId,
            String prefix2AdId,
            String realEcpm,
            String prefix1AdId,
            int posId, double win_ecpm,String outShowId,boolean
                                  isShowed, long requestTime) {
        if (prefix2AdId == null || prefix1AdId == null) {
            return;
        }

        // Example: a stored record with the same session, not expired, ecpm 1.5 is replaced by
        // win_ecpm 2.0 but kept for win_ecpm 1.5, because the comparison is strict.
        BidRecordBean recordBean = bidRecords.get(posId);

        // 无记录、记录过期、会话不同或出价更高时覆盖旧记录
        boolean need = recordBean == null
                || isExpired(recordBean)
                || !vendorAdBuyId.equals(recordBean.sessionId)
                || recordBean.ecpm < win_ecpm;

        if (need) {
            // Arguments map by position: vendorAdBuyId to sessionId, prefix2AdId to
            // sourceSessionId, realEcpm to adPosId, prefix1AdId to adPositionId, posId to
            // adPosType, outShowId to sourceType.
            recordBean = new BidRecordBean(vendorAdBuyId, prefix2AdId, realEcpm, prefix1AdId, posId, win_ecpm, outShowId, isShowed, requestTime);
            bidRecords.put(posId, recordBean);
            saveAsync();
        }
    }

    /**
     * 声明广告已经展示
     */
    public void markShowed(String vendorAdBuyId, String outAppId, int posId) {
        BidRecordBean recordBean = bidRecords.get(posId);
        // outAppId is matched against sourceSessionId, the prefix2AdId stored by recordBid, and
        // the bean is changed in place before the map is saved again.
        if (recordBean != null && outAppId != null && outAppId.equals(recordBean.sourceSessionId)) {
            recordBean.isShowed = true;
            saveAsync();
        }
    }

    /**
     * 获取竞价记录信息
     *
     * @return 未找到相关信息或记录已过期时返回null
     */

    public ArrayMap<String, String> getBidInfo(int posId, boolean isHubShowId) {
        // Stays null when there is no record or the record has expired.
        ArrayMap<String, String> result = null;
        BidRecordBean recordBean = bidRecords.get(posId);
        if (recordBean != null) {
            if (!isExpired(recordBean)) {
                result = new ArrayMap<>();
                // sourceType picks one of four fixed entries, and any other value, null included,
                // falls to the final else.
                if (StringDecoder.decode("").equals(recordBean.sourceType)) {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(recordBean.sourceType)) {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(recordBean.sourceType)) {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(recordBean.sourceType)) {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                // Adds the configured increment, scales by 100 and truncates: ecpm 3.0 plus 0.5
                // gives "350", while a sum near 1.257 gives about 125.7 and becomes "125".
                result.put(StringDecoder.decode(""), "" + (int) ((recordBean.ecpm + AdConfigManager.getInstance().getWinPriceIncrement().doubleValue()) * 100.0));
                result.put(StringDecoder.decode(""), isHubShowId ? StringDecoder.decode("") : StringDecoder.decode(""));
                result.put(StringDecoder.decode(""), recordBean.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));
            } else {
                // 清除旧数据
                bidRecords.remove(posId);
                // Expired records leave the map only here or when recordBid overwrites them, so
                // the removal is saved as well.
                saveAsync();
            }
        }
        return result;
    }

    /**
     * 广告数据是否过期（超过24小时）
     */
    private boolean isExpired(BidRecordBean recordBean) {
        // 1000*60*60*24 is 86,400,000 ms and fits in an int. requestTime must be epoch
        // milliseconds, and a time in the future gives a negative difference, which never counts
        // as expired.
        boolean isJmp = (System.currentTimeMillis() - recordBean.requestTime) > 1000 * 60 * 60 * 24;
        return isJmp;
    }

    @Keep
    private static class BidRecordBean {
        public String sessionId;
        public String sourceSessionId;
        public String adPosId;
        public String adPositionId;
        public int adPosType;
        public long requestTime;
        public double ecpm;
        public boolean isShowed;
        public String sourceType;

        public BidRecordBean(){}

        public BidRecordBean(String sessionId, String sourceSessionId, String adPosId, String adPositionId, int adPosType, double ecpm, String sourceType, boolean isShowed, long requestTime) {
            this.sessionId = sessionId;
            this.sourceSessionId = sourceSessionId;
            this.adPosId = adPosId;
            this.adPositionId = adPositionId;
            this.adPosType = adPosType;
            this.ecpm = ecpm;
            this.sourceType = sourceType;
            this.isShowed = isShowed;
            this.requestTime = requestTime;
        }
    }

}
