/*
 * Declares the bidding cache operations on top of ICacheOperate. There are lookups filtered by ad
 * source and ad-code app id, two-loader lookups that take an excluded loader and an expiry
 * allowance, a containment check, and a check for a loader already loaded for a worker position.
 * The interface also carries a decoded bidding prefix constant.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

/**
 * <p>
 * 文 件 名: IBiddingCacheOperate
 * 描    述: 竞价缓存层使用的操作抽象
 */
public interface IBiddingCacheOperate extends ICacheOperate {
    /**
     * Interface field, so it is implicitly public static final and is decoded once when the
     * interface is initialized.
     */
    String biddingPrefix = StringDecoder.decode("");

    @Nullable
    AdLoader getBiddingLoader(@NonNull String positionKey, @Nullable String adSource, @Nullable String adCodeAppId, @Nullable AdLoader except, boolean allowExpired);

    @NonNull
    AdLoader[] getBiddingLoaders(@NonNull String positionKey, @Nullable String adSource, @Nullable String adCodeAppId, AdLoader adLoader, boolean allowExpired);


    @Nullable
    AdLoader pollBiddingLoader(@NonNull String positionKey, @Nullable String adSource, @Nullable String adCodeAppId);


    /**
     * 代码位缓存（广告缓存）
     * key = positionId
     */
    void addBiddingLoader(@NonNull String positionKey, AdLoader loader);

    boolean containsBiddingLoader(@NonNull String positionKey);

    @Nullable
    AdLoader getBiddingLoaderOrNull(@NonNull String positionKey, @Nullable String adSource, @Nullable String adCodeAppId);

    /**
     * Implementations return false for a null ad-code key.
     */
    boolean hasLoadedLoader(String positionKey, String adCodePositionKey);
}
