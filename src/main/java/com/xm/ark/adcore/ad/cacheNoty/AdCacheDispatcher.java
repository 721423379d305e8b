/*
 * Picks, for each ad position type, one cached ad loader to hand to a callback, drawing on two
 * loader pools held by AdLoaderPool. dispatch runs a composite strategy that asks the high-eCPM
 * pool strategy and then the common pool strategy for one entry per position type, letting each
 * pool's entries through a shared chain of filters. The composite merges the two results by eCPM
 * and then drops every position whose winning entry is marked used. Filters read frequency rules
 * from the global config in AdCacheStore, so the same cache can give different results as that
 * config changes. The merged map goes to the CacheMapCallback, or an empty map when nothing was
 * selected.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

class AdCacheDispatcher {

    private static final String logTag = StringDecoder.decode("");

    private final CacheFilter filter;
    private final PoolStrategy strategy;
    private final CacheMapCallback listener;

    /**
     * The listener may be null, in which case dispatch still runs the selection but delivers
     * nothing.
     */
    public AdCacheDispatcher(CacheMapCallback listener) {
        this.listener = listener;
        // Each filter asks its next filter first and applies its own test only if that passes, so
        // CacheTimeFilter is checked first, then EcpmFilter, then TransferShowFilter; an entry is
        // accepted only when all three accept it.
        filter =
                new TransferShowFilter(
                        new EcpmFilter(
                                new CacheTimeFilter(
                                        null
                                )
                        )
                );
        final PoolStrategy highEcpmPoolStrategy = new HighEcpmPoolStrategy();
        final PoolStrategy commonPoolStrategy = new CommonPoolStrategy();
        // Order matters here: high-eCPM pool results are merged first, so on equal eCPM with
        // isRemoveUsed false a common-pool entry replaces a high-eCPM one only if its cache time
        // is newer.
        strategy = new CompositeStrategy(
                highEcpmPoolStrategy,
                commonPoolStrategy
        );
    }

    /**
     * Walks the selected map and assembles a per-position text with pool kind, position type,
     * scene ad id, position id and eCPM; null entries or loaders are skipped, and an empty map
     * takes the else branch.
     */
    private static void reportPools(HashMap<Integer, CacheEntry> pools) {
        if (pools.size() > 0) {
            for (Integer positionType : pools.keySet()) {
                CacheEntry entry = pools.get(positionType);
                AdLoader loader = entry != null ? entry.loader : null;
                if (loader != null) {
                    // The pool kind is checked in a fixed order: ad-code share pool first, then
                    // high-eCPM pool, otherwise the remaining label.
                    String pool = StringDecoder.decode(loader.isAdCodeSharePoolCache() ? "" : (loader.isHighEcpmPoolCache() ? "" : ""));
                    String message = StringDecoder.decode("") + pool
                            + StringDecoder.decode("") + positionType
                            + StringDecoder.decode("") + loader.getSceneAdId()
                            + StringDecoder.decode("") + loader.getPositionId()
                            + StringDecoder.decode("") + loader.getEcpm();
                }
            }
        } else {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs the pool scans and every filter on the calling thread, which reads SystemClock and the
     * global config, so it is meant to run off the main thread.
     */
    @WorkerThread
    void dispatch() {
        // Passing true makes used entries mark their position so the composite strips that
        // position from the result instead of falling back to another entry.
        HashMap<Integer, CacheEntry> map = strategy.select(filter, true);
        if (listener != null) {
            // The callback never receives null; a missing result becomes an empty map.
            if (map == null) {
                map = new HashMap<>();
            }
            listener.onMapLoaded(map);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns position type mapped to the chosen entry for that position; the composite tolerates
     * a null return by skipping it.
     */
    private interface PoolStrategy {
        HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean isRemoveUsed);
    }

    private static final class CompositeStrategy implements PoolStrategy {

        private final List<PoolStrategy> strategies;

        /**
         * Arrays.asList keeps the argument order, which is the merge order in select.
         */
        private CompositeStrategy(PoolStrategy... strategyArgs) {
            strategies = Arrays.asList(strategyArgs);
        }

        /**
         * Merges every sub-strategy's map into one result keyed by position type, then, when
         * isRemoveUsed is set, removes positions whose kept entry is used.
         */
        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean isRemoveUsed) {

            HashMap<Integer, CacheEntry> mapResult = new HashMap<>();

            for (PoolStrategy strategy : strategies) {
                HashMap<Integer, CacheEntry> map = strategy.select(filter, isRemoveUsed);
                // A strategy that returns null contributes nothing, and the next one is still
                // asked.
                if (map == null) continue;
                for (Map.Entry<Integer, CacheEntry> entry : map.entrySet()) {
                    mergeCandidate(mapResult, entry.getKey(), entry.getValue(), isRemoveUsed);
                }
            }

            // Removal must come after all merges, because a used entry from one pool can mark an
            // unused equal-eCPM entry from the other pool as used during the merge.
            if (isRemoveUsed) removeInvalid(mapResult);

            reportPools(mapResult);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return mapResult;
        }

        /**
         * Decides which entry wins a position type; candidate and its loader must be non-null
         * since candidate.loader.getEcpm() is called directly.
         */
        private void mergeCandidate(HashMap<Integer, CacheEntry> result, Integer posType,
            CacheEntry candidate, boolean isRemoveUsed) {
            // First entry seen for a position type is taken as-is, without comparison.
            if (!result.containsKey(posType)) {
                result.put(posType, candidate);
            } else {
                CacheEntry current = result.get(posType);
                // A stored entry without a loader counts as eCPM 0, so any candidate with positive
                // eCPM replaces it.
                double currentEcpm = (current == null || current.loader == null) ? 0d
                        : current.loader.getEcpm();
                // Double.compare gives a total order, so for example candidate 8.0 against current
                // 5.0 gives a positive result and replaces it, while 3.0 against 5.0 leaves the
                // current entry in place.
                int compareResult = Double.compare(candidate.loader.getEcpm(), currentEcpm);
                if (compareResult > 0) {
                    // 新的 ad 的 ecpm 比较大
                    result.put(posType, candidate);
                } else if (compareResult == 0) {
                    // Example: current 5.0 unused, candidate 5.0 used, isRemoveUsed true: current
                    // becomes used and removeInvalid later drops the whole position; the candidate
                    // itself is never stored.
                    if (isRemoveUsed) {
                        // 如果有一个被使用了，则这个需要标注完成
                        if (current.isUsed() || candidate.isUsed()) {
                            // Marking the kept entry changes that CacheEntry object itself, not
                            // only its place in the result map.
                            current.setUsed(true);
                        }
                    } else if (current.getCacheTime() < candidate.getCacheTime()) {
                        // ecpm 相等的时候，谁的缓存时间新，就替换谁
                        result.put(posType, candidate);
                    }
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Takes entries out of the map in two passes, collecting keys first, because removing from
         * a HashMap while iterating its entrySet would throw ConcurrentModificationException;
         * every stored value must be non-null for isUsed to be called.
         */
        private void removeInvalid(HashMap<Integer, CacheEntry> map) {
            // 移除所有使用过的缓存
            if (map != null && map.size() > 0) {
                List<Integer> removePosTypes = new ArrayList<>();
                for (Map.Entry<Integer, CacheEntry> appearedEntry : map.entrySet()) {
                    if (appearedEntry.getValue().isUsed()) {
                        removePosTypes.add(appearedEntry.getKey());
                    }
                }
                // Each removed entry has its loader described with the same pool kind and position
                // fields as reportPools.
                if (removePosTypes.size() > 0) {
                    for (Integer removePosType : removePosTypes) {
                        CacheEntry entry = map.remove(removePosType);
                        if (entry != null) {
                            AdLoader loader = entry.loader;
                            String pool = StringDecoder.decode(loader.isAdCodeSharePoolCache() ? "" : (loader.isHighEcpmPoolCache() ? "" : ""));
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("")
                                    + pool + StringDecoder.decode("")
                                    + removePosType + StringDecoder.decode("")
                                    + loader.getSceneAdId()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId() + StringDecoder.decode("")
                                    + loader.getEcpm()
                                    + StringDecoder.decode("");
                        }
                    }
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Scans the pool instance from AdLoaderPool; each sorted set yields at most one entry, the
     * first one in its iteration order that the filter accepts.
     */
    private static final class HighEcpmPoolStrategy implements PoolStrategy {

        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean isRemoveUsed) {
            // The returned collection is iterated directly, so getAllPools must not return null;
            // an empty collection simply yields an empty map.
            final Collection<? extends SortedSet<CacheEntry>> collections = AdLoaderPool.getPoolInstance()
                    .getAllPools();
            if (collections.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, CacheEntry> map = new HashMap<>();
            for (SortedSet<CacheEntry> collection : collections) {
                for (CacheEntry entry : collection) {
                    // Rejected entries are skipped and the scan moves to the next entry in the
                    // same set.
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int positionType = loader.getPositionType();
                        // A used entry is still stored so the merge can mark and remove that
                        // position; stopping here prevents a lower-ranked unused entry in the same
                        // set from standing in for it.
                        if (isRemoveUsed && entry.isUsed()) {
                            // 当前召回使用过同位置的广告,不可以在使用过了
                            StringDecoder.decode("");
                            final String message = StringDecoder.decode("")
                                    + loader.getPositionType()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId() + StringDecoder.decode("")
                                    + loader.getEcpm()
                                    + StringDecoder.decode("");
                            // This put overwrites any entry an earlier set stored for the same
                            // position type, so a used winner from a later set replaces an unused
                            // one.
                            map.put(positionType, entry);
                            break;
                        }
                        // An unused winner never replaces an entry an earlier set already stored
                        // for this position type, so the first set to supply a position keeps it.
                        if (map.get(positionType) == null) {
                            StringDecoder.decode("");
                            final String message = StringDecoder.decode("")
                                    + loader.getPositionType()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId() + StringDecoder.decode("")
                                    + loader.getEcpm();
                            map.put(positionType, entry);
                        }
                        // Only the first accepted entry of each set is considered, whether or not
                        // it was stored.
                        break;
                    }
                }
            }
            if (map.size() > 0) {
                for (Integer positionType : map.keySet()) {
                    CacheEntry entry = map.get(positionType);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        StringDecoder.decode("");
                        final String message = StringDecoder.decode("")
                                + positionType + StringDecoder.decode("")
                                + loader.getPositionId() + StringDecoder.decode("")
                                + loader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return map;
        }
    }

    /**
     * Same selection as HighEcpmPoolStrategy, applied to the sort instance from AdLoaderPool
     * instead of the pool instance.
     */
    private static final class CommonPoolStrategy implements PoolStrategy {

        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean isRemoveUsed) {

            // Like the high-eCPM scan, one entry per sorted set at most, with a used winner
            // overwriting and an unused one filling only an empty slot.
            final Collection<? extends SortedSet<CacheEntry>> collections = AdLoaderPool.getSortInstance()
                    .getAllPools();
            if (collections.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, CacheEntry> map = new HashMap<>();
            for (SortedSet<CacheEntry> collection : collections) {
                for (CacheEntry entry : collection) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int positionType = loader.getPositionType();
                        if (isRemoveUsed && entry.isUsed()) {
                            // 当前召回使用过同位置的广告,不可以在使用过了
                            StringDecoder.decode("");
                            final String message = StringDecoder.decode("")
                                    + loader.getPositionType()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId() + StringDecoder.decode("")
                                    + loader.getEcpm()
                                    + StringDecoder.decode("");
                            map.put(positionType, entry);
                            break;
                        }
                        if (map.get(positionType) == null) {
                            StringDecoder.decode("");
                            final String message = StringDecoder.decode("")
                                    + loader.getPositionType()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId() + StringDecoder.decode("")
                                    + loader.getEcpm();
                            map.put(positionType, entry);
                        }
                        break;
                    }
                }
            }
            if (map.size() > 0) {
                for (Integer positionType : map.keySet()) {
                    CacheEntry entry = map.get(positionType);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        StringDecoder.decode("");
                        final String message = StringDecoder.decode("")
                                + positionType + StringDecoder.decode("")
                                + loader.getPositionId() + StringDecoder.decode("")
                                + loader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return map;
        }
    }

    /**
     * Returns true when the entry may be offered for its position; implementations here chain to a
     * next filter.
     */
    private interface CacheFilter {
        boolean accept(CacheEntry entry);
    }

    /**
     * 过滤已经调用过 transfer show 的广告
     */
    private static final class TransferShowFilter extends BaseFilter {

        public TransferShowFilter(CacheFilter next) {
            super(next);
        }

        /**
         * An entry passes only if the rest of the chain passes and its loader reports no transfer
         * show; when the chain rejects, the transfer-show flag is not read.
         */
        @Override
        public boolean accept(CacheEntry entry) {
            final boolean isSuccess = next == null || next.accept(entry);
            boolean result = false;
            if (isSuccess) {
                result = !entry.loader.isHasTransferShow();
                StringDecoder.decode("");
                final String message = StringDecoder.decode("")
                        + entry.loader.getPositionType()
                        + StringDecoder.decode("")
                        + entry.loader.getPositionId()
                        + StringDecoder.decode("")
                        + entry.loader.isHasTransferShow()
                        + StringDecoder.decode("")
                        + StringDecoder.decode(result ? "" : "");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }
    }

    /**
     * Accepts an entry only if the global frequency config has a position rule for its position
     * type and its eCPM reaches that rule's minimum.
     */
    private static final class EcpmFilter extends BaseFilter {

        public EcpmFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CacheEntry entry) {
            // As with the other filters, a rejection further down the chain stops this filter from
            // looking up any rule.
            final boolean isSuccess = next == null || next.accept(entry);
            boolean result = false;
            if (isSuccess) {
                AdLoader loader = entry.loader;
                final int positionType = loader.getPositionType();
                final double ecpm = loader.getEcpm();
                // A missing global config or frequency config leaves no rules, which rejects every
                // entry at this stage.
                final List<GlobalConfigBean.PositionRule> positionRules =
                        getAdFrequencyConfig() != null ?
                                getAdFrequencyConfig().positionRules : null;

                boolean isFoundRule = false;
                if (positionRules != null) {
                    for (GlobalConfigBean.PositionRule positionRule : positionRules) {
                        // Only the first rule whose position type matches is used; later rules for
                        // the same type are ignored.
                        if (positionType == positionRule.positionType) {
                            isFoundRule = true;
                            // Inclusive comparison: with minEcpm 10.0, an eCPM of 10.0 or 12.5
                            // passes and 9.9 fails.
                            result = ecpm >= positionRule.minEcpm;
                            StringDecoder.decode("");
                            final String message = StringDecoder.decode("")
                                    + positionType
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                                    + StringDecoder.decode("")
                                    + ecpm
                                    + StringDecoder.decode("")
                                    + positionRule.minEcpm
                                    + StringDecoder.decode("")
                                    + StringDecoder.decode(result ? "" : "");
                            break;
                        }
                    }
                }

                // result is still false here, so an entry with no matching rule is rejected.
                if (!isFoundRule) {
                    // 未找到对应的配置规则时不展示此广告
                    StringDecoder.decode("");
                    final String message = StringDecoder.decode("")
                            + positionType + StringDecoder.decode("")
                            + loader.getPositionId()
                            + StringDecoder.decode("") + ecpm
                            + StringDecoder.decode("");
                }
            }
            for (int spin = 0; spin < 10; spin++) {
            }
            return result;
        }
    }

    /**
     * Accepts an entry only if it is not expired and has sat in the cache at least the configured
     * interval.
     */
    private static final class CacheTimeFilter extends BaseFilter {

        public CacheTimeFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CacheEntry entry) {
            final boolean isSuccess = next == null || next.accept(entry);
            boolean result = false;
            if (isSuccess) {
                // The ten-minute default applies only when the frequency config is missing; a
                // config with intervalMinutes 0 lets every unexpired entry through.
                final int intervalMinutes =
                        getAdFrequencyConfig() != null ?
                                getAdFrequencyConfig().intervalMinutes : 10; // 默认十分钟

                final long cacheTime = entry.getCacheTime();
                // cacheTime must be on the SystemClock.elapsedRealtime clock in milliseconds for
                // this age to be meaningful.
                final long cacheTimeInterval =
                        SystemClock.elapsedRealtime() - cacheTime;
                final int positionType = entry.loader.getPositionType();
                final String positionId = entry.loader.getPositionId();
                // An expired entry is rejected regardless of age.
                if (entry.isExpired()) {
                    // 缓存已经过期了
                    StringDecoder.decode("");
                    final String message = StringDecoder.decode("")
                            + positionType + StringDecoder.decode("")
                            + positionId + StringDecoder.decode("")
                            + (cacheTimeInterval / 1000) + StringDecoder.decode("");
                } else {
                    // The interval is a minimum age: at 10 minutes the bound is 600000 ms, so an
                    // entry cached 7 minutes ago (420000 ms) fails and one cached 12 minutes ago
                    // passes; the long literal keeps the product from overflowing int.
                    result = cacheTimeInterval >= intervalMinutes * 60000L;

                    StringDecoder.decode("");
                    final String message = StringDecoder.decode("")
                            + positionType
                            + StringDecoder.decode("")
                            + positionId
                            + StringDecoder.decode("")
                            + (cacheTimeInterval / 1000)
                            + StringDecoder.decode("")
                            + intervalMinutes + StringDecoder.decode("")
                            + StringDecoder.decode(result ? "" : "");
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }
    }

    /**
     * Shared base for the chained filters: holds the next link and the config lookup each filter
     * uses.
     */
    private static abstract class BaseFilter implements CacheFilter {

        /**
         * Null ends the chain, and subclasses then treat the downstream check as passed.
         */
        protected CacheFilter next;

        public BaseFilter(CacheFilter next) {
            this.next = next;
        }

        /**
         * Returns null when the global config is absent, letting callers choose their own
         * fallback, such as rejection in EcpmFilter or the ten-minute default in CacheTimeFilter.
         */
        protected GlobalConfigBean.AdFrequencyConfig getAdFrequencyConfig() {
            return AdCacheStore.getGlobalConfig() != null ?
                    AdCacheStore.getGlobalConfig().adFrequencyConfig : null;
        }
    }
}
