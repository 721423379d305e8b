/*
 * Builds an operator that takes an ad loader and its StatisticsAdBean and puts the loader into one
 * of three AdLoaderPool caches, recording the pool state as it goes. createOperator picks the
 * operator class from a Type constant. Each operator reads a key from the AdWorker, stores
 * describePool for that key on the bean, and reports a cached-impression event of kind
 * CACHE_EVENT_REMOVE. It then inserts the loader and stores describePool again. The worker is only
 * referenced, so the key is read when operate runs, not when the operator is built.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.ad.loader.cache.AdCacheOperate;
import com.xm.ark.adcore.ad.loader.cache.IBiddingCacheOperate;
import com.xm.ark.adcore.ad.loader.cache.IWaterfallCacheOperate;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdStatisticsReporter;
import unnamed.CachePoolRemoveOperator;

public class CachePoolRemoveOperatorFactory {

    /**
     * Source retention means these int constants are checked only at compile or lint time. At run
     * time createOperator receives a plain int, and its branches compare against 1 and 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int normalCachePool = 0;
        int highEcpmCachePool = 1;
        int shareCachePool = 2;
    }

    /**
     * 根据缓存池类型创建对应的缓存池操作器
     * @param type 缓存池类型
     */
    public static CachePoolRemoveOperator createOperator(@Type int type, AdWorker worker, String sceneTag) {
        // Type 1 goes to the waterfall pool, keyed by position type text.
        if (type == Type.highEcpmCachePool) {
            HighEcpmCachePoolOperator operator = new HighEcpmCachePoolOperator(worker, sceneTag);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return operator;
        }
        // Type 2 goes to the bidding (sorted) pool, keyed by position type key.
        if (type == Type.shareCachePool) {
            ShareCachePoolOperator operator = new ShareCachePoolOperator(worker, sceneTag);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return operator;
        }
        // Every other value, including 0 and any int outside the Type constants, falls through to
        // the normal operator instead of failing.
        NormalCachePoolOperator operator = new NormalCachePoolOperator(worker, sceneTag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return operator;
    }

    /**
     * Works on the general cache from getCacheInstance, keyed by the worker's current key, and
     * inserts the loader at the front of that key's entry.
     */
    private static final class NormalCachePoolOperator implements CachePoolRemoveOperator {

        private final String sceneTag;
        private final AdWorker worker;

        public NormalCachePoolOperator(AdWorker worker, String sceneTag) {
            this.worker = worker;
            this.sceneTag = sceneTag;
        }

        @Override
        public void operate(StatisticsAdBean adBean, AdLoader loader) {
            String key = worker.getCurrentKey();
            String event = StringDecoder.decode("") + loader.getSceneAdId() +
                    StringDecoder.decode("") + loader.getPositionId() +
                    StringDecoder.decode("") + key;
            AdCacheOperate operate = AdLoaderPool.getCacheInstance();
            // The pool is described before the insert, so the report below is made while the bean
            // carries the earlier pool state.
            adBean.setCachePoolStrWhenAdShow(operate.describePool(key));
            AdStatisticsReporter.reportCachedImpression(adBean, key, StatisticsAdBean.CACHE_EVENT_REMOVE, loader.getPositionId());
            // addLoaderFirst puts this loader ahead of the others already cached under the key.
            operate.addLoaderFirst(key, loader);

            // The pool is described a second time so the bean gets the state after the insert.
            adBean.setCachePoolStrWhenAdShow(operate.describePool(key));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Uses the bidding pool from getSortInstance. The key comes from getPositionTypeKey rather
     * than getCurrentKey, so it groups by position type, not by the worker's current key.
     */
    private static final class ShareCachePoolOperator implements CachePoolRemoveOperator {

        private final String sceneTag;
        private final AdWorker worker;

        public ShareCachePoolOperator(AdWorker worker, String sceneTag) {
            this.worker = worker;
            this.sceneTag = sceneTag;
        }

        @Override
        public void operate(StatisticsAdBean adBean, AdLoader loader) {
            String key = worker.getPositionTypeKey();
            String event = StringDecoder.decode("") + loader.getSceneAdId() +
                    StringDecoder.decode("") + loader.getPositionId() +
                    StringDecoder.decode("") + key;
            // 共享池
            IBiddingCacheOperate operate = AdLoaderPool.getSortInstance();
            adBean.setCachePoolStrWhenAdShow(operate.describePool(key));
            AdStatisticsReporter.reportCachedImpression(adBean, key, StatisticsAdBean.CACHE_EVENT_REMOVE, loader.getPositionId());
            // addBiddingLoader hands placement within the key's entry to the bidding pool.
            operate.addBiddingLoader(key, loader);

            adBean.setCachePoolStrWhenAdShow(operate.describePool(key));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Uses the waterfall pool from getPoolInstance. The key is the worker's position type text, so
     * loaders with the same text share one entry.
     */
    private static final class HighEcpmCachePoolOperator implements CachePoolRemoveOperator {

        private final String sceneTag;
        private final AdWorker worker;

        public HighEcpmCachePoolOperator(AdWorker worker, String sceneTag) {
            this.sceneTag = sceneTag;
            this.worker = worker;
        }

        @Override
        public void operate(StatisticsAdBean adBean, AdLoader loader) {
            String type = worker.getPositionTypeText();
            String event = StringDecoder.decode("") + loader.getSceneAdId() +
                    StringDecoder.decode("") + loader.getPositionId() +
                    StringDecoder.decode("") + type;

            IWaterfallCacheOperate cacheOperate = AdLoaderPool.getPoolInstance();
            // As in the other operators, the steps run in this order: describe, report, insert,
            // describe again.
            adBean.setCachePoolStrWhenAdShow(cacheOperate.describePool(type));
            AdStatisticsReporter.reportCachedImpression(adBean, type, StatisticsAdBean.CACHE_EVENT_REMOVE, loader.getPositionId());
            cacheOperate.addLoader(type, loader);

            adBean.setCachePoolStrWhenAdShow(cacheOperate.describePool(type));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
