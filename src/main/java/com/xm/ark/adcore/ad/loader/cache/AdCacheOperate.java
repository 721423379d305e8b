/*
 * Declares the operations a per-position cache of AdLoader objects offers on top of ICacheOperate.
 * Every call names an ad position by a string id, and the reading calls take an optional loader
 * that may be null and a boolean flag.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 缓存池操作
 * 添加、查询、取出广告位的缓存
 */
public interface AdCacheOperate extends ICacheOperate {

    void addLoader(String adPositionId, AdLoader targetLoader);

    void addLoaderFirst(String adPositionId, AdLoader targetLoader);

    boolean hasLoaders(String adPositionId);

    AdLoader[] getLoaders(String adPositionId, @Nullable AdLoader excludeLoader, boolean remove);

    AdLoader getAnyLoader(String adPositionId);

    AdLoader pollLoader(String adPositionId, @Nullable AdLoader excludeLoader, boolean removeAfterPoll);

    AdLoader takeLoader(String adPositionId);
}
