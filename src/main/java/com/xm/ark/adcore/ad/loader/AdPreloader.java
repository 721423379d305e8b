/*
 * Keeps ad caches warm by starting ad loads before they are shown. preloadConfig fetches a preload
 * config, and loadFromConfig starts up to adLoadQueueSize loads from its position list. Each
 * finished load, whether it succeeds or fails, starts the next queued position and tries a
 * one-time hand-off to HighEcpmPositionLoader. loadCachedAd refills or refreshes one stratify
 * group's cache, and attachCachedLoader serves a request from a loader already in a pool. Keys in
 * pendingKeys are shared by both load paths and guarded by a read-write lock, so the same key is
 * never loaded twice at once.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.bean.AdEventInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 缓存广告预加载管理者
 */
public class AdPreloader {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Keys with a load in progress. A key is added before its load starts and removed in the
     * load's callback, and it is only read or changed under lock.
     */
    private final Set<String> pendingKeys = new HashSet<>();

    /**
     * Configured items whose load has started but not yet reported back. requestPreload does
     * nothing until this list is empty.
     */
    private final List<PreLoadBean.AdConfigBean> pendingAds = new CopyOnWriteArrayList<>();

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Number of load chains started from a config list. It stays 3 until a config sets
     * adLoadQueueSize, and it is also passed to preloadTopPositions.
     */
    private int maxLoadCount = 3;

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the single instance
     * is created lazily.
     */
    private static class SingletonHolder {
        private static final AdPreloader INSTANCE = new AdPreloader();
    }

    public static AdPreloader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The config is ignored unless the SDK is initialized. Otherwise this starts min(list size,
     * maxLoadCount) load chains. For example, with 5 positions and a queue size of 3, three loads
     * start here, and each of them starts one of the two left when it finishes. An empty list goes
     * straight to requestPreload.
     */
    private void loadFromConfig(PreLoadBean preloadBean){
        if(!AdCoreManager.isSdkInitialized()){
            StringDecoder.decode("");
            return;
        }
        maxLoadCount = preloadBean.adLoadQueueSize;
        String queueSizeLog = StringDecoder.decode("")+maxLoadCount;
        List<PreLoadBean.AdConfigBean> adConfigList = preloadBean.positionList;
        String positionListLog = StringDecoder.decode("")+adConfigList.toString();
        if(adConfigList.isEmpty()){
            StringDecoder.decode("");
            requestPreload();
            return;
        }
        int maxSize = adConfigList.size()<maxLoadCount ? adConfigList.size():maxLoadCount;
        // Each pass takes the head of the list, because loadAd removes the item it handles. A
        // skipped item moves straight on to the next head, so a pass keeps trying until a load
        // starts or the list runs out.
        for(int i=0;i<maxSize;i++){
            // Skipping cached or pending items can empty the list early, which ends the loop
            // before maxSize passes.
            if (adConfigList.isEmpty()){
                return;
            }
            loadAd(adConfigList,adConfigList.get(0));
        }
    }

    /**
     * Starts the next queued position, if there is one. It is called after a skip and from both
     * load callbacks, so each finished load pulls one more item off the list.
     */
    private void loadFirst(List<PreLoadBean.AdConfigBean> adConfigList){
        if(!adConfigList.isEmpty()){
            loadAd(adConfigList,adConfigList.get(0));
        }
    }

    /**
     * Hands off to HighEcpmPositionLoader only when no configured load is waiting. loadRequested
     * is never cleared in this class, so the hand-off runs at most once per instance, even though
     * every finished load calls this method.
     */
    private void requestPreload(){
        if(pendingAds.isEmpty() && loadRequested.compareAndSet(false,true)){
            StringDecoder.decode("");
            HighEcpmPositionLoader.getInstance().preloadTopPositions(maxLoadCount);
        }
    }

    /**
     * Checks membership under the read lock, so it can run alongside other reads but not alongside
     * addPending or removePending.
     */
    private boolean isPending(String key){
        try{
            lock.readLock().lock();
            return pendingKeys.contains(key);
        }finally {
            lock.readLock().unlock();
        }
    }
    private void removePending(String key){
        lock.writeLock().lock();
        try{
            pendingKeys.remove(key);
        }finally {
            lock.writeLock().unlock();
        }
    }

