/*
 * Tracks daily ad show counts in three cache objects loaded lazily from AdCacheStore: one keyed by
 * position type, one keyed by source type and one keyed by a position string. Each private
 * accessor loads its cache on first use, and when the stored creation time falls on an earlier day
 * than now it stamps the current time and swaps in empty maps. recordImpression and recordEvent
 * bump counts through these accessors and hand the mutated cache back to AdCacheStore to persist.
 * The read methods go through the same accessors, so a read on a new day also clears that day's
 * counts. One shared instance comes from getInstance.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps daily ad show counts per position type, per source and per position,
 * resetting them when the day changes.
 */
public class ImpressionCounter {

    /**
     * Cache by position type, null until getDailyStats first runs; holds today's maps and a total
     * map that the day rollover does not clear.
     */
    private AdCacheStore.TypeShowCache dailyStats;
    /**
     * Cache by source type, null until getSourceStats first runs.
     */
    private AdCacheStore.SourceShowCache sourceStats;
    /**
     * Cache of counts keyed by position string, null until getPositionCounts first runs;
     * recordEvent reads this field directly when saving.
     */
    private AdCacheStore.PositionShowCache positionStats = null;

    /**
     * Loads the position cache if needed, clears it on a day change, and also creates the map if
     * the loaded cache has none, so callers always get a non-null map.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getPositionCounts() {
        if (positionStats == null) {
            positionStats = AdCacheStore.getPositionShowCache();
        }
        long cacheTime = positionStats.creationTime;
        boolean isNewDay = !TimeCompat.isSameDay(System.currentTimeMillis(), cacheTime);
        // On a new day both the timestamp and the map are replaced, so the next check compares
        // against the moment of reset rather than the old day.
        if (isNewDay) {
            positionStats.creationTime = System.currentTimeMillis();
            positionStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (positionStats.adPositionCurrentShowCountMap == null) {
            positionStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> adPositionMap = positionStats.adPositionCurrentShowCountMap;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return adPositionMap;
        }
        return adPositionMap;
    }

    /**
     * The instance is built by the holder class the first time it is referenced, and JVM class
     * initialization makes that creation happen once even across threads.
     */
    public static ImpressionCounter getInstance() {
        ImpressionCounter instance = InstanceHolder.INSTANCE;
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    /**
     * Lazily loads the source cache and replaces its today map with an empty one when the stored
     * creation time is not today.
     */
    private AdCacheStore.SourceShowCache getSourceStats() {
        if (sourceStats == null) {
            sourceStats = AdCacheStore.getSourceShowCache();
        }
        long cacheTime = sourceStats.creationTime;
        boolean isNewDay = !TimeCompat.isSameDay(System.currentTimeMillis(), cacheTime);
        if (isNewDay) {
            sourceStats.creationTime = System.currentTimeMillis();
            sourceStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        AdCacheStore.SourceShowCache sourceShowCache = sourceStats;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return sourceShowCache;
        }
        return sourceShowCache;
    }

    /**
     * Lazily loads the type cache; the day rollover resets the two today maps but leaves
     * totalTypeShowCountMap untouched, so totals build up across days.
     */
    private AdCacheStore.TypeShowCache getDailyStats() {
        if (dailyStats == null) {
            dailyStats = AdCacheStore.getTypeShowCache();
        }
        long cacheTime = dailyStats.creationTime;
        boolean isNewDay = !TimeCompat.isSameDay(System.currentTimeMillis(), cacheTime);
        if (isNewDay) {
            dailyStats.creationTime = System.currentTimeMillis();
            dailyStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            dailyStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        AdCacheStore.TypeShowCache typeShowCache = dailyStats;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return typeShowCache;
    }

    /**
     * Reads the running total for a position type from the map the rollover never clears; an
     * absent key or null value gives 0.
     */
    public int getShowCount(int positionType) {
        ConcurrentHashMap<Integer, Integer> totalTypeCountMap = getDailyStats().totalTypeShowCountMap;
        if (!totalTypeCountMap.isEmpty() && totalTypeCountMap.containsKey(positionType)) {
            Integer totalCount = totalTypeCountMap.get(positionType);
            if (totalCount != null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                    return totalCount;
                }
                return totalCount;
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return 0;
    }

    /**
     * Adds one show for the loader's position type to today's count, to the second today map when
     * the source type passes the check below, and to the running total, then persists the type
     * cache; when the loader has a source it also bumps that source's count and an aggregate entry
     * in the source cache.
     */
    public void recordImpression(AdLoader adLoader) {
        int positionType = adLoader.getPositionType();
        AdCacheStore.TypeShowCache dailyShowCache = getDailyStats();
        ConcurrentHashMap<Integer, Integer> todayTypeCountMap = dailyShowCache.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> todayTypeCountMapExcludeBingmobi = dailyShowCache.todayTypeShowCountMapExcludeBingomobi;
        int todayCountExcludeBingmobi = 1;
        int todayCount = 1;
        // A missing key leaves the count at 1, so the first show of a type stores 1; if the map
        // holds {3: 4}, a show for type 3 stores 5.
        if (!todayTypeCountMap.isEmpty() && todayTypeCountMap.containsKey(positionType)) {
            Integer num = todayTypeCountMap.get(positionType);
            if (num != null) {
                todayCount = num + 1;
            }
        }
        todayTypeCountMap.put(positionType, todayCount);
        String sourceType = adLoader.getSource().getSourceType();
        // Shows whose source type equals this decoded string are left out of the second today map,
        // so its count can fall behind todayTypeShowCountMap.
        if (!StringDecoder.decode("").equals(sourceType)) {
            if (!todayTypeCountMapExcludeBingmobi.isEmpty() && todayTypeCountMapExcludeBingmobi.containsKey(positionType)) {
                Integer num = todayTypeCountMapExcludeBingmobi.get(positionType);
                if (num != null) {
                    todayCountExcludeBingmobi = num + 1;
                }
            }
            todayTypeCountMapExcludeBingmobi.put(positionType, todayCountExcludeBingmobi);
        }
        // The total follows the same start-at-one rule, adding to whatever was stored on earlier
        // days.
        int totalCount = 1;
        ConcurrentHashMap<Integer, Integer> totalTypeCountMap = dailyShowCache.totalTypeShowCountMap;
        if (!totalTypeCountMap.isEmpty() && totalTypeCountMap.containsKey(positionType)) {
            Integer num = totalTypeCountMap.get(positionType);
            if (num != null) {
                totalCount = 1 + num;
            }
        }
        totalTypeCountMap.put(positionType, totalCount);
        StringDecoder.decode("");
        String str = StringDecoder.decode("") + positionType + StringDecoder.decode("") + todayCount;
        StringDecoder.decode("");
        String str2 = StringDecoder.decode("") + positionType + StringDecoder.decode("") + totalCount;
        AdCacheStore.saveTypeShowCount(dailyShowCache);
        AdSource source = adLoader.getSource();
        // Both entries start at 1 and are only incremented from existing values when the map is
        // not empty, so the first show of a day writes 1 to each.
        if (source != null) {
            String sourceTypeValue = source.getSourceType();
            AdCacheStore.SourceShowCache dailySourceCache = getSourceStats();
            ConcurrentHashMap<String, Integer> todaySourceM = dailySourceCache.todaySourcesShowCountMap;
            int curCont = 1;
            int totalCont = 1;
            if (!todaySourceM.isEmpty()) {
                if (todaySourceM.containsKey(sourceTypeValue)) {
                    Integer current = todaySourceM.get(sourceTypeValue);
                    if (current != null) {
                        curCont = current + 1;
                    }
                }
                if (todaySourceM.containsKey(StringDecoder.decode(""))) {
                    Integer total = todaySourceM.get(StringDecoder.decode(""));
                    if (total != null) {
                        totalCont = total + 1;
                    }
                }
            }
            // The aggregate entry under the decoded key counts shows from every source, while the
            // entry under sourceTypeValue counts only this source; both are written before the
            // cache is saved.
            todaySourceM.put(StringDecoder.decode(""), totalCont);
            todaySourceM.put(sourceTypeValue, curCont);
            StringDecoder.decode("");
            String str9 = StringDecoder.decode("") + totalCont;
            StringDecoder.decode("");
            String str10 = StringDecoder.decode("") + sourceTypeValue + StringDecoder.decode("") + curCont;
            AdCacheStore.saveSourceShowCountAsync(dailySourceCache);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns today's count for a position type from the map cleared at each day change, or 0 if
     * the type has no entry yet.
     */
    public int getLoadCount(int positionType) {
        ConcurrentHashMap<Integer, Integer> currentTypeCountMap = getDailyStats().todayTypeShowCountMap;
        if (!currentTypeCountMap.isEmpty() && currentTypeCountMap.containsKey(positionType)) {
            Integer currentCount = currentTypeCountMap.get(positionType);
            if (currentCount != null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                    return currentCount;
                }
                return currentCount;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * Looks up the name in the position-keyed map that recordEvent fills, not in the source cache,
     * and returns 0 when absent.
     */
    public int getSourceCount(String sourceName) {
        ConcurrentHashMap<String, Integer> positionCountMap = getPositionCounts();
        if (!positionCountMap.isEmpty() && positionCountMap.containsKey(sourceName)) {
            Integer currentCount = positionCountMap.get(sourceName);
            if (currentCount != null) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                    return currentCount;
                }
                return currentCount;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * A null name returns before any cache is touched, so nothing is loaded or saved.
     */
    public void recordEvent(String eventName) {
        if (eventName == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
                return;
            }
            return;
        }
        // This call must come before the save below, because it is what makes positionStats
        // non-null and current for today.
        ConcurrentHashMap<String, Integer> currentPositionMap = getPositionCounts();
        int totalCount = 1;
        if (!currentPositionMap.isEmpty() && currentPositionMap.containsKey(eventName)) {
            Integer currentCount = currentPositionMap.get(eventName);
            if (currentCount != null) {
                totalCount = 1 + currentCount;
            }
        }
        currentPositionMap.put(eventName, totalCount);
        StringDecoder.decode("");
        String str = eventName + StringDecoder.decode("") + totalCount;
        // Persists the whole position cache, including the entry just written.
        AdCacheStore.savePositionShowCount(positionStats);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Private so that instances can only come from the holder.
     */
    private ImpressionCounter() {
    }

    private static class InstanceHolder {
        private static final ImpressionCounter INSTANCE = new ImpressionCounter();

    }
}
