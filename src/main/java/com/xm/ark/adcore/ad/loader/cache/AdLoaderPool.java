/*
 * Keeps, for each string key, a concurrent sorted set of cached ad loaders and hands them back out
 * when an ad is to be shown. Loaders enter through addToPool or mergeIntoPool. Each acquire call
 * first purges expired and already-shown entries via evictExpired, then walks the set in its
 * natural order and skips loaders still in impression cooldown. When a scene or position id is
 * given, pickBestCandidate may swap the chosen entry for an equal-eCPM entry that matches it. When
 * the config manager's priority switch is on, lookups go through hasHighPriority and
 * acquireSorted, which pass over loaders whose getPriorityS is 0. All state lives in the
 * per-instance pools map.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BiddingReporter;
import com.xm.ark.adcore.ad.loader.ImpressionLimiter;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.AdStatisticsReporter;

/**
 * Base for the cache flavours; subclasses reach the protected pool methods with their own keys,
 * and every instance owns a separate pools map.
 */
public abstract class AdLoaderPool {
    // Shared cache instances handed out by the static getters below.
    private static class InstanceHolder {
        /**
         * Nesting these in a holder class means each is built only when a getter first touches
         * InstanceHolder, and the JVM's class initialisation makes that creation happen once.
         */
        private static final IWaterfallCacheOperate poolInstance = new WaterfallCache();
        private static final IBiddingCacheOperate sortInstance = new BiddingCache();
        private static final AdCacheOperate strategyInstance = new AdLoaderCache();
    }
    /**
     * Pool key to entries; ConcurrentHashMap accepts no null values, so get returning null means
     * the key is absent. Each set is a ConcurrentSkipListSet with no comparator, so it uses
     * CacheEntry's natural order, and that iteration order is the order in which the acquire
     * methods prefer entries.
     */
    protected final Map<String, NavigableSet<CacheEntry>> pools = new ConcurrentHashMap<>();
    protected String keyPrefix = StringDecoder.decode("");

    protected AdLoaderPool() {}

    protected AdLoaderPool(String scopeTag) {
        keyPrefix += StringDecoder.decode("") + scopeTag;
    }

