/*
 * Keeps the bidding-side pool of ad loaders on top of the inherited AdLoaderPool, and implements
 * the bidding cache operations. Each public method turns the caller's position or ad-code key into
 * a pool key by putting a decoded prefix in front of it. It then hands that key to one base-pool
 * routine, such as acquire, find, add or describe. The pool map itself (`pools`) is shared state
 * that lives in the base class. hasLoadedLoader is the only method that walks a pool's entries
 * itself. It checks whether any cached loader belongs to a given ad worker position.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * <p>
 * 文 件 名: BiddingCache
 * 描    述: 竞价缓存池
 */
public final class BiddingCache extends AdLoaderPool implements IBiddingCacheOperate {

    /**
     * super() must run first so that the decoded suffix extends whatever keyPrefix the base
     * constructor set up.
     */
    public BiddingCache() {
        super();
        keyPrefix += StringDecoder.decode("");
    }

    @NonNull
    @Override
    public Collection<? extends SortedSet<CacheEntry>> getAllPools() {
        // Returns the base class's full collection of sorted pools, one per pool key, without
        // adding any filtering of its own.
        Collection<? extends SortedSet<CacheEntry>> allPools = super.getAllPools2();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return allPools;
    }

    @Nullable
    @Override
    public AdLoader getBiddingLoader(@NonNull String positionKey, @Nullable String adSource, @Nullable String adCodeAppId, @Nullable AdLoader except, boolean allowExpired) {
        // Passes the except loader and allowExpired straight through to the base acquire. The
        // result is null when no matching entry is found.
        AdLoader loader = acquireInternal(StringDecoder.decode("") + positionKey, true, adSource, adCodeAppId, except, allowExpired);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    @NonNull
    @Override
    public AdLoader[] getBiddingLoaders(@NonNull String positionKey, @Nullable String adSource, @Nullable String adCodeAppId, AdLoader adLoader, boolean allowExpired) {
        // Same key, flag and filters as getBiddingLoader, but it asks the base for up to two
        // loaders as an array. The array is never null.
        AdLoader[] loaders = acquireTwo(StringDecoder.decode("") + positionKey, true, adSource, adCodeAppId, adLoader, allowExpired);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaders;
    }

    @NonNull
    @Override
    public Set<CacheEntry> getPools(@NonNull String positionKey) {
        // The caller passes a bare key and this method adds the prefix, so callers must not prefix
        // the key themselves.
        Set<CacheEntry> pool = getPool(StringDecoder.decode("") + positionKey);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return pool;
    }

    /**
     * Flags the loader as an ad-code-share cache entry before it is added. Anything that reads the
     * pool afterwards therefore already sees the flag. A null loader fails here with a
     * NullPointerException.
     */
    public void cacheAdCodeShareLoader(@NonNull String adCodeId, AdLoader loader) {
        loader.setAdCodeSharePoolCache();
        addToPool(StringDecoder.decode("") + adCodeId, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 查询带指定标志id 的某广告池中的广告源
     *
     * @param positionKey    缓存归类的key,唯一区分各个广告位，从其中区分出来不同的缓存池
     * @param cacheKey cacheKey 要查询的标志
     * @param viewTag       viewTag
     */
    @Override
    public AdLoader findLoader(@NonNull String positionKey, String cacheKey, int viewTag) {
        // Looks in the prefixed pool for an entry that matches both cacheKey and viewTag. The
        // result may be null.
        AdLoader loader = findBySessionId(StringDecoder.decode("") + positionKey, cacheKey, viewTag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    @Nullable
    @Override
    public AdLoader pollBiddingLoader(@NonNull String positionKey, @Nullable String adSource, @Nullable String adCodeAppId) {
        // Uses the same prefixed key and id filters as getBiddingLoaderOrNull. The only difference
        // is the true flag passed to the base routine.
        AdLoader loader = acquireWithIds(StringDecoder.decode("") + positionKey, true, adSource, adCodeAppId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }


    /**
     * 将某一个位置对应的缓存广告复制到指定位置
     *
     * @param target  目标位置
     * @param pool 复制广告的位置
     */
    @Override
    public void copyPoolsFrom(String target, ICacheOperate pool) {
        // The source is read under the same bare key through its own getPools, which applies the
        // source cache's prefix. The entries are then added here under this cache's prefixed
        // target key.
        addEntries(StringDecoder.decode("") + target, pool.getPools(target));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void addBiddingLoader(@NonNull String positionKey, AdLoader loader) {
        removeFromPool(StringDecoder.decode("") + positionKey, loader);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public boolean containsBiddingLoader(@NonNull String positionKey) {
        // Checks whether the base pool holds anything under the prefixed key.
        boolean cached = hasCached(StringDecoder.decode("") + positionKey);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cached;
    }

    @NonNull
    @Override
    public String describePool(@NonNull String positionKey) {
        // Builds a string that starts with a decoded header. If the pool exists, it adds
        // separators, the prefixed key, and then each entry's position id followed by a separator.
        // Entries appear in the set's sort order. If there is no pool, only the header is
        // returned.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        String style = StringDecoder.decode("") + positionKey;
        NavigableSet<CacheEntry> samePools = pools.get(style);
        if (samePools != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(style);
            sb.append(StringDecoder.decode(""));
            for (CacheEntry o : samePools) {
                sb.append(o.loader.getPositionId());
                sb.append(StringDecoder.decode(""));
            }
        }
        String description = sb.toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return description;
    }

    @Override
    public void cacheLoader(@NonNull String positionKey, AdLoader loader) {
        // Routes the generic ICacheOperate entry point to the ad-code-share path, so the flag is
        // always set first.
        cacheAdCodeShareLoader(positionKey, loader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public @Nullable AdLoader getBiddingLoaderOrNull(@NonNull String positionKey, @Nullable String adSource, @Nullable String adCodeAppId) {
        // Uses false where pollBiddingLoader passes true. Everything else is identical.
        AdLoader loader = acquireWithIds(StringDecoder.decode("") + positionKey, false, adSource, adCodeAppId);
        for (int i = 0; i < 10; i++) {
        }
        return loader;
    }
    @Override
    public boolean hasLoadedLoader(String positionKey, String adCodePositionKey) {
        // A null ad-code key can never match a pool, so the method answers false at once.
        if (adCodePositionKey == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // The pool key here is built from adCodePositionKey, not positionKey. positionKey is only
        // compared later against each loader's worker.
        String cacheKey = StringDecoder.decode("") + adCodePositionKey;
        if (pools.containsKey(cacheKey)) {
            NavigableSet<CacheEntry> entrySet = pools.get(cacheKey);
            Set<CacheEntry> newPoolEntries = entrySet;
            // Runs on the stored set itself, before any filtered copy is made.
            evictExpired(entrySet);
            if (AdCoreManager.isDebug()) {
                String logInfo = StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + newPoolEntries.toString();
            }
            // When zero-priority filtering is on, the scan goes over a new HashSet that leaves out
            // entries with priority 0. Otherwise it reads the stored set directly. For example,
            // entries with priorities {0, 3} become {3}.
            if (AdConfigManager.getInstance().isFilterZeroPriority()) {
                newPoolEntries = new HashSet<>();
                for (CacheEntry o : entrySet) {
                    if (o.loader.getPriorityS() == 0) {
                        continue;
                    }
                    newPoolEntries.add(o);
                }
            }
            // 查询缓存中是否有属于该广告位的实例
            for (CacheEntry o : newPoolEntries) {
                // A loader counts only if it has a target worker whose position key equals
                // positionKey. A loader with no worker is skipped.
                AdWorker adWorker = o.loader.getTargetWorker();
                if (adWorker != null && adWorker.getPositionKey().equals(positionKey)) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return true;
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Reached when the pool is missing or no entry's worker matches.
        return false;
    }
}
