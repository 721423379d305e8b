/*
 * Stores ad data as JSON strings in key-value stores from MmkvFactory and reads it back with
 * fastjson. The per-position, per-type and per-source show counters are loaded through getters
 * that never return null, and each counter has its own save method that writes on a background
 * thread. Position, global, high-eCPM and ad-source-ID configuration are written on the caller's
 * thread. Most read failures become an ErrorStatBean reported through AdStatisticsReporter, and
 * write failures are dropped. saveGlobalConfig writes both the plain config and a
 * GlobalConfigCache wrapper, and isCacheExpired looks only at that wrapper.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorStatBean;
import com.xm.ark.adcore.utils.common.MmkvFactory;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.RsaKeys;
import unnamed.AdStatisticsReporter;

/**
 * 缓存相关的读取与存储
 */
public class AdCacheStore {

    //================================ 存储key start ==========================================
    public static final String defaultStoreKey = StringDecoder.decode("");
    /**
     * Name of a separate store that holds one entry per position key, used only by
     * getPositionConfig and savePositionConfig.
     */
    private final static transient String positionStoreName = StringDecoder.decode("");
    /**
     * Shared store for the show counters, the global config and its expiry wrapper, the
     * ad-source-ID config and the high-eCPM config; each of these uses its own key below.
     */
    private final static String cacheStoreName = StringDecoder.decode("");
    private static final String globalConfigKey = StringDecoder.decode("");
    private static final String globalConfigCacheKey = StringDecoder.decode("");
    /**
     * Used as both the store name and the entry key by getStringMap and saveStringMap.
     */
    private final static String stringMapKey = StringDecoder.decode("");
    private final static String adSourceIdConfigKey = StringDecoder.decode("");

    private static final String highEcpmConfigKey = StringDecoder.decode("");

    private static final String positionShowCountKey = StringDecoder.decode("");//广告位展示的数量
    private static final String typeShowCountKey = StringDecoder.decode("");//广告联盟每日/总展示的数量
    private static final String sourceShowCountKey = StringDecoder.decode("");//广告源每日展示的数量

    //================================ 存储key end ==========================================

    //================================ 存储读取操作 start ============================================