    private void addPending(String key){
        lock.writeLock().lock();
        try{
            pendingKeys.add(key);
        }finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Starts one cache load for item and removes it from adConfigList. The key is vAdPosId when
     * set, else adPosId, so two items that share a virtual position count as one. If the key
     * already has loaders in the cache pool or a load in progress, the item is dropped and the
     * next head is tried instead.
     */
    private void loadAd(List<PreLoadBean.AdConfigBean> adConfigList,PreLoadBean.AdConfigBean item){
        String adPosId = item.adPosId;
        String vAdPosId = item.vAdPosId;
        //虚拟广告位请求模板则使用虚拟广告位
        String key = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
        if(AdLoaderPool.getCacheInstance().hasLoaders(key)){
            String cachedLog = StringDecoder.decode("")+adPosId+StringDecoder.decode("")+vAdPosId;
            adConfigList.remove(item);
            loadFirst(adConfigList);
            return;
        }
        if(isPending(key)){
            String pendingLog = StringDecoder.decode("")+adPosId+StringDecoder.decode("")+vAdPosId;
            adConfigList.remove(item);
            loadFirst(adConfigList);
            return;
        }
        // The key is marked before the worker starts, so a callback that clears it cannot run
        // ahead of the mark.
        addPending(key);
        SceneAdRequest loadAdReq = new SceneAdRequest(adPosId);
        AdWorker cacheAdWorker = new AdWorker(AdCoreManager.getAppContext(), loadAdReq, new AdWorkerParams(), new WorkerCallback() {
            // Both callbacks undo the pending state, then continue the chain with the next queued
            // position and try the hand-off.
            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                removePending(key);
                pendingAds.remove(item);
                StringDecoder.decode("");
                String failLog = StringDecoder.decode("")
                                        +adPosId+StringDecoder.decode("")+vAdPosId;
                StringDecoder.decode("");
                String waitingLog = StringDecoder.decode("")+pendingAds.size()+StringDecoder.decode("")+pendingAds.toString();
                loadFirst(adConfigList);
                requestPreload();
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removePending(key);
                pendingAds.remove(item);
                StringDecoder.decode("");
                String loadedLog = StringDecoder.decode("")
                        +adPosId+ StringDecoder.decode("")+vAdPosId;
                StringDecoder.decode("");
                String waitingLog = StringDecoder.decode("")+pendingAds.size()+StringDecoder.decode("")+pendingAds.toString();
                loadFirst(adConfigList);
                requestPreload();
            }
        });
        // Items with a virtual position go through loadFailoverRequest, and plain positions go
        // through retryLoad.
        if(!TextUtils.isEmpty(vAdPosId)){
            cacheAdWorker.loadFailoverRequest();
        }else {
            cacheAdWorker.retryLoad();
        }
        // The item leaves the queue and joins pendingAds only after the load call has been issued.
        adConfigList.remove(item);
        pendingAds.add(item);
        String prepareLog = StringDecoder.decode("")+adPosId+StringDecoder.decode("")+vAdPosId;
        String waitingLog = StringDecoder.decode("")+pendingAds.size()+StringDecoder.decode("")+pendingAds.toString();
    }