    /**
     * Returns the process-wide waterfall cache; every call yields the same object.
     */
    public static IWaterfallCacheOperate getPoolInstance() {
        IWaterfallCacheOperate instance = InstanceHolder.poolInstance;
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    public static IBiddingCacheOperate getSortInstance() {
        IBiddingCacheOperate instance = InstanceHolder.sortInstance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    public static AdCacheOperate getCacheInstance() {
        AdCacheOperate instance = InstanceHolder.strategyInstance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Unlike getPoolInstance, builds a new cache on each call, with its own empty pools map, so
     * its entries are not visible through the shared instance.
     */
    public static IWaterfallCacheOperate createPool(String scopeTag) {
        return new WaterfallCache(StringDecoder.decode("") + scopeTag);
    }

    /**
     * Also a fresh instance per call, separate from the shared one that getCacheInstance returns.
     */
    public static AdCacheOperate newKeyedStrategy(String scopeTag) {
        return new AdLoaderCache(scopeTag);
    }

    /**
     * Not read-only: besides answering, it may drop expired or shown entries and send the matching
     * statistics reports. A null key or an absent key gives false.
     */
    protected boolean hasCached(String key) {
        if (key == null) {
            return false;
        }
        // With priority on, a pool whose entries all have getPriorityS 0 counts as having nothing
        // cached.
        if (AdConfigManager.getInstance().isPriorityEnabled()) {
            return hasHighPriority(key);
        }
        if (pools.containsKey(key)) {
            NavigableSet<CacheEntry> pool = pools.get(key);
            // Purged before the emptiness test, so a pool holding only stale entries answers false
            // and is left empty.
            evictExpired(pool);
            return pool != null && !pool.isEmpty();
        }
        return false;
    }

    /**
     * Plain lookup with no id preference and no cooldown handling, because updateCooldown is
     * false.
     */
    protected AdLoader acquireOrNull(String key, boolean excludeTransfer) {
        return acquireInternal(key, excludeTransfer, null, null, null, false);
    }

    /**
     * The ids only matter when at least one of them is non-empty; they steer pickBestCandidate
     * toward an equal-eCPM entry from the same scene or position.
     */
    protected AdLoader acquireWithIds(String key, boolean excludeTransfer, @Nullable String sceneAdId, @Nullable String adPosId) {
        return acquireInternal(key, excludeTransfer, sceneAdId, adPosId, null, false);
    }

    /**
     * adLoader is the caller's own loader. It is exempt from the filtered report when it alone is
     * in cooldown, and is reported only if some other loader is returned instead.
     */
    protected AdLoader acquireWithLoader(String key, boolean excludeTransfer, @Nullable AdLoader adLoader, boolean updateCooldown) {
        return acquireInternal(key, excludeTransfer, null, null, adLoader, updateCooldown);
    }

    /**
     * Returns the first usable loader in pool order, or null. The returned loader stays in the
     * pool; only expired and shown entries met on the walk are removed.
     */
    protected AdLoader acquireInternal(String key, boolean excludeTransfer, @Nullable String sceneAdId, @Nullable String adPosId, @Nullable AdLoader adLoader, boolean updateCooldown) {
        if (AdConfigManager.getInstance().isPriorityEnabled()) {
            return acquireSorted(key, excludeTransfer, sceneAdId, adPosId, adLoader, updateCooldown);
        }
        // Missing key, empty pool, and a pool emptied by the purge all give null.
        if (!pools.containsKey(key)) return null;
        NavigableSet<CacheEntry> pool = pools.get(key);
        if (pool == null || pool.isEmpty()) return null;
        evictExpired(pool);
        if (pool.isEmpty()) return null;
        // Becomes true only when the caller's own adLoader was the candidate and was in cooldown,
        // so adLoader is non-null whenever this flag is set.
        boolean hadCooldownSkip = false;
        Iterator<CacheEntry> it = pool.iterator();
        while (it.hasNext()) {
            CacheEntry entry = it.next();
            AdLoader candidate = entry.loader;
            // Expiry is checked again during the walk. A dropped entry gets the expired report and
            // the eviction callback, with no runner-up passed.
            if (entry.isExpired()) {
                if (AdCoreManager.isDebug()) {
                    if (excludeTransfer) {
                        String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                    } else
                        {
                            String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                    + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                        }
                }
                reportCacheUsage(candidate, StatisticsAdBean.CACHE_EVENT_EXPIRED);
                it.remove();
                onLoaderEvicted(candidate, null);
                continue;
            }
            // A loader that has already been shown is dropped with the had-show reason but, unlike
            // the expired case, does not trigger the eviction callback.
            if (candidate.isHasTransferShow()) {
                if (AdCoreManager.isDebug()) {
                    if (excludeTransfer) {
                        String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                    } else
                        {
                            String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                    + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                        }
                }
                reportCacheUsage(candidate, StatisticsAdBean.CACHE_EVENT_HAD_SHOW);
                it.remove();
                continue;
            }
            String _idsTag = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + adPosId;
            // May replace the loader with an equal-eCPM entry that matches sceneAdId or adPosId.
            // With both ids empty it returns this entry unchanged.
            candidate = pickBestCandidate(key, entry, pool, sceneAdId, adPosId, true, adLoader, updateCooldown).loader;
            // A loader in cooldown is passed over and the walk goes on to the next entry, so a
            // lower-ranked loader can be returned.
            if (updateCooldown && ImpressionLimiter.isWithinCooldown(candidate)) {
                String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                        + StringDecoder.decode("") + candidate.getPositionType() + StringDecoder.decode("") + candidate.getSessionId() + StringDecoder.decode("");
                // A loader other than the caller's own is reported filtered right away. The
                // caller's own loader is only flagged, and its report waits until another loader
                // wins.
                if (adLoader == null || candidate != adLoader) {
                    AdStatisticsReporter.reportAdFiltered(candidate.getStatisticsAdBean(), 1);
                    continue;
                }
                hadCooldownSkip = true;
                continue;
            }
            // Example: the caller's loader L is first but in cooldown, so the flag is set. The
            // next entry M is returned, and L is reported filtered here, once.
            if (hadCooldownSkip && candidate != adLoader) {
                AdStatisticsReporter.reportAdFiltered(adLoader.getStatisticsAdBean(), 1);
            }
            if (AdCoreManager.isDebug()) {
                if (excludeTransfer) {
                    String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                            + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                } else
                    {
                        String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                    }
            }
            if (AdCoreManager.isDebug()) {
                String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + pool.toString();
            }
            // The quote count grows only on real uses. Lookups made with excludeTransfer true
            // leave it untouched.
            if (!excludeTransfer) {
                candidate.addCacheQuoteCount();
            }
            // Sets the pool placement eCPM on the returned loader's statistics bean to -1.0 before
            // handing it out.
            candidate.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
            return candidate;
        }
        return null;
    }

    /**
     * Returns an array of length 2 filled in pool order, with null slots when fewer than two
     * loaders qualify. Unlike acquireInternal, this method ignores the priority switch.
     */
    protected AdLoader[] acquireTwo(String key, boolean excludeTransfer, @Nullable String sceneAdId, @Nullable String adPosId, @Nullable AdLoader adLoader, boolean updateCooldown) {
        AdLoader[] result = new AdLoader[2];
        if (!pools.containsKey(key)) return result;
        NavigableSet<CacheEntry> pool = pools.get(key);
        if (pool == null || pool.isEmpty()) return result;
        // The same purge as the other lookups. After it, expired and shown entries met inside the
        // loop are removed without a cache-usage report.
        evictExpired(pool);
        if (pool.isEmpty()) return result;
        Iterator<CacheEntry> it = pool.iterator();
        String _tag = StringDecoder.decode("");
        // Counts the filled slots; the loop stops once two are filled.
        int filled = 0;
        // Reassigned on every fill, so it ends up holding the last filled entry, which is the
        // second one when two are found.
        CacheEntry firstQualified = null;
        while (it.hasNext() && filled < 2) {
            String _tag4 = StringDecoder.decode("") + filled;
            CacheEntry entry = it.next();
            AdLoader candidate = entry.loader;
            if (entry.isExpired()) {
                if (AdCoreManager.isDebug()) {
                    if (excludeTransfer) {
                        String _tag5 = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                    } else
                        {
                            String _tag5 = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                    + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                        }
                }
                it.remove();
                onLoaderEvicted(candidate, null);
                continue;
            }
            if (candidate.isHasTransferShow()) {
                if (AdCoreManager.isDebug()) {
                    if (excludeTransfer) {
                        String _tag5 = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                    } else
                        {
                            String _tag5 = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                    + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                        }
                }
                it.remove();
                continue;
            }
            // A loader in cooldown fills no slot. Unless it is the caller's own adLoader, it is
            // reported filtered; the caller's own loader is skipped without a report.
            if (updateCooldown && ImpressionLimiter.isWithinCooldown(candidate)) {
                String _tag5 = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                        + StringDecoder.decode("") + candidate.getPositionType() + StringDecoder.decode("") + candidate.getSessionId() + StringDecoder.decode("");
                if (adLoader != null && candidate == adLoader) {
                    StringDecoder.decode("");
                    String _tag6 = StringDecoder.decode("") + candidate.getSceneAdId() + StringDecoder.decode("") + candidate.getPositionId() + StringDecoder.decode("");
                    continue;
                }
                AdStatisticsReporter.reportAdFiltered(candidate.getStatisticsAdBean(), 1);
                continue;
            }
            if (AdCoreManager.isDebug()) {
                if (excludeTransfer) {
                    String _tag5 = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                            + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                } else
                    {
                        String _tag5 = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                    }
            }
            if (AdCoreManager.isDebug()) {
                String _tag5 = StringDecoder.decode("") + key + StringDecoder.decode("") + pool.toString();
            }
            candidate.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
            firstQualified = entry;
            result[filled++] = candidate;
        }
        // Reordering runs only when something was found and at least one id is given. Otherwise
        // the slots keep pure pool order.
        if (filled > 0 && (!TextUtils.isEmpty(sceneAdId) || !TextUtils.isEmpty(adPosId))) {
            AdLoader best = pickBestCandidate(key, firstQualified, pool, sceneAdId, adPosId, true, adLoader, updateCooldown).loader;
            // Example: slots [A 5.0, B 5.0] and best C. Because of the tie, C goes first and A
            // second, and B drops out. With [A 6.0, B 5.0] only the second slot changes, giving
            // [A, C].
            if (filled == 2) {
                AdLoader current = result[0];
                AdLoader second = result[1];
                if (best != current && best != second) {
                    if (current.getEcpmByProperty() == second.getEcpmByProperty()) {
                        result[0] = best;
                        result[1] = current;
                    } else
                        {
                            result[1] = best;
                        }
                } else if (current.getEcpmByProperty() == second.getEcpmByProperty() && second == best) {
                    // best is already the second slot and ties with the first, so the two swap to
                    // put the id match in front.
                    AdLoader temp = result[0];
                    result[0] = result[1];
                    result[1] = temp;
                }
            } else {
                // With one slot filled, best replaces it, and the second slot stays null.
                result[0] = best;
            }
        }
        // Each non-null slot's quote count rises by one, unless excludeTransfer is set.
        if (!excludeTransfer) {
            for (int i = 0; i < 2; i++) {
                AdLoader cached = result[i];
                if (cached != null) {
                    cached.addCacheQuoteCount();
                }
            }
        }
        return result;
    }

    /**
     * Stores the loader under key. A null loader, a loader that does not support caching, and an
     * already-shown loader are all ignored.
     */
    protected void addToPool(String key, AdLoader loader) {
        if (loader == null) return;
        if (!loader.isSupportCache()) {
            if (AdCoreManager.isDebug()) {
                String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
            }
            return;
        }
        if (loader.isHasTransferShow()) {
            if (AdCoreManager.isDebug()) {
                String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
            }
            return;
        }
        // Before caching, the worker's state tags the loader. A cache or pending request marks it
        // one way, and a preload marks it as high-eCPM pool cache; with no worker, no tag is set.
        AdWorker worker = loader.getTargetWorker();
        if (worker != null) {
            if (worker.isCacheRequest() || worker.isPending()) {
                loader.setVADPosIdRequest();
            } else if (worker.isCachePreload()) {
                loader.setHighEcpmPoolCache();
            }
        }
        // The set holds what toCache returns, so later identity checks must use that object rather
        // than the loader passed in.
        AdLoader stored = loader.toCache();
        NavigableSet<CacheEntry> pool;
        // A key mapped to null cannot occur in a ConcurrentHashMap, but if it did, the new set
        // made here is stored by the put further down.
        if (pools.containsKey(key)) {
            pool = pools.get(key);
            if (pool == null) pool = new ConcurrentSkipListSet<>();
        } else {
            pool = new ConcurrentSkipListSet<>();
            pools.put(key, pool);
        }
        // The set's natural order decides where the new entry lands. If an equal entry is already
        // present, add leaves the set unchanged.
        pool.add(CacheEntry.create(stored));
        // When the worker has started and the loader has a succeeded loader, numbering starts at 1
        // instead of 0. Example: three entries get orders 1, 2 and 3.
        boolean preferAsCurrent = worker != null && worker.isStarted() && loader.getSucceedLoader() != null;
        assignImpressionOrder(pool, preferAsCurrent ? 1 : 0);
        if (AdCoreManager.isDebug()) {
            String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + stored.getPositionId()
                    + StringDecoder.decode("") + (stored.getTargetWorker() != null ? stored.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
        }
        // Puts the set back under key. For a set that was already stored this is a no-op; it
        // matters for a set created in the null branch above.
        pools.put(key, pool);
        if (AdCoreManager.isDebug()) {
            String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + pool.toString();
        }
    }

    /**
     * Renumbers every entry in the current iteration order, so each add can shift the order of
     * loaders that were stored earlier.
     */
    private void assignImpressionOrder(NavigableSet<CacheEntry> pool, int startIndex) {
        if (pool == null) return;
        int order = startIndex;
        for (CacheEntry e : pool) {
            e.loader.setImpressionOrder(order++);
        }
    }

    /**
     * The same as acquireOrNull with excludeTransfer false, so the returned loader's quote count
     * is raised.
     */
    protected AdLoader acquireFirst(String key) {
        return acquireOrNull(key, false);
    }

    /**
     * Read-only scan with no purge: it skips expired and shown entries and returns the first one
     * whose session id equals sessionId and whose mode fits the hint.
     */
    protected AdLoader findBySessionId(String key, String sessionId, int targetTypeHint) {
        if (sessionId == null) return null;
        if (!pools.containsKey(key)) return null;
        SortedSet<CacheEntry> pool = pools.get(key);
        if (pool == null) return null;
        for (CacheEntry entry : pool) {
            if (entry.isExpired()) continue;
            AdLoader candidate = entry.loader;
            if (candidate == null || candidate.isHasTransferShow()) continue;
            if (!sessionId.equals(candidate.getSessionId())) continue;
            // A hint of 1 accepts bidding or multilevel loaders. Any other value accepts only
            // loaders that are in neither mode.
            if (isModeMatch(candidate, targetTypeHint)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Priority-mode version of acquireInternal. Expired drops send no cache-usage report, and
     * loaders with getPriorityS 0 are skipped but left in the pool.
     */
    private AdLoader acquireSorted(String key, boolean excludeTransfer, String sceneAdId, String adPosId, AdLoader adLoader, boolean updateCooldown) {
        if (!pools.containsKey(key)) return null;
        NavigableSet<CacheEntry> pool = pools.get(key);
        if (pool == null || pool.isEmpty()) return null;
        evictExpired(pool);
        if (pool.isEmpty()) return null;
        boolean hadCooldownSkip = false;
        Iterator<CacheEntry> it = pool.iterator();
        while (it.hasNext()) {
            CacheEntry entry = it.next();
            AdLoader candidate = entry.loader;
            if (entry.isExpired()) {
                if (AdCoreManager.isDebug()) {
                    if (excludeTransfer) {
                        String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                    } else
                        {
                            String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                    + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                        }
                }
                it.remove();
                onLoaderEvicted(candidate, null);
                continue;
            }
            if (candidate.isHasTransferShow()) {
                if (AdCoreManager.isDebug()) {
                    if (excludeTransfer) {
                        String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                    } else
                        {
                            String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                    + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                        }
                }
                it.remove();
                continue;
            }
            // A zero-priority loader stays cached for non-priority lookups; here it is only
            // stepped over.
            if (candidate.getPriorityS() == 0) {
                String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId() + StringDecoder.decode("")
                        + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                continue;
            }
            // skipPhaseCheck is false, so zero-priority entries are also kept out of the
            // equal-eCPM alternatives.
            candidate = pickBestCandidate(key, entry, pool, sceneAdId, adPosId, false, adLoader, updateCooldown).loader;
            if (updateCooldown && ImpressionLimiter.isWithinCooldown(candidate)) {
                String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                        + StringDecoder.decode("") + candidate.getPositionType() + StringDecoder.decode("") + candidate.getSessionId() + StringDecoder.decode("");
                if (adLoader == null || candidate != adLoader) {
                    AdStatisticsReporter.reportAdFiltered(candidate.getStatisticsAdBean(), 1);
                    continue;
                }
                hadCooldownSkip = true;
                continue;
            }
            if (hadCooldownSkip && candidate != adLoader) {
                AdStatisticsReporter.reportAdFiltered(adLoader.getStatisticsAdBean(), 1);
            }
            if (AdCoreManager.isDebug()) {
                if (excludeTransfer) {
                    String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                            + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                } else
                    {
                        String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + candidate.getPositionId()
                                + StringDecoder.decode("") + (candidate.getTargetWorker() != null ? candidate.getTargetWorker().getPositionKey() : "") + StringDecoder.decode("");
                    }
            }
            if (AdCoreManager.isDebug()) {
                String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + pool.toString();
            }
            if (!excludeTransfer) {
                candidate.addCacheQuoteCount();
            }
            candidate.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
            return candidate;
        }
        return null;
    }

    /**
     * Chooses among entries tied in eCPM with skipEntry, preferring a matching scene id, then a
     * matching position id, then the older cache time. It returns skipEntry when there is nothing
     * to prefer.
     */
    private CacheEntry pickBestCandidate(String key, CacheEntry skipEntry, NavigableSet<CacheEntry> pool, @Nullable String sceneAdId, @Nullable String adPosId, boolean skipPhaseCheck, @Nullable AdLoader adLoader, boolean updateCooldown) {
        // With no id to match, any reordering would be arbitrary, so the given entry is kept.
        if (TextUtils.isEmpty(sceneAdId) && TextUtils.isEmpty(adPosId)) return skipEntry;
        List<CacheEntry> candidates = new ArrayList<>();
        // The reference eCPM. Only entries equal to it compete.
        double ecpm = skipEntry.loader.getEcpmByProperty();
        for (CacheEntry entry : pool) {
            AdLoader currentLoader = entry.loader;
            if (entry.isExpired()) continue;
            if (currentLoader != null && currentLoader.isHasTransferShow()) continue;
            if (entry == skipEntry) continue;
            if (!skipPhaseCheck && AdConfigManager.getInstance().isPriorityEnabled()) {
                if (currentLoader != null && currentLoader.getPriorityS() == 0) {
                    String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + currentLoader.getPositionId() + StringDecoder.decode("") + (currentLoader.getTargetWorker() == null ? "" : currentLoader.getTargetWorker().getPositionKey()) + StringDecoder.decode("");
                    continue;
                }
            }
            if (updateCooldown && ImpressionLimiter.isWithinCooldown(currentLoader)) continue;
            double currentEcpm = currentLoader != null ? currentLoader.getEcpmByProperty() : 0.0;
            // The walk starts at the head of the pool and stops at the first eligible entry whose
            // eCPM differs. If such an entry comes before the tied ones, no alternative is
            // gathered and skipEntry is returned.
            if (ecpm != currentEcpm) break;
            // skipEntry joins the list only once a rival exists, so a lone entry never goes
            // through sorting.
            if (candidates.size() == 0) {
                candidates.add(skipEntry);
            }
            candidates.add(entry);
        }
        if (candidates.size() > 0) {
            // Expects every loader's getSceneAdId to be non-null. Example: X (scene s2, cached at
            // 100) and Y (scene s1, cached at 200) with sceneAdId s1 puts Y first, even though X
            // is older.
            Collections.sort(candidates, (o1, o2) -> {
                boolean s1 = o1.loader.getSceneAdId().equals(sceneAdId);
                boolean s2 = o2.loader.getSceneAdId().equals(sceneAdId);
                int p1 = o1.loader.getAdPosId() != null && o1.loader.getAdPosId().equals(adPosId) ? 1 : 0;
                int p2 = o2.loader.getAdPosId() != null && o2.loader.getAdPosId().equals(adPosId) ? 1 : 0;
                if (s1 && s2) return o1.getCacheTime() < o2.getCacheTime() ? -1 : 1;
                if (s1) return -1;
                if (s2) return 1;
                if (p1 != 0 && p2 != 0) return o1.getCacheTime() < o2.getCacheTime() ? -1 : 1;
                if (p1 != 0) return -1;
                if (p2 != 0) return 1;
                return o1.getCacheTime() < o2.getCacheTime() ? -1 : 1;
            });
            logSortedCandidates(candidates, key, sceneAdId, adPosId);
            // The winner may be an entry other than skipEntry. Callers use only its loader, and
            // the pool itself is not changed.
            skipEntry = candidates.get(0);
            String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + skipEntry.loader.getSceneAdId() + StringDecoder.decode("") + skipEntry.loader.getPositionId();
            return skipEntry;
        }
        String _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + skipEntry.loader.getPositionId();
        return skipEntry;
    }

    /**
     * Formats, for each sorted candidate, its scene id, position id, source type, eCPM and cache
     * time into a single text.
     */
    private void logSortedCandidates(List<CacheEntry> candidates, String key, String sceneAdId, String adPosId) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("")).append(key).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(sceneAdId).append(StringDecoder.decode("")).append(adPosId).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
        for (CacheEntry e : candidates) {
            sb.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(e.loader.getSceneAdId()).append(StringDecoder.decode("")).append(e.loader.getAdPosId()).append(StringDecoder.decode("")).append(e.loader.getPositionId()).append(StringDecoder.decode("")).append(e.loader.getSource().getSourceType()).append(StringDecoder.decode("")).append(e.loader.getEcpm()).append(StringDecoder.decode("")).append(e.getCacheTime()).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode("")).toString();
    }

    /**
     * Merges everything in entries, with no exclusion set. Because mergeIntoPool clears the set it
     * was given, entries is empty afterwards and must be mutable.
     */
    protected void addEntries(String key, Set<CacheEntry> entries) {
        mergeIntoPool(key, entries, null);
    }

    /**
     * Returns the live set, not a copy, so changes made through it reach the pool directly.
     */
    protected Set<CacheEntry> getPool(String key) {
        if (key == null) return null;
        if (!pools.containsKey(key)) return null;
        return pools.get(key);
    }

    /**
     * Purges first, then answers whether any remaining entry has getPriorityS above 0.
     */
    private boolean hasHighPriority(String key) {
        if (key == null) return false;
        if (!pools.containsKey(key)) return false;
        NavigableSet<CacheEntry> pool = pools.get(key);
        evictExpired(pool);
        List<CacheEntry> highPriority = new ArrayList<>();
        if (pool == null) return false;
        for (CacheEntry e : pool) {
            AdLoader loader = e.loader;
            if (loader == null) continue;
            if (loader.getPriorityS() > 0) {
                highPriority.add(e);
            }
        }
        return !highPriority.isEmpty();
    }

    /**
     * Removes the entry for adLoader. It first tries a lookup entry built from adLoader, which the
     * skip-list matches by comparison, and falls back to matching on loader identity.
     */
    protected void removeFromPool(String key, AdLoader adLoader) {
        String _tag = StringDecoder.decode("") + key;
        if (key == null) return;
        if (!pools.containsKey(key)) return;
        SortedSet<CacheEntry> pool = pools.get(key);
        if (pool.isEmpty()) return;
        NavigableSet<CacheEntry> nav = (NavigableSet<CacheEntry>) pool;
        CacheEntry lookup = CacheEntry.create(adLoader);
        // remove compares with CacheEntry's natural order, so it can miss when the lookup entry
        // does not compare equal to the stored one, for example because of a different cache time.
        boolean removed = nav.remove(lookup);
        _tag = StringDecoder.decode("") + removed;
        if (removed) {
            String _tag2 = StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId()
                    + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getPositionKey()) + StringDecoder.decode("");
        } else
            {
                // The fallback replaces the set object itself, so the earlier pool reference used
                // for debugging below no longer points to the set that is stored.
                replaceWithoutEntry(key, nav, lookup);
            }
        if (AdCoreManager.isDebug()) {
            String _tag2 = StringDecoder.decode("") + key + StringDecoder.decode("") + pool.toString();
        }
    }

    /**
     * Rebuilds the pool without the first entry whose loader is the same object as target's. It
     * installs a fresh set even when nothing matched.
     */
    private void replaceWithoutEntry(String key, NavigableSet<CacheEntry> pool, CacheEntry target) {
        if (target == null) return;
        String _tag = StringDecoder.decode("") + target.loader.getPositionId();
        List<CacheEntry> list = new ArrayList<>(pool);
        CacheEntry toRemove = null;
        for (CacheEntry e : list) {
            if (e.loader == target.loader) {
                toRemove = e;
                break;
            }
        }
        if (toRemove != null) {
            list.remove(toRemove);
        }
        // Because a new set replaces the old one, any set obtained earlier through getPool keeps
        // its old contents.
        ConcurrentSkipListSet<CacheEntry> replacement = new ConcurrentSkipListSet<>(list);
        pools.put(key, replacement);
    }

    /**
     * Adds incoming entries to the key's pool, skipping those contained in incomingLast, and
     * empties incoming afterwards.
     */
    protected void mergeIntoPool(String key, Set<CacheEntry> incoming, Set<CacheEntry> incomingLast) {
        String _tag = StringDecoder.decode("") + key + StringDecoder.decode("");
        // Null or empty input returns early, before the clear, so the caller's set stays as it
        // was.
        if (incoming == null || incoming.isEmpty()) {
            _tag = StringDecoder.decode("") + key + StringDecoder.decode("");
            return;
        }
        _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + incoming.toString();
        NavigableSet<CacheEntry> existing = pools.get(key);
        if (existing == null) {
            existing = new ConcurrentSkipListSet<>();
            pools.put(key, existing);
        }
        // Without an exclusion set every incoming entry is added. Entries already present, by the
        // set's ordering, are not duplicated.
        if (incomingLast == null || incomingLast.size() == 0) {
            existing.addAll(incoming);
        } else
            {
                for (CacheEntry e : incoming) {
                    if (!incomingLast.contains(e)) {
                        existing.add(e);
                    } else
                        {
                            _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + e.loader.getPositionId() + StringDecoder.decode("");
                        }
                }
            }
        _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + existing.toString();
        // Clearing the caller's set passes the entries over to the pool, so a set handed in twice
        // adds nothing the second time.
        incoming.clear();
        _tag = StringDecoder.decode("") + key + StringDecoder.decode("") + incoming.toString();
    }

    /**
     * A live view of all pool sets; it follows later puts and removals in the map.
     */
    protected Collection<? extends SortedSet<CacheEntry>> getAllPools2() {
        return pools.values();
    }

    /**
     * Removes expired and already-shown entries from one pool, sending a report for each.
     * Iterating while removing is allowed because the set's iterator is weakly consistent.
     */
    protected void evictExpired(NavigableSet<CacheEntry> pool) {
        if (pool == null) return;
        for (CacheEntry entry : pool) {
            AdLoader loader = entry.loader;
            if (entry.isExpired()) {
                // Reports and callbacks run only when this call did the removal, so two concurrent
                // purges do not report the same entry twice.
                boolean removed = pool.remove(entry);
                StringDecoder.decode("");
                String _tag3 = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + loader.getEcpmByProperty() + StringDecoder.decode("") + removed;
                if (removed) {
                    // The highest-eCPM head among related pools is passed to the callback as the
                    // runner-up. It may be null.
                    CacheEntry transferEntry = findSiblingEntry(entry);
                    AdLoader transferLoader = transferEntry != null ? transferEntry.loader : null;
                    onLoaderEvicted(entry.loader, transferLoader);
                    reportCacheUsage(loader, StatisticsAdBean.CACHE_EVENT_EXPIRED);
                }
            } else if (loader.isHasTransferShow()) {
                boolean removed = pool.remove(entry);
                if (removed) {
                    reportCacheUsage(loader, StatisticsAdBean.CACHE_EVENT_HAD_SHOW);
                }
            }
        }
    }

    /**
     * Looks for pools whose key equals one built from the source worker's type key, its type text
     * or its position key, and returns the head entry with the highest getEcpm.
     */
    private CacheEntry findSiblingEntry(CacheEntry source) {
        String attrKey = "";
        if (source.loader.getTargetWorker() != null) {
            attrKey += StringDecoder.decode("") + source.loader.getTargetWorker().getPositionTypeKey();
        }
        String attrText = "";
        if (source.loader.getTargetWorker() != null) {
            attrText += StringDecoder.decode("") + source.loader.getTargetWorker().getPositionTypeText();
        }
        String posKey = "";
        if (source.loader.getTargetWorker() != null) {
            posKey = source.loader.getTargetWorker().getPositionKey();
        }
        CacheEntry best = null;
        // ConcurrentHashMap iteration order is not defined. Because the comparison below is
        // strict, a tie keeps whichever head is met first.
        for (String poolKey : pools.keySet()) {
            if (poolKey.equals(attrKey) || poolKey.equals(attrText) || poolKey.equals(posKey)) {
                SortedSet<CacheEntry> sibling = pools.get(poolKey);
                if (sibling == null || sibling.size() == 0) continue;
                if (best == null) {
                    best = sibling.first();
                } else if (best.loader.getEcpm() < sibling.first().loader.getEcpm()) {
                    best = sibling.first();
                }
            }
        }
        return best;
    }

    /**
     * Records an evicted loader. Only in priority mode, and only for a zero-priority loader with a
     * target worker, does it report a bidding loss against runnerUp.
     */
    private void onLoaderEvicted(AdLoader evicted, AdLoader runnerUp) {
        // With the priority switch off, the method only builds log text and returns, so no loss is
        // reported.
        if (!AdConfigManager.getInstance().isPriorityEnabled()) {
            StringDecoder.decode("");
            String _tag = StringDecoder.decode("") + evicted.getSource().getSourceType() + StringDecoder.decode("") + evicted.getSceneAdId() + " " + evicted.getPositionId() + " " + evicted.getEcpmByProperty() + StringDecoder.decode("");
            StringDecoder.decode("");
            String _tag2 = StringDecoder.decode("") + evicted.getSceneAdId() + " " + evicted.getPositionId() + StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Loaders with a positive priority fall through to the final log text, and no loss report
        // is sent for them.
        if (evicted != null && evicted.getPriorityS() == 0) {
            StringDecoder.decode("");
            String _tag = StringDecoder.decode("") + evicted.getSource().getSourceType() + StringDecoder.decode("") + evicted.getSceneAdId() + " " + evicted.getPositionId() + " " + evicted.getEcpmByProperty() + StringDecoder.decode("");
            if (evicted.getTargetWorker() != null) {
                BiddingReporter.reportBiddingLoss(evicted, runnerUp);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            String _tag2 = StringDecoder.decode("") + evicted.getSource().getSourceType() + StringDecoder.decode("") + evicted.getSceneAdId() + " " + evicted.getPositionId() + " " + evicted.getEcpmByProperty() + StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        String _tag = StringDecoder.decode("") + evicted.getSource().getSourceType() + StringDecoder.decode("") + evicted.getSceneAdId() + " " + evicted.getPositionId() + " " + evicted.getEcpmByProperty() + StringDecoder.decode("");
    }

    private boolean isModeMatch(AdLoader loader, int targetTypeHint) {
        if (targetTypeHint == 1) {
            return loader.isBiddingMode() || loader.isMultilevelMode();
        }
        return !loader.isBiddingMode() && !loader.isMultilevelMode();
    }

    /**
     * Sends a cached-impression report with the given reason code. When the loader's worker yields
     * a non-empty current key, a description of that pool is attached to the statistics bean
     * first.
     */
    private void reportCacheUsage(AdLoader loader, int reason) {
        if (loader == null) return;
        StatisticsAdBean bean = loader.getStatisticsAdBean();
        String poolKey = null;
        if (loader.getTargetWorker() != null) {
            poolKey = loader.getTargetWorker().getCurrentKey();
        }
        // With no worker, or an empty key, the pool description is left off the bean, but the
        // report is still sent with that key.
        if (!TextUtils.isEmpty(poolKey)) {
            bean.setCachePoolStrWhenAdShow(describePool(poolKey));
        }
        AdStatisticsReporter.reportCachedImpression(bean, poolKey, reason, loader.getPositionId());
    }

    /**
     * Lists the position ids of the key's entries in pool order. When the key has no pool, only
     * the leading text is returned.
     */
    public String describePool(String key) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<CacheEntry> pool = pools.get(key);
        if (pool != null) {
            sb.append(StringDecoder.decode("")).append(key).append(StringDecoder.decode(""));
            for (CacheEntry e : pool) {
                sb.append(e.loader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
        return sb.toString();
    }
}
