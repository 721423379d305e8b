/*
 * Chooses a preloaded ad loader from up to three caches to use instead of, or as a backup to, the
 * loader an AdWorker currently holds. Each public method reads the position config for the source
 * position and then queries three sources, each only when its switch is on: the high-eCPM pool,
 * the shared sort/bidding pool and the normal cache pool. Each source is keyed by a different key
 * taken from the worker. The best candidate is then compared with the current loader's eCPM. A
 * loader handed back for use has its cache-quote count raised unless the caller disables that.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.ad.loader.cache.EcpmEntry;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.TreeSet;

public class AdLoaderSelector {

    /**
     * 从缓存里选择ecpm高一点的广告源
     *
     * @param from           来源广告位
     * @param context        当前的广告工作者
     * @param adLoader       当前的广告
     * @param canSameBetter  为true且当前广告满足ImpressionLimiter条件时，不比较ecpm直接使用缓存广告
     * @param disableCounter 在计算结果之后是否禁用累加缓存利用率计数，为true时，外部进行
     * @return 选中的缓存广告，没有则返回null
     */
    public static AdLoader chooseCachedLoader(String from, AdWorker context, AdLoader adLoader, boolean canSameBetter, boolean disableCounter) {
        // A missing current loader counts as eCPM -1, so any cached loader with an eCPM of 0 or
        // more beats it in the comparison below.
        double currentEcpm = adLoader != null ? adLoader.getEcpm() : -1;

        PositionConfigBean positionConfig = AdCacheStore.getPositionConfig(from);
        String adPositionId = context.getPositionKey();
        String adPositionKeyNew = context.getPositionTypeText();
        String adPositionIdNew = context.getPositionTypeKey();
        context.getLabel();

        //获取高ecpm队列广告源
        AdLoader adLoader1;
        if (positionConfig != null && positionConfig.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            // The high-eCPM pool is keyed by the worker's position type text, the normal cache
            // below by the position key, and the sort pool by the position type key together with
            // the source position and the worker's VAdPosId.
            adLoader1 = AdLoaderPool.getPoolInstance().pollLoader(adPositionKeyNew, adLoader, canSameBetter);
            if (adLoader1 != null) {
                String message = StringDecoder.decode("") + adLoader1.getPositionId();
                String ecpmMessage = StringDecoder.decode("") + adLoader1.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            adLoader1 = null;
        }
        //获取排序队列广告源
        boolean sortAvaliable = AdConfigManager.isOpenShare();
        // Kept in a variable because the sharing switch is read again below to decide whether any
        // source was open at all.
        AdLoader adLoader2;
        if (sortAvaliable) {
            StringDecoder.decode("");
            adLoader2 = AdLoaderPool.getSortInstance().getBiddingLoader(adPositionIdNew, from, context.getVAdPosId(), adLoader, canSameBetter);
            if (adLoader2 != null) {
                String message = StringDecoder.decode("") + adLoader2.getPositionId();
                String ecpmMessage = StringDecoder.decode("") + adLoader2.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            adLoader2 = null;
        }

        //获取普通队列广告源
        AdLoader adLoader0;
        if (positionConfig != null && positionConfig.isEnableCache()) {
            StringDecoder.decode("");
            adLoader0 = AdLoaderPool.getCacheInstance().pollLoader(adPositionId, adLoader, canSameBetter);
            if (adLoader0 != null) {
                String message = StringDecoder.decode("") + adLoader0.getPositionId();
                String ecpmMessage = StringDecoder.decode("") + adLoader0.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            adLoader0 = null;
        }

        //取出ecpm最大的广告队列源
        AdLoader temp = pickHigherEcpm(adLoader1, adLoader2);
        AdLoader local = pickHigherEcpm(temp, adLoader0);
        // Clears the pick when both config-gated pools gave nothing and sharing is off, so no
        // source could have produced a loader.
        if (adLoader1 == null && adLoader0 == null && !sortAvaliable) {
            local = null;
        }
        if (local != null) {
            // A pool can hand back the very loader the worker already has. Switching to it would
            // change nothing, so null tells the caller to keep its own.
            if (local == adLoader) {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            } else {
                double cacheEcpm = local.getEcpm();
                String message = StringDecoder.decode("") + local.getSceneAdId()
                        + StringDecoder.decode("") + local.getPositionId() + StringDecoder.decode("") + cacheEcpm;
                //转不转需要判断一下
                if (canSameBetter && adLoader != null && ImpressionLimiter.isWithinCooldown(adLoader)) {
                    String ecpmMessage = StringDecoder.decode("") + cacheEcpm;
                } else {
                    // Otherwise the cached loader must strictly beat the current one. Example:
                    // with current 10.0, a cache of 9.5 or 10.0 returns null, while a cache of
                    // 10.5 falls through and is returned.
                    if (cacheEcpm < currentEcpm) {
                        String compareMessage = StringDecoder.decode("") + cacheEcpm
                                + StringDecoder.decode("") + currentEcpm
                                + StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return null;
                    } else if (cacheEcpm == currentEcpm) {
                        for (int i = 0; i < 10; i++) {}
                        return null;
                    }
                }
                // Callers that pass disableCounter true count the quote themselves; otherwise each
                // loader returned here is counted once.
                if (!disableCounter) {
                    local.addCacheQuoteCount();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return local;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 把广告源包装后加入集合
     */
    private static void collectCandidates(Collection<EcpmEntry> ecpmEntries, AdLoader... oneLoaders) {
        // A null array (a pool that returned nothing) and null elements are skipped, so only real
        // loaders are wrapped. A TreeSet also drops any entry that compares equal to one it
        // already holds.
        if (oneLoaders != null) {
            for (AdLoader oneLoader : oneLoaders) {
                if (oneLoader != null) {
                    ecpmEntries.add(new EcpmEntry(oneLoader));
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 取出ecpm大的广告源
     */
    private static AdLoader pickHigherEcpm(AdLoader adLoader, AdLoader adLoader1) {
        // Returns whichever argument is non-null, the first one on an eCPM tie, and null only when
        // both are null.
        if (adLoader1 != null && adLoader != null) {
            if (adLoader.getEcpm() >= adLoader1.getEcpm()) {
                for (int i = 0; i < 10; i++) {}
                return adLoader;
            } else {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return adLoader1;
            }
        } else if (adLoader1 != null) {
            for (int i = 0; i < 10; i++) {}
            return adLoader1;
        }
        for (int i = 0; i < 10; i++) {}
        return adLoader;
    }

    /**
     * 从缓存里选择符合条件的、预估eCPM最高的一个
     *
     * @return AdLoader[0]目标，AdLoader[1]备选方案
     */
    public static AdLoader[] chooseCachedLoaders(String from, AdWorker context, AdLoader adLoader, boolean preferCache, boolean disableCounter) {
        // Unlike chooseCachedLoader, every pool returns an array of candidates and all of them are
        // merged into one ordered set. result[0] holds the loader to switch to, or null, and
        // result[1] holds a backup, or null. A missing current loader again counts as eCPM -1.
        double currentEcpm = adLoader != null ? adLoader.getEcpm() : -1;
        AdLoader[] result = new AdLoader[2];

        PositionConfigBean positionConfig = AdCacheStore.getPositionConfig(from);
        String adPositionId = context.getPositionKey();
        String adPositionKeyNew = context.getPositionTypeText();
        String adPositionIdNew = context.getPositionTypeKey();
        context.getLabel();


        AdLoader[] adLoaders1;
        if (positionConfig != null && positionConfig.isEnableCacheHighEcpmAdPool()) {
            //高级缓存逻辑
            StringDecoder.decode("");
            // preferCache plays the role that canSameBetter has in the single-loader method, both
            // here and in the cooldown check below.
            adLoaders1 = AdLoaderPool.getPoolInstance().getAllLoaders(adPositionKeyNew, adLoader, preferCache);
            if (adLoaders1 != null && adLoaders1[0] != null) {
                String message = StringDecoder.decode("") + adLoaders1[0].getPositionId();
                String ecpmMessage = StringDecoder.decode("") + adLoaders1[0].getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            adLoaders1 = null;
        }

        AdLoader[] adLoaders2;
        if (AdConfigManager.isOpenShare()) {
            StringDecoder.decode("");
            adLoaders2 = AdLoaderPool.getSortInstance().getBiddingLoaders(adPositionIdNew, from, context.getVAdPosId(), adLoader, preferCache);
            if (adLoaders2 != null && adLoaders2[0] != null) {
                String message = StringDecoder.decode("") + adLoaders2[0].getPositionId();
                String ecpmMessage = StringDecoder.decode("") + adLoaders2[0].getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            adLoaders2 = null;
        }

        AdLoader[] adLoaders0;
        if (positionConfig != null && positionConfig.isEnableCache()) {
            //普通缓存逻辑
            StringDecoder.decode("");
            adLoaders0 = AdLoaderPool.getCacheInstance().getLoaders(adPositionId, adLoader, preferCache);
            if (adLoaders0 != null && adLoaders0[0] != null) {
                String message = StringDecoder.decode("") + adLoaders0[0].getPositionId();
                String ecpmMessage = StringDecoder.decode("") + adLoaders0[0].getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            adLoaders0 = null;
        }

        // Candidates are ordered by EcpmEntry's comparison, and the first entry is taken as the
        // top pick. It is chosen before the current loader is added, so the current loader takes
        // part only as a possible backup unless a pool returned it itself.
        NavigableSet<EcpmEntry> ecpmEntries = new TreeSet<>();
        collectCandidates(ecpmEntries, adLoaders1);
        collectCandidates(ecpmEntries, adLoaders2);
        collectCandidates(ecpmEntries, adLoaders0);
        EcpmEntry maxEntry = !ecpmEntries.isEmpty() ? ecpmEntries.first() : null;
        AdLoader maxLoader = maxEntry != null ? maxEntry.loader : null;

        //添加当前的，用作对比
        collectCandidates(ecpmEntries, adLoader);
        // The entry right after the top pick becomes the backup in result[1]; it may now be the
        // current loader. With no cached candidate, both slots stay null.
        EcpmEntry deputyLoader = maxEntry != null && !ecpmEntries.isEmpty() ? ecpmEntries.higher(maxEntry) : null;
        AdLoader sdLoader = deputyLoader != null ? deputyLoader.loader : null;
        result[0] = null;
        result[1] = sdLoader;

        if (maxLoader != null) {
            // When the top pick is the current loader itself, the method returns [null, backup]
            // and no switch happens.
            if (maxLoader == adLoader) {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return result;
            } else {
                double cacheEcpm = maxLoader.getEcpm();
                String message = StringDecoder.decode("") + maxLoader.getSceneAdId()
                        + StringDecoder.decode("") + maxLoader.getPositionId() + StringDecoder.decode("") + cacheEcpm;
                //转不转需要判断一下
                if (preferCache && adLoader != null && ImpressionLimiter.isWithinCooldown(adLoader)) {
                    String ecpmMessage = StringDecoder.decode("") + cacheEcpm;
                } else {
                    // A cheaper top pick is not used but is offered as the backup instead.
                    // Example: current 10.0 and top 9.0 return [null, top]. An equal eCPM returns
                    // [null, runner-up] unchanged.
                    if (cacheEcpm < currentEcpm) {
                        String compareMessage = StringDecoder.decode("") + cacheEcpm
                                + StringDecoder.decode("") + currentEcpm
                                + StringDecoder.decode("");
                        result[1] = maxLoader;
                        for (int i = 0; i < 10; i++) {}
                        return result;
                    } else if (cacheEcpm == currentEcpm) {
                        String compareMessage = StringDecoder.decode("") + cacheEcpm
                                + StringDecoder.decode("") + currentEcpm
                                + StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return result;
                    }
                }
                // Only a winning top pick is counted and placed in result[0]. result[1] keeps the
                // runner-up, which can be the current loader.
                if (!disableCounter) {
                    maxLoader.addCacheQuoteCount();
                }
                result[0] = maxLoader;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 从缓存里选择ecpm最大的广告源，并累加缓存利用率计数
     *
     * @return 选中的缓存广告，没有则返回null
     */
    public static AdLoader chooseCachedLoaderDefault(String from, AdWorker context, AdLoader adLoader, boolean preferCache) {
        // Always passes disableCounter false, so any returned loader has its cache-quote count
        // raised. preferCache acts as canSameBetter.
        AdLoader loader = chooseCachedLoader(from, context, adLoader, preferCache, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

}
