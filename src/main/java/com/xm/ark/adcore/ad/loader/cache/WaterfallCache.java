/*
 * Keeps the waterfall-side pool of ad loaders on the inherited AdLoaderPool. Almost every method
 * puts a decoded prefix in front of the caller's key and then calls one base-pool routine on the
 * shared `pools` map. getLoaderOrNull is the exception: it delegates to pollLoader, which adds the
 * prefix itself. Loaders are stored through cacheHighEcpmLoader, which flags a loader before
 * adding it. Unlike the bidding cache, the two-loader lookup here passes no ad-source or app-id
 * filters.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * <p>
 * 文 件 名: WaterfallCache
 * 描    述: 瀑布流缓存池
 */
public final class WaterfallCache extends AdLoaderPool implements IWaterfallCacheOperate {

    /**
     * The suffix is added after super() so that it extends the base prefix. The one-argument
     * constructor adds no suffix.
     */
    public WaterfallCache() {
        super();
        keyPrefix += StringDecoder.decode("");
    }

    public WaterfallCache(String keyPrefix) {
        super(keyPrefix);
    }

    @Nullable
    @Override
    public AdLoader getPoolLoader(@NonNull String positionKey) {
        // Returns the first entry the base pool gives for the prefixed key, or null.
        AdLoader loader = acquireFirst(StringDecoder.decode("") + positionKey);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    @NonNull
    @Override
    public Collection<? extends SortedSet<CacheEntry>> getAllPools() {
        // Delegates to the base class for every sorted pool it holds.
        Collection<? extends SortedSet<CacheEntry>> allPools = super.getAllPools2();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return allPools;
    }

    @Override
    public void cacheHighEcpmLoader(@NonNull String positionKey, AdLoader loader) {
        // The flag is set before the loader enters the pool. A null loader throws here.
        loader.setHighEcpmPoolCache();
        addToPool(StringDecoder.decode("") + positionKey, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @NonNull
    @Override
    public Set<CacheEntry> getPools(@NonNull String positionKey) {
        // Takes a bare key and adds the prefix here.
        Set<CacheEntry> pool = getPool(StringDecoder.decode("") + positionKey);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return pool;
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
        // Matches on both cacheKey and viewTag inside the prefixed pool. The result may be null.
        AdLoader loader = findBySessionId(StringDecoder.decode("") + positionKey, cacheKey, viewTag);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    @Override
    public boolean containsLoader(@NonNull String positionKey) {
        // Reports whether anything is cached under the prefixed key.
        boolean cached = hasCached(StringDecoder.decode("") + positionKey);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cached;
    }

    /**
     * 拿某广告池中的广告源
     *
     * @param positionKey 缓存归类的key
     * @return 广告源，没有时为 null
     */
    @Override
    public @Nullable AdLoader getLoaderOrNull(@NonNull String positionKey) {
        // Passes the bare key, because pollLoader adds the prefix itself. Adding it here as well
        // would point at a different pool. No loader is excluded, and expired entries are not
        // allowed.
        AdLoader loader = pollLoader(positionKey, null, false);
        for (int i = 0; i < 10; i++) {
        }
        return loader;
    }

    @NonNull
    @Override
    public AdLoader[] getAllLoaders(@NonNull String positionKey, @Nullable AdLoader loader, boolean allowExpired) {
        // The two null arguments mean no ad-source or app-id filtering.
        AdLoader[] loaders = acquireTwo(StringDecoder.decode("") + positionKey, true, null, null, loader, allowExpired);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaders;
    }

    /**
     * 将某一个位置对应的缓存广告复制到指定位置
     *
     * @param targetPositionKey  目标位置
     * @param pool 复制广告的位置
     */
    @Override
    public void copyPoolsFrom(String targetPositionKey, ICacheOperate pool) {
        // Reads the source under the same bare key through its own getPools, then adds those
        // entries under this cache's prefixed target key.
        addEntries(StringDecoder.decode("") + targetPositionKey, pool.getPools(targetPositionKey));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void addLoader(@NonNull String positionKey, AdLoader loader) {
        removeFromPool(StringDecoder.decode("") + positionKey, loader);
        for (int i = 0; i < 10; i++) {
        }
    }

    @NonNull
    @Override
    public String describePool(@NonNull String positionKey) {
        // The prefixed key is both looked up and printed. A missing pool yields only the header.
        String key = StringDecoder.decode("") + positionKey;
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<CacheEntry> samePools = pools.get(key);
        if (samePools != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            for (CacheEntry o : samePools) {
                // Appends each entry's position id followed by a separator, in the set's sort
                // order.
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
        // The generic store path always goes through the high-eCPM route, so the flag is set.
        cacheHighEcpmLoader(positionKey, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public @Nullable AdLoader pollLoader(@NonNull String positionKey, @Nullable AdLoader except, boolean allowExpired) {
        // Skips the excluded loader and, unless allowExpired is true, expired entries. The result
        // is null when nothing matches.
        AdLoader loader = acquireWithLoader(StringDecoder.decode("") + positionKey, true, except, allowExpired);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }
}