    /**
     * 获取策略展示的缓存，如果不存在则默认赋值！
     */
    @NonNull
    public static PositionShowCache getPositionShowCache() {
        PositionShowCache cache = null;
        // Declared outside the try block so the catch block can attach whatever text was read to
        // the error report; it stays null if the read itself failed.
        String raw = null;
        try {
            raw = MmkvFactory.create(cacheStoreName).decodeString(positionShowCountKey);
            if (!TextUtils.isEmpty(raw)) {
                cache = JSON.parseObject(raw, PositionShowCache.class);
            }
        } catch (Exception e) {
            ErrorStatBean errorStatBean = new ErrorStatBean();
            errorStatBean.rawData = raw;
            errorStatBean.source = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(errorStatBean);
        }
        // Covers three cases: nothing stored, an empty string, or a parse failure. The fresh cache
        // takes the current time as its creation time and starts with an empty map.
        if (cache == null) {
            cache = new PositionShowCache();
            cache.creationTime = System.currentTimeMillis();
            cache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }

        // 针对性的兼容
        if (cache.adPositionCurrentShowCountMap == null) {
            cache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        return cache;
    }

    /**
     * 存储广告位的展示次数缓存
     */
    public static void savePositionShowCount(PositionShowCache cache) {
        // The lambda captures the cache reference, and the JSON is built only when the task runs.
        // Changes made to the object after this call may therefore still be written, and the
        // caller returns before the write finishes.
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvFactory.create(cacheStoreName).encode(positionShowCountKey, JSON.toJSONString(cache));
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * 获取广告联盟展示的缓存
     */
    public static TypeShowCache getTypeShowCache() {
        TypeShowCache cache = null;
        String raw = null;
        try {
            raw = MmkvFactory.create(cacheStoreName).decodeString(typeShowCountKey);
            // There is no empty-text check here, unlike getPositionShowCache. A null result still
            // falls through to the default object below.
            cache = JSON.parseObject(raw, TypeShowCache.class);
        } catch (Exception e) {
            ErrorStatBean errorStatBean = new ErrorStatBean();
            errorStatBean.rawData = raw;
            errorStatBean.source = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(errorStatBean);
        }
        if (cache == null) {
            cache = new TypeShowCache();
            cache.creationTime = System.currentTimeMillis();
            cache.todayTypeShowCountMap = new ConcurrentHashMap<>();
            cache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            cache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        // Stored data that lacks any one of the three maps gets an empty map, so callers can
        // update counts without null checks.
        if (cache.todayTypeShowCountMap == null) {
            cache.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (cache.totalTypeShowCountMap == null) {
            cache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (cache.todayTypeShowCountMapExcludeBingomobi == null) {
            cache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }

        return cache;
    }

    /**
     * 保存广告联盟展示的缓存数量
     */
    public static void saveTypeShowCount(final TypeShowCache cache) {
        // Asynchronous for the same reason as savePositionShowCount: the object is serialized
        // later, on the executor thread.
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvFactory.create(cacheStoreName).encode(typeShowCountKey, JSON.toJSONString(cache));
            } catch (Exception ignored) {
            }
        });
    }


    public static PositionConfigBean getPositionConfig(String positionKey) {
        String raw = null;
        PositionConfigBean configBean = null;
        try {
            // Passing null as the default makes a missing entry skip parsing, and the method then
            // returns null.
            raw = MmkvFactory.create(positionStoreName).decodeString(positionKey, null);
            if (raw != null) {
                configBean = JSON.parseObject(raw, PositionConfigBean.class);
            }
        } catch (Exception e) {
            ErrorStatBean errorStatBean = new ErrorStatBean();
            errorStatBean.key = positionKey;
            errorStatBean.rawData = raw;
            errorStatBean.source = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(errorStatBean);
        }

        // Marks the bean as loaded from local storage, so callers can tell it apart from a freshly
        // fetched config.
        if (configBean != null) {
            configBean.setCache(true);
        }

        return configBean;
    }

    /**
     * 获取广告位对应的策略ID
     */
    public static String getStrategyId(String positionKey) {
        PositionConfigBean bean = getPositionConfig(positionKey);

        // A strategy ID is returned only when a config exists and its limitStg is empty. For
        // example, limitStg "x" gives null even if stgId is set, while an empty limitStg with
        // stgId "7" gives "7".
        if (bean == null || !TextUtils.isEmpty(bean.getLimitStg())) {
            return null;
        }
        return bean.getStgId();
    }

    /**
     * Synchronous, unlike the show-count saves. The serialize-and-write runs on the calling
     * thread.
     */
    public static void savePositionConfig(String key, PositionConfigBean adPositionConfigBean) {
        try {
            MmkvFactory.create(positionStoreName).encode(key, JSON.toJSONString(adPositionConfigBean));
        } catch (Exception ignored) {
        }
    }

    public static Map<String, String> getStringMap() {
        String raw = null;
        HashMap map = null;
        try {
            raw = MmkvFactory.create(stringMapKey).decodeString(stringMapKey, null);
            map = JSON.parseObject(raw, new com.alibaba.fastjson.TypeReference<HashMap<String, String>>() {
            });

        } catch (Exception e) {
            ErrorStatBean errorStatBean = new ErrorStatBean();
            errorStatBean.rawData = raw;
            errorStatBean.source = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(errorStatBean);
        }
        // Null when nothing is stored or parsing failed, so callers must handle a missing map.
        return map;
    }

    public static void saveStringMap(Map<String, String> map) {
        try {
            MmkvFactory.create(stringMapKey).encode(stringMapKey, JSON.toJSONString(map));
        } catch (Exception ignored) {
        }
    }

    /**
     * 保存广告配置当中的数据
     */
    public static void saveGlobalConfig(GlobalConfigBean globalConfigBean) {
        // Null configs or empty configs are not written. The previously saved global config and
        // its expiry wrapper stay in place.
        if (globalConfigBean == null
                || globalConfigBean.configs == null
                || globalConfigBean.configs.isEmpty()) {
            return;
        }

        try {
            MmkvFactory.create(cacheStoreName).encode(globalConfigKey, JSON.toJSONString(globalConfigBean));
        } catch (Exception ignored) {
        }
        // 缓存到一个新的地方，需要判断指定时间是否缓存过期
        cacheGlobalConfigCache(globalConfigBean);
    }


    /**
     * 获取广告联盟配置中的数据
     */
    public static GlobalConfigBean getGlobalConfig() {
        String raw = null;
        GlobalConfigBean globalConfigBean = null;
        try {
            raw = MmkvFactory.create(cacheStoreName).decodeString(globalConfigKey, null);
            // Null when nothing is stored or parsing failed. This read does not consult the expiry
            // wrapper.
            globalConfigBean = JSON.parseObject(raw, GlobalConfigBean.class);
        } catch (Exception e) {
            ErrorStatBean errorStatBean = new ErrorStatBean();
            errorStatBean.rawData = raw;
            errorStatBean.source = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(errorStatBean);
        }
        return globalConfigBean;
    }

    /**
     * 缓存广告位配置的缓存数据
     */
    private static void cacheGlobalConfigCache(GlobalConfigBean globalConfigBean) {

        if (globalConfigBean == null
                || globalConfigBean.configs == null
                || globalConfigBean.configs.isEmpty()) {
            return;
        }
        // The wrapper goes under its own key. Its isExpired result is what isCacheExpired reports,
        // independently of the plain config saved above.
        GlobalConfigCache cache = new GlobalConfigCache(globalConfigBean);
        try {
            MmkvFactory.create(cacheStoreName).encode(globalConfigCacheKey, JSON.toJSONString(cache));
        } catch (Exception ignored) {
        }

    }

    /**
     * 缓存数据是否过期
     *
     * @return true 缓存数据过期或没有值, false 缓存数据在有效期内
     */
    public static boolean isCacheExpired() {
        GlobalConfigCache cache = getGlobalConfigCache();
        // With no wrapper stored, for example before the first successful saveGlobalConfig, this
        // returns true.
        return cache == null || cache.isExpired();
    }

    /**
     * 获取广告联盟配置的缓存数据
     */
    public static GlobalConfigCache getGlobalConfigCache() {

        GlobalConfigCache globalConfigBean = null;
        try {
            // Any exception is swallowed without a report, and null is returned, which
            // isCacheExpired treats as expired.
            globalConfigBean = JSON.parseObject(MmkvFactory.create(cacheStoreName).decodeString(globalConfigCacheKey), GlobalConfigCache.class);
        } catch (Exception e) {
        }
        return globalConfigBean;
    }

    /**
     * 获取广告源ID的配置
     */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigMap() {

        Map<String, AdSourceIDConfig> map = new HashMap<>();
        try {
            // Parses the JSON array that saveAdSourceIdConfigJson stored after decryption.
            List<AdSourceIDConfig> tmp = JSON.parseArray(
                    MmkvFactory.create(cacheStoreName).decodeString(adSourceIdConfigKey),
                    AdSourceIDConfig.class
            );
            if (tmp != null) {
                for (AdSourceIDConfig tp : tmp) {
                    String tpKey = tp.platform;
                    if (tpKey != null) {
                        // Keys are upper-cased, so platform "abc" is stored under "ABC" and
                        // lookups must use the upper-case form. When two entries share a platform,
                        // the later one in the array replaces the earlier. Entries with a null
                        // platform are skipped.
                        String lowerTKey = tpKey.toUpperCase();
                        map.put(lowerTKey, tp);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // Never null: on a missing entry or a parse failure the result is an empty map.
        return map;
    }

    /**
     * 保存广告源ID配置的数据
     */
    public static void saveAdSourceIdConfigJson(String adSourceIdConfigJson) {
        if (TextUtils.isEmpty(adSourceIdConfigJson)) {
            return;
        }
        try {
            // The input arrives encrypted and is decrypted here, so the stored text is the
            // plaintext JSON array. If decryption throws, the previously stored value is kept.
            String decrypt = RsaKeys.decryptByPrivateKey(adSourceIdConfigJson);
            MmkvFactory.create(cacheStoreName).encode(adSourceIdConfigKey, decrypt);
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取广告源每日的展示数量
     */
    public static SourceShowCache getSourceShowCache() {
        SourceShowCache cache = null;
        String raw = null;
        try {
            // Same read, default-object and null-map patching pattern as getTypeShowCache, with a
            // single map keyed by string.
            raw = MmkvFactory.create(cacheStoreName).decodeString(sourceShowCountKey);
            cache = JSON.parseObject(raw, SourceShowCache.class);
        } catch (Exception e) {
            ErrorStatBean errorStatBean = new ErrorStatBean();
            errorStatBean.rawData = raw;
            errorStatBean.source = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(errorStatBean);
        }
        if (cache == null) {
            cache = new SourceShowCache();
            cache.creationTime = System.currentTimeMillis();
            cache.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }

        if (cache.todaySourcesShowCountMap == null) {
            cache.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        return cache;
    }

    /**
     * 保存广告源每日展示的数量
     */
    public static void saveSourceShowCountAsync(final SourceShowCache cache) {
        // Serialized on the executor thread when the task runs, so the stored snapshot reflects
        // the object at that moment.
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvFactory.create(cacheStoreName).encode(sourceShowCountKey, JSON.toJSONString(cache));
            } catch (Exception ignored) {
            }
        });
    }


    /**
     * The JSONField names fix the stored JSON keys, so renaming these Java fields does not break
     * data already saved.
     */
    public static class PositionShowCache {
        /**
         * 当天总展示
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;

        /**
         * 缓存创建的时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * 展示的缓存
     */
    public static class TypeShowCache {

        /**
         * 当天总展示（包含bm的数量)
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

        /**
         * 当天总共展示(不包含bm的数量)
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;

        /**
         * 总展示(包含bm的数量)
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;

        /**
         * 缓存创建的时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Holds per-day show counts keyed by string, together with the creation time set when a
     * default instance is built.
     */
    public static class SourceShowCache {

        /**
         * 当天总展示
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;

        /**
         * 缓存创建的时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Synchronous, like the other config saves, and any serialization or write error is ignored.
     */
    public static void saveHighEcpmPositionConfig(HighEcpmPositionConfigBean config) {
        try {
            MmkvFactory.create(cacheStoreName).encode(highEcpmConfigKey, JSON.toJSONString(config));
        } catch (Exception ignored) {
        }
    }

    /**
     * Null when nothing is stored or parsing failed. A parse failure is reported with the raw
     * text.
     */
    public static HighEcpmPositionConfigBean getHighEcpmPositionConfig() {
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = null;
        String raw = null;
        try {
            raw = MmkvFactory.create(cacheStoreName).decodeString(highEcpmConfigKey, null);
            highEcpmPositionConfigBean = JSON.parseObject(raw, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorStatBean errorStatBean = new ErrorStatBean();
            errorStatBean.rawData = raw;
            errorStatBean.source = StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(errorStatBean);
        }
        return highEcpmPositionConfigBean;
    }
}
