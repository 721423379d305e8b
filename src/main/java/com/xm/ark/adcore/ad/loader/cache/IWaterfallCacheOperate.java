/*
 * Declares the waterfall cache operations on top of ICacheOperate: first-loader lookup, storing a
 * high-eCPM loader, a containment check, polling with an excluded loader and an expiry allowance,
 * and a two-loader lookup. It also carries a decoded cache prefix constant.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

/**
 * <p>
 * 文 件 名: IWaterfallCacheOperate
 * 描    述: 瀑布流缓存层使用的操作抽象
 */
public interface IWaterfallCacheOperate extends ICacheOperate {
    /**
     * Implicitly public static final, and decoded when the interface is initialized.
     */
    String cachePrefix = StringDecoder.decode("");

    @Nullable
    AdLoader getPoolLoader(@NonNull String positionKey);

    void cacheHighEcpmLoader(@NonNull String positionKey, AdLoader loader);

    boolean containsLoader(@NonNull String positionKey);

    @Nullable
    AdLoader getLoaderOrNull(@NonNull String positionKey);

    @NonNull
    AdLoader[] getAllLoaders(@NonNull String positionKey, @Nullable AdLoader loader, boolean allowExpired);

    /**
     * 代码位缓存（预请求）
     * key = slotId
     */
    void addLoader(@NonNull String positionKey, AdLoader loader);

    @Nullable
    AdLoader pollLoader(@NonNull String positionKey, @Nullable AdLoader except, boolean allowExpired);
}
