/*
 * Package-private hook through which AdCacheMonitor receives cache entries keyed by integer.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.ad.loader.cache.CacheEntry;

import java.util.HashMap;

/**
 * 广告缓存加载完成后的回调
 *
 */
interface CacheMapCallback {

    void onMapLoaded(HashMap<Integer, CacheEntry> map);

}
