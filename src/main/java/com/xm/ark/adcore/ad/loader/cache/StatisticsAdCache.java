/*
 * Holds StatisticsAdBean objects in memory, keyed by ad ID, through one lazily created shared
 * instance; nothing is written to storage.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsAdCache {

    private static volatile StatisticsAdCache instance;

    private LinkedTreeMap<String, StatisticsAdBean> adBeanMap;

    public static StatisticsAdCache getInstance() {
        // Double-checked locking on a volatile field, so only one instance is created even when
        // threads race on the first call.
        if (instance == null) {
            synchronized (StatisticsAdCache.class) {
                if (instance == null) {
                    instance = new StatisticsAdCache();
                }
            }
        }

        return instance;
    }

    public StatisticsAdCache() {
        adBeanMap = new LinkedTreeMap<>();
    }

    public StatisticsAdBean getStatisticsAdBean(String adId) {
        // Null or empty IDs return null without touching the map.
        if (TextUtils.isEmpty(adId)) {
            return null;
        }

        return adBeanMap.get(adId);
    }

    public void putStatisticsAdBean(String adId ,StatisticsAdBean bean){
        adBeanMap.put(adId,bean);
    }

}
