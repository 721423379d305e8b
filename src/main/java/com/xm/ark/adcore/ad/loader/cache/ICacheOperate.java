/*
 * Lists the operations shared by both cache kinds: per-key lookup by cache key and view flag,
 * getting all pools or one pool, copying from another cache, describing, and storing a loader. It
 * also defines a source-only marker that names the two cache kinds.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public interface ICacheOperate {
    AdLoader findLoader(@NonNull String positionKey, String cacheKey, int adViewFlag);

    @NonNull Collection<? extends SortedSet<CacheEntry>> getAllPools();

    @NonNull Set<CacheEntry> getPools(@NonNull String positionKey);

    void copyPoolsFrom(String positionKey, ICacheOperate from);

    String describePool(@NonNull String positionKey);

    /**
     * With SOURCE retention the annotation is dropped at compile time and only its constants are
     * used. Waterfall is 0 and bidding is 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CacheType{
        int typeWaterfall = 0;
        int typeBidding = 1;
    }

    void cacheLoader(@NonNull String positionKey, AdLoader loader);
}
