/*
 * Implements AdCacheOperate by forwarding each call to the inherited AdLoaderPool helpers, so the
 * cached entries live in the base pool and are keyed by position id. The only logic of its own is
 * in copyPoolsFrom. It reads another cache's entries for a position and sends those that qualify
 * into the shared sorted pool. It then merges what is left into this cache under the same position
 * id.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

public final class AdLoaderCache extends AdLoaderPool implements AdCacheOperate {

    public AdLoaderCache() {
        super();
        this.keyPrefix += StringDecoder.decode("");
    }

    /**
     * Stores the loader through addToPool. cacheLoader ends up here too, so both entry points
     * share one path.
     */
    @Override
    public void addLoader(String adPositionId, AdLoader targetLoader) {
        addToPool(adPositionId, targetLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void addLoaderFirst(String adPositionId, AdLoader targetLoader) {
        removeFromPool(adPositionId, targetLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean hasLoaders(String adPositionId) {
        boolean result = hasCached(adPositionId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public Collection<? extends SortedSet<CacheEntry>> getAllPools() {
        return super.getAllPools2();
    }

    @Override
    public Set<CacheEntry> getPools(String adPositionId) {
        Set<CacheEntry> pool = getPool(adPositionId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return pool;
    }

    /**
     * The interface's excludeLoader parameter is named targetLoader here. It is forwarded to
     * acquireTwo with the remove flag, true, and two nulls.
     */
    @Override
    public AdLoader[] getLoaders(String adPositionId, @Nullable AdLoader targetLoader, boolean removeAfterPoll) {
        AdLoader[] loaders = acquireTwo(adPositionId, true, null, null, targetLoader, removeAfterPoll);
        for (int i = 0; i < 10; i++) {}
        return loaders;
    }

    /**
     * Looks up a cached loader through findBySessionId using the position id, the session id and
     * the position type.
     */
    @Override
    public AdLoader findLoader(String adPositionId, String sessionId, int positionType) {
        AdLoader loader = findBySessionId(adPositionId, sessionId, positionType);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    @Override
    public AdLoader getAnyLoader(String adPositionId) {
        // Passes null, so no loader is excluded, and false for removeAfterPoll.
        AdLoader loader = pollLoader(adPositionId, null, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    @Override
    public AdLoader pollLoader(String adPositionId, @Nullable AdLoader excludeLoader, boolean removeAfterPoll) {
        AdLoader loader = acquireWithLoader(adPositionId, true, excludeLoader, removeAfterPoll);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    @Override
    public void copyPoolsFrom(String toPositionId, ICacheOperate formCache) {
        // The source cache is read under toPositionId itself, so source and target share the same
        // position id.
        Set<CacheEntry> fromPools = formCache.getPools(toPositionId);
        // With no source entries, nothing is merged and the method ends.
        if (fromPools == null || fromPools.isEmpty()) {
            String emptyMessage = StringDecoder.decode("") + toPositionId + StringDecoder.decode("");
        } else {
            Set<CacheEntry> exclude = new HashSet<>();
            //当存在共享池时候进行共享池处理，优先放入共享池
            if (AdConfigManager.isOpenShare()) {
                Double sharePoolEcpm = AdConfigManager.getSharePoolEcpm();
                if (sharePoolEcpm != null) {
                    double ecpm = sharePoolEcpm;
                    String ecpmMessage = StringDecoder.decode("") + ecpm;
                    for (CacheEntry entry : fromPools) {
                        AdLoader entryLoader = entry.loader;
                        int positionType = entryLoader.getPositionType();
                        //满足条件存放共享池并排除
                        if (entryLoader.isEnablePutSharePool() && entryLoader.getEcpm() >= ecpm) {
                            String message = entryLoader.getPositionId() + StringDecoder.decode("") + entryLoader.getEcpm() + StringDecoder.decode("") + ecpm;
                            //放入共享池并排除
                            AdLoaderPool.getSortInstance().cacheLoader(String.valueOf(positionType), entry.loader);
                            exclude.add(entry);
                        } else {
                            if (!entryLoader.isEnablePutSharePool()) {
                                String message = StringDecoder.decode("") + entryLoader.getSceneAdId() + StringDecoder.decode("") + entryLoader.getPositionId() + StringDecoder.decode("");
                            }

                        }

                    }
                    //将已经放入共享池的广告位除外
                    if (!exclude.isEmpty() && !fromPools.removeAll(exclude)) {
                        for (CacheEntry entry : exclude) {
                            fromPools.remove(entry);
                        }
                    }
                    String sizeMessage = StringDecoder.decode("") + fromPools.size() + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }
            //将原始池的数据复制到目标广告位
            mergeIntoPool(toPositionId, fromPools, exclude);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdLoader takeLoader(String adPositionId) {
        // Delegates to acquireFirst in the base pool.
        AdLoader loader = acquireFirst(adPositionId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    @Override
    public void cacheLoader(String adPositionId, AdLoader targetLoader) {
        addLoader(adPositionId, targetLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Unlike the no-argument constructor, this keeps the given prefix unchanged and appends
     * nothing to it.
     */
    public AdLoaderCache(String keyPrefix) {
        super(keyPrefix);
    }
}