    /**
     * Loads ads into the cache for one stratify group. With autoPush true, the cache is being
     * refilled because it ran empty. In that case a position config for the group's ad type must
     * allow isCacheEmptyAutoPush, and the group must pass checkLoaderChain. A type with no config
     * is refilled by default. With autoPush false, the cache is refreshed without these checks. In
     * both modes, nothing starts while stratifyKey is pending.
     */
    void loadCachedAd(final AdLoaderStratifyGroup group, boolean autoPush) {
        //终止条件
        if (group == null) {
            StringDecoder.decode("");
            return;
        }
        String adType = group.getAdType();

        String stratifyKey = group.stratifyKey;

        if (autoPush) {
            String autoPushKeyLog = StringDecoder.decode("") + stratifyKey;
            String autoPushTagLog = group.logTag + StringDecoder.decode("");
            PositionConfigBean config = AdCacheStore.getPositionConfig(adType);
            if (config != null) {//该场景有缓存配置，则走配置
                if (!config.isCacheEmptyAutoPush()) {
                    String disabledKeyLog = StringDecoder.decode("") + stratifyKey;
                    String disabledTagLog = group.logTag + StringDecoder.decode("");
                    return;
                }
                String enabledKeyLog = StringDecoder.decode("") + stratifyKey;
                String enabledTagLog = group.logTag + StringDecoder.decode("");
                if (!group.checkLoaderChain()) {
                    String skipKeyLog = StringDecoder.decode("") + stratifyKey;
                    String skipTagLog = group.logTag + StringDecoder.decode("");
                    return;
                }
            } else {//没有配置的场景默认都开启此功能
                String noConfigKeyLog = StringDecoder.decode("") + stratifyKey;
                String noConfigTagLog = group.logTag + StringDecoder.decode("");
            }
        } else {
            String reloadKeyLog = StringDecoder.decode("") + stratifyKey;
            String reloadTagLog = group.logTag + StringDecoder.decode("");
        }

        //拉取缓存广告
        if (isPending(stratifyKey)) {
            String pendingKeyLog = StringDecoder.decode("")+ stratifyKey;
            String pendingTagLog = group.logTag + StringDecoder.decode("");
        } else {
            // This key shares pendingKeys with loadAd's position keys. Either callback clears it,
            // so a later call can load again.
            addPending(stratifyKey);
            String startKeyLog = StringDecoder.decode("")+ stratifyKey;
            String startTagLog = group.logTag + StringDecoder.decode("");
            AdWorker oldWorker = group.getAdWorker();
            // A new worker, built by AdWorker.recreate from the group's worker, carries this load
            // with its own listener.
            AdWorker preLoadWorker = AdWorker.recreate(oldWorker);
            preLoadWorker.setListener(new WorkerCallback() {
                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    removePending(stratifyKey);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    removePending(stratifyKey);
                }
            });
            // Two flags choose among four load calls. isCachePreload on the old worker picks the
            // cache-request pair over the preload pair, and autoPush picks the share variant
            // within each pair.
            if (oldWorker.isCachePreload()) {//超时
                if (autoPush) {//如果是空缓存拉取
                    preLoadWorker.loadShareRequest();
                } else {//刷新缓存
                    preLoadWorker.loadCacheRequest();
                }
            } else {//未超时
                if (autoPush) {//如果是空缓存拉取
                    preLoadWorker.preloadShare();
                } else {//刷新缓存
                    preLoadWorker.preload();
                }
            }
        }
    }

    /**
     * Asks for the preload config only while configRequested is false. A failure clears the flag
     * so a later call can ask again, while a success leaves it set, so no further request is made.
     */
    public void preloadConfig() {
        if(configRequested.compareAndSet(false,true)){
            AdConfigController.getInstance(AdCoreManager.getAppContext()).requestPreloadConfig(new ICommonRequestListener() {
                // This is not an override. It is reached through onSuccess, which casts the result
                // to PreLoadBean.
                public void onPreloadSuccess(PreLoadBean object) {
                    loadFromConfig(object);
                }

                @Override
                public void onFail(String msg) {
                    configRequested.set(false);
                }

                @Override
                public void onSuccess(Object object) {
                    onPreloadSuccess((PreLoadBean) object);
                }
            });
        }
    }

    /**
     * loadRequested guards the one-time hand-off in requestPreload. configRequested stays set
     * while a config request is in progress and after one succeeds.
     */
    private final AtomicBoolean loadRequested = new AtomicBoolean(false);
    private final AtomicBoolean configRequested = new AtomicBoolean(false);

    /**
     * Entry point for an empty cache, which runs loadCachedAd in refill mode.
     */
    void preloadItem(final AdLoaderStratifyGroup group) {
        loadCachedAd(group, true);
    }

    /**
     * Serves a request from an already loaded ad when the position config, looked up by adPosId,
     * enables isCacheNotEmptyAutoBidding. A loader is taken first from the sort pool's bidding
     * entries, and otherwise from the cache pool by position key. If neither pool has one, nothing
     * happens.
     */
    void attachCachedLoader(AdWorker loadWorker) {
        if (loadWorker == null) {
            return;
        }
        String adPosId = loadWorker.getAdPosId();
        PositionConfigBean config = AdCacheStore.getPositionConfig(adPosId);
        if (config != null && config.isCacheNotEmptyAutoBidding()) {
            AdLoader preLoader = null;
            //先从sort缓存中找
            AdLoader foundLoader = AdLoaderPool.getSortInstance().pollBiddingLoader(loadWorker.getPositionTypeKey(), loadWorker.getAdPosId(), loadWorker.getVAdPosId());
            if (foundLoader != null) {
                StringDecoder.decode("");
                preLoader = foundLoader;
            } else {
                StringDecoder.decode("");
                //再从cache池中获取
                foundLoader = AdLoaderPool.getCacheInstance().getAnyLoader(loadWorker.getPositionKey());
                if (foundLoader == null) {
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    preLoader = foundLoader;
                }
            }
            if (preLoader == null) {//没有可用的预加载缓存
                return;
            }
            String adPosIdLog = StringDecoder.decode("")+adPosId;
            String sourceLog = StringDecoder.decode("")+preLoader.getSource().getSourceType()+StringDecoder.decode("")
                    +preLoader.getPositionId()+StringDecoder.decode("")+preLoader.getEcpm();
            // The worker receives no loader object. Only the loader's position id, source type,
            // ecpm, priority and cache time travel in an AdEventInfo to loadByCacheStrategy on a
            // recreated worker.
            AdWorker preloadAdWorker = AdWorker.recreate(loadWorker);
            AdEventInfo eventInfo = new AdEventInfo();
            eventInfo.setAdSource(preLoader.getPositionId());
            eventInfo.setAdUrl(preLoader.getSource().getSourceType());
            eventInfo.setPrice(preLoader.getEcpm());
            eventInfo.setAdTitle(preLoader.getStatisticsAdBean().getPriority());
            eventInfo.setTimestamp(preLoader.getCacheTime());
            preloadAdWorker.loadByCacheStrategy(eventInfo);
        }
    }

}
