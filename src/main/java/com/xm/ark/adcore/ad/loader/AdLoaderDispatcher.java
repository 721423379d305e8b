/*
 * Turns one ad position's configuration into a chain of ad loader groups ready to run. loadAds
 * reads a LoadRequest and builds a loader for each config item through createLoaderForItem and
 * createLoader. It drops items that fail the cache, preload, filter or show-count checks and
 * groups the rest. Bidding items go into a single preload or cache-fallback group, while waterfall
 * items are split into priority groups linked through setParentGroup in config order.
 * bindCsjPrimeIds then stamps a shared prime id and random sequence id onto matching bidding
 * loaders, and the bidding group is returned with the waterfall head as its current config, or the
 * waterfall head alone.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NamedAdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;

import unnamed.AdLoaderFactory4;
import unnamed.AdStatisticsReporter;

/**
 * 加载器分发器
 */
public class AdLoaderDispatcher {

    /**
     * 加载数据
     */
    public static AdLoaderStratifyGroup loadAds(LoadRequest loadRequest) {

        // Every request field is read up front; positionConfig and adWorker are dereferenced
        // without a null check, so both must be set by the caller.
        boolean preLoad = loadRequest.preLoad;
        String sessionId = loadRequest.sessionId;
        Context context = loadRequest.context;
        PositionConfigBean cfgBean = loadRequest.positionConfig;

        AdWorker adWorker = loadRequest.adWorker;
        String mAdPosId = adWorker.getAdPosId();
        IAdListener2 adListener = adWorker.getListener();
        AdWorkerParams params = adWorker.getParams();
        SceneAdRequest sceneAdRequest = loadRequest.sceneAdRequest;
        long requestConfigTimeCost = loadRequest.requestConfigTimeCost;

        // One random id per call; the same value is stamped on each loader that receives
        // targetCSJPrimeId in this call, both in the waterfall loop and in bindCsjPrimeIds.
        int randomCsjSeqId = SceneUtil.newRandomIdInt();
        String csjSeqKey = StringDecoder.decode("") + mAdPosId
                + StringDecoder.decode("")
                + randomCsjSeqId;

        // The position type selects the limit config and is also passed as the priority of every
        // AdLoaderInfo built in this method.
        int adPositionType = cfgBean.getAdPositionType();
        //广告配置限制
        GlobalConfigBean.AdPositionLimit adPositionLimit = AdConfigManager.getInstance().getPositionLimit(adPositionType);
        // cacheTime becomes each loader's cache expiry inside createLoaderForItem, and startTime
        // becomes the wait time of every group created in this call.
        int cacheTime = adPositionLimit.cacheTime; //缓存时长
        int startTime = adPositionLimit.startTime; //分层等待时长

        // Bidding items are handled first so that the bidding group already exists when waterfall
        // groups are created and can be registered with them as an observer.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigAdItems = cfgBean.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigItems = cfgBean.getAdConfig();

        //缓存
        CacheFallbackGroup cacheFallbackGroup = null;
        //预加载
        PreloadStratifyChain prepareStratifyGroup = null;

        //竞价广告配置
        for (PositionConfigBean.PositionConfigItem item : bidConfigAdItems) {

            //创建loader
            AdLoader loader = createLoaderForItem(sessionId, context, item, adListener, params, sceneAdRequest, requestConfigTimeCost, mAdPosId, adWorker, cacheTime);
            // A null loader means either no AdSource is registered for the platform or only the
            // fallback DefaultAdLoader could be built; both cases were already reported inside
            // createLoaderForItem, so the item is just skipped.
            if (loader == null) {
                String adPlatform = item.getAdPlatform();
                String message = StringDecoder.decode("") + adPlatform;
                String message2 = adPlatform
                        + StringDecoder.decode("");
                continue;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();

            // When a check returns true, a filtered event is reported with reason 1, 2 or 3 for
            // the allowed, platform-blocked and item-blocked checks, and the item is skipped; the
            // checks run in that order, so only the first matching reason is reported.
            PlatformFilter platformFilter = new PlatformFilter();
            if (platformFilter.isPlatformAllowed(item)) {
                AdStatisticsReporter.reportAdFiltered(loader.getStatisticsAdBean(), 1);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            } else if (platformFilter.isPlatformBlocked(item)) {
                AdStatisticsReporter.reportAdFiltered(loader.getStatisticsAdBean(), 2);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            } else if (platformFilter.isItemBlocked(item)) {
                AdStatisticsReporter.reportAdFiltered(loader.getStatisticsAdBean(), 3);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // The limit config is applied before the eCPM check; a bidding loader that cannot
            // calculate eCPM is left out of the group with no statistic reported.
            loader.setLimitConfig(cfgBean);
            if (!loader.isSupportCalculateECPM()) {
                continue;
            }

            // An AdLoaderInfo is built for every surviving item, but only the first one reaches a
            // group constructor below; the bidding group uses sort order 0, unlike waterfall
            // groups, which take the item's priority.
            AdLoaderInfo loaderInfo = new AdLoaderInfo();
            loaderInfo.setWorker(adWorker);
            loaderInfo.setSortOrder(0);
            loaderInfo.setSceneName(mAdPosId);
            loaderInfo.setAdListener(adListener);
            loaderInfo.setContext(context);
            loaderInfo.setWorkerParams(params);
            loaderInfo.setSceneAdId(cfgBean.getStgId());
            loaderInfo.setPriority(adPositionType);
            loaderInfo.setPositionId(sessionId);

            // In preload mode only loaders that support preload join the PreloadStratifyChain, and
            // the rest are reported with SCENEAD_AD_NOT_SUPPORT_PRE_LOAD; otherwise every
            // surviving loader joins the CacheFallbackGroup. Either group is created on its first
            // loader, so it stays null when no bidding item survives.
            if (preLoad) {
                //预加载广告
                if (loader.isSupportPreLoad()) {
                    if (prepareStratifyGroup == null) {
                        //设置预加载等待的超时时间
                        prepareStratifyGroup = new PreloadStratifyChain(loaderInfo);
                        prepareStratifyGroup.setStartTime(startTime);
                    }
                    //添加预加载链表
                    prepareStratifyGroup.appendLoader(loader);
                    // The group's wait time is copied to the loader's statistics bean.
                    loader.getStatisticsAdBean().setStratifyBestWaiting(prepareStratifyGroup.getStartTime());
                } else {
                    //记录不支持预加载
                    AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(), AdLoader.SCENEAD_AD_NOT_SUPPORT_PRE_LOAD, StringDecoder.decode(""));
                    String message = StringDecoder.decode("")
                            + item.getAdPlatform();
                }
            } else {
                if (cacheFallbackGroup == null) {
                    //用缓存兜底
                    //设置缓存等待的超时时间
                    cacheFallbackGroup = new CacheFallbackGroup(loaderInfo);
                    cacheFallbackGroup.setStartTime(startTime);
                }
                //追加缓存链表
                cacheFallbackGroup.appendLoader(loader);
                loader.getStatisticsAdBean().setStratifyBestWaiting(cacheFallbackGroup.getStartTime());
            }

        }

        // abstractAdLoaderGroup holds the head of the waterfall chain, abstractAdLoaderGroup1 the
        // most recently used group, and priority that group's sort order; the initial -1 forces a
        // new group for the first item.
        AbstractAdLoaderGroup abstractAdLoaderGroup1 = null;
        AbstractAdLoaderGroup abstractAdLoaderGroup = null;
        // Taken from the first matching-platform item that reaches that step, then reused for
        // every later match.
        String targetCSJPrimeId = null;
        int priority = -1;
        for (PositionConfigBean.PositionConfigItem item : adConfigItems) {

            //是否有缓存的广告？
            Double thirdEcpm = item.getThirdEcpm();
            // In cache mode an item is skipped when the cached placement eCPM already equals or
            // beats its third eCPM: cached 120 against an item at 100 skips it, while an item at
            // 150 stays. Items without a third eCPM are not skipped here.
            if (adWorker.isCacheMode() && adWorker.getCachePlacementEcpm() != null
                    && thirdEcpm != null && adWorker.getCachePlacementEcpm() >= thirdEcpm) {
                continue;
            }


            //创建loader
            AdLoader tempLoader = createLoaderForItem(sessionId, context, item, adListener, params, sceneAdRequest, requestConfigTimeCost, mAdPosId, adWorker, cacheTime);
            if (tempLoader == null) {
                String message = StringDecoder.decode("")
                        + item.getAdPlatform();
                continue;
            }

            // Unlike the bidding loop, a waterfall item that does not support preload is dropped
            // in preload mode after reporting SCENEAD_AD_NOT_SUPPORT_PRE_LOAD.
            if (preLoad && !tempLoader.isSupportPreLoad()) {
                //记录不支持预加载
                AdStatisticsReporter.reportSourceRequest(tempLoader.getStatisticsAdBean(), AdLoader.SCENEAD_AD_NOT_SUPPORT_PRE_LOAD, StringDecoder.decode(""));
                String message = StringDecoder.decode("")
                        + item.getAdPlatform();
                continue;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();

            // Same three checks and reason codes as in the bidding loop.
            PlatformFilter platformFilter = new PlatformFilter();
            if (platformFilter.isPlatformAllowed(item)) {
                AdStatisticsReporter.reportAdFiltered(tempLoader.getStatisticsAdBean(), 1);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            } else if (platformFilter.isPlatformBlocked(item)) {
                AdStatisticsReporter.reportAdFiltered(tempLoader.getStatisticsAdBean(), 2);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            } else if (platformFilter.isItemBlocked(item)) {
                AdStatisticsReporter.reportAdFiltered(tempLoader.getStatisticsAdBean(), 3);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            // Show counting stays off unless every condition below holds: the item has a record
            // key, the position's eCPM limit is not Integer.MAX_VALUE, and the item's third eCPM
            // is known and reaches that limit.
            tempLoader.setNeedRecordShowCount(false);
            StringDecoder.decode("");
            StringDecoder.decode("");

            String recordShowCountKey = item.getRecordShowCountKey();
            if (recordShowCountKey == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                String keyMessage = StringDecoder.decode("")
                        + recordShowCountKey;

                //限制广告请求的最低eCPM。
                int limitEcpm = cfgBean.getEcpmLimit();
                StringDecoder.decode("");
                String limitMessage = StringDecoder.decode("")
                        + limitEcpm;
                // Integer.MAX_VALUE turns the show-count limit off for the whole position.
                if (limitEcpm == Integer.MAX_VALUE) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String ecpmMessage = StringDecoder.decode("")
                            + thirdEcpm;
                    if (thirdEcpm != null) {
                        if (thirdEcpm >= limitEcpm) {
                            //满足ecpm条件
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            int maxShowCount = item.getMaxShowCount();
                            StringDecoder.decode("");
                            String maxShowMessage = StringDecoder.decode("")
                                    + maxShowCount;
                            //当前已展示的数量
                            int sourceCount = ImpressionCounter.getInstance().getSourceCount(recordShowCountKey);
                            StringDecoder.decode("");
                            String countMessage = StringDecoder.decode("")
                                    + sourceCount;

                            tempLoader.setNeedRecordShowCount(true);
                            // Example: limit 50, third eCPM 80, max show count 3. With 3
                            // impressions already counted the item is reported with reason 4 and
                            // skipped; with 2 it stays and records its shows. An item at third
                            // eCPM 40 skips this check and does not record.
                            if (sourceCount >= maxShowCount) {
                                //展示次数超过最大值
                                AdStatisticsReporter.reportAdFiltered(tempLoader.getStatisticsAdBean(), 4);
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                continue;
                            }
                        } else {
                            //低于目标ecpm
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");


            //针对csj内容做一些处理
            if (StringDecoder.decode("").equals(item.getAdPlatform())) {
                if (targetCSJPrimeId == null) {
                    targetCSJPrimeId = item.getAdId();
                    String bindMessage = StringDecoder.decode("") + mAdPosId
                            + StringDecoder.decode("")
                            + randomCsjSeqId
                            + StringDecoder.decode("")
                            + targetCSJPrimeId;
                }
                tempLoader.targetCSJPrimeId = targetCSJPrimeId;
                tempLoader.randomCsjSeqId = randomCsjSeqId;
            }

            //添加cpm拦截限制
            tempLoader.setLimitConfig(cfgBean);

            //当前广告的优先级
            int sortOrder = item.getPriorityS();
            // Groups are cut whenever an item's priority differs from the previous item's; nothing
            // is sorted. Priorities 1, 1, 2 give two groups holding two and one loaders, while 1,
            // 2, 1 gives three groups.
            AbstractAdLoaderGroup currentGroup;
            //如果当前优先级不相同的话，则重新创建一个Group
            if (priority != sortOrder) {

                // Each new group gets its own AdLoaderInfo, carrying the item's priority as its
                // sort order.
                AdLoaderInfo loaderInfo = new AdLoaderInfo();
                loaderInfo.setWorker(adWorker);
                loaderInfo.setSortOrder(sortOrder);
                loaderInfo.setSceneName(mAdPosId);
                loaderInfo.setAdListener(adListener);
                loaderInfo.setContext(context);

                loaderInfo.setWorkerParams(params);
                loaderInfo.setSceneAdId(cfgBean.getStgId());
                loaderInfo.setPositionId(sessionId);
                loaderInfo.setPriority(adPositionType);

                // Preload mode uses NoCacheStratifyLoader and normal mode
                // CacheFirstStratifyLoader; each registers the matching bidding group as an
                // observer when one was built.
                if (preLoad) {
                    NoCacheStratifyLoader group = new NoCacheStratifyLoader(loaderInfo);
                    if (prepareStratifyGroup != null) {
                        group.addObserver(prepareStratifyGroup);
                    }
                    group.setStartTime(startTime);
                    currentGroup = group;
                } else {
                    CacheFirstStratifyLoader group = new CacheFirstStratifyLoader(loaderInfo);
                    if (cacheFallbackGroup != null) {
                        group.addObserver(cacheFallbackGroup);
                    }
                    group.setStartTime(startTime);
                    currentGroup = group;
                }

                // The first group becomes the head; each later group is set as the parent of the
                // previous one, so the chain runs from the head through later priorities in config
                // order.
                if (abstractAdLoaderGroup == null) {
                    abstractAdLoaderGroup = currentGroup;
                } else {
                    abstractAdLoaderGroup1.setParentGroup(currentGroup);
                }
                priority = sortOrder;
            } else {
                // Same priority as the previous item, so the loader joins the last group.
                currentGroup = abstractAdLoaderGroup1;
            }
            currentGroup.appendLoader(tempLoader);
            tempLoader.getStatisticsAdBean().setStratifyBestWaiting(currentGroup.getStartTime());
            // Remembered so the next item can either join this group or link to it.
            abstractAdLoaderGroup1 = currentGroup;
        }

        // Runs after both loops so the bidding loaders can receive the prime id chosen from the
        // waterfall; if no waterfall item matched, they receive null.
        bindCsjPrimeIds(cacheFallbackGroup, prepareStratifyGroup, targetCSJPrimeId, randomCsjSeqId, mAdPosId);

        // In preload mode the PreloadStratifyChain is returned when one was built; otherwise the
        // CacheFallbackGroup is returned when one was built. Either gets the waterfall head
        // attached as its current config. Without a bidding group the waterfall head itself is
        // returned, which is null when no item survived.
        if (preLoad) {
            if (prepareStratifyGroup != null) {
                //预加载组
                if (abstractAdLoaderGroup != null) {
                    prepareStratifyGroup.setCurrentConfig(abstractAdLoaderGroup);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return prepareStratifyGroup;
            }
        } else if (cacheFallbackGroup != null) {
            //缓存兜底
            if (abstractAdLoaderGroup != null) {
                cacheFallbackGroup.setCurrentConfig(abstractAdLoaderGroup);
            }
            for (int i = 0; i < 10; i++) {}
            return cacheFallbackGroup;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return abstractAdLoaderGroup;
    }

    /**
     * 为配置项创建loader
     */
    private static AdLoader createLoaderForItem(String sessionId, Context context, PositionConfigBean.PositionConfigItem item,
                                                IAdListener2 adListener, AdWorkerParams params, SceneAdRequest sceneAdRequest,
                                                long requestConfigTimeCost, String mAdPosId, AdWorker adWorker, int cacheTime) {
        // Returns a configured loader, or null when the platform has no registered AdSource
        // (reported with code 501) or when createLoader could only fall back to DefaultAdLoader
        // (reported with code 502).
        String adPlatform = item.getAdPlatform();

        //通过adPlatform获取ad资源
        AdSource adSource = AdSourceManager.requireInstance().getAdSource(adPlatform);

        // A throwaway DefaultAdLoader on a NamedAdSource exists only to supply a statistics bean
        // for the 501 report.
        if (adSource == null) {
            //通过adPlatform没有找到广告资源
            String message = StringDecoder.decode("") + adPlatform;

            //创建一个命名的广告资源
            NamedAdSource namedAdSource = new NamedAdSource(adPlatform);

            //向数据平台上报广告请求错误日志
            AdStatisticsReporter.reportSourceRequest(new DefaultAdLoader(context, namedAdSource, item, adListener, params, mAdPosId).getStatisticsAdBean(), 501,
                    StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        // Settings are applied before the DefaultAdLoader check, so the 502 report already carries
        // the session id on its statistics bean.
        AdLoader tempLoader = createLoader(context, adSource, item, adListener, params, mAdPosId);
        tempLoader.setSceneAdRequest(sceneAdRequest);
        tempLoader.setRequestConfigTimeCost(requestConfigTimeCost);
        tempLoader.setTargetWorker(adWorker, sessionId);
        tempLoader.setSessionId(sessionId);
        //设置广告缓存时间
        tempLoader.setCacheExpireTime(cacheTime);
        tempLoader.getStatisticsAdBean().setSessionId(sessionId);
        // A DefaultAdLoader means neither factory handled the source; it is reported and discarded
        // rather than returned.
        if (tempLoader instanceof DefaultAdLoader) {
            //向数据平台上报
            AdStatisticsReporter.reportSourceRequest(tempLoader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tempLoader;
    }

    /**
     * 平台过滤器，根据广告配置项进行过滤
     */
    private static final class PlatformFilter {


        /**
         * Reads the item's platform and compares it with a constant, returning false on both
         * paths; a null platform would throw here, because equals is called on it.
         */
        public boolean isPlatformBlocked(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
            for (int i = 0; i < 10; i++) {}
            return false;
        }


        /**
         * Same shape as isPlatformBlocked: the platform is compared with a constant and false is
         * returned either way; callers treat true as filter reason 1.
         */
        public boolean isPlatformAllowed(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }


        /**
         * Uses nothing from the item and returns false.
         */
        public boolean isItemBlocked(PositionConfigBean.PositionConfigItem item) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }


    }


    /**
     * 关联csjId
     */
    private static void bindCsjPrimeIds(final CacheFallbackGroup targetStratifyChain, AdStratifyGroup2 chain, String targetCSJPrimeId, int randomCsjSeqId, String mAdPosId) {
        // Only one chain is walked: the cache-fallback group if present, else the preload chain;
        // loadAds never builds both in one call, since the preLoad flag picks between them.
        String bindMessage = StringDecoder.decode("") + mAdPosId
                + StringDecoder.decode("")
                + randomCsjSeqId + StringDecoder.decode("") + targetCSJPrimeId;
        AdLoader adLoader = null;
        if (targetStratifyChain != null) {
            adLoader = targetStratifyChain.firstLoader;
        } else if (chain != null) {
            adLoader = chain.firstLoader;
        }
        // Walks the linked loaders from firstLoader through getNextLoader; loaders whose source
        // type matches the constant get the prime id and sequence id, and loaders with no source
        // are left untouched.
        while (adLoader != null) {
            String sourceType = adLoader.getSource() != null ? adLoader.getSource().getSourceType() : null;
            if (StringDecoder.decode("").equals(sourceType)) {
                adLoader.targetCSJPrimeId = targetCSJPrimeId;
                adLoader.randomCsjSeqId = randomCsjSeqId;
            }
            adLoader = adLoader.getNextLoader();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 通过策略直接创建loader
     */
    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem item,
                                        IAdListener adListener,
                                        AdWorkerParams params,
                                        String adPosId) {
        //通过工厂生产一个adLoader
        AdLoader tempLoader = AdLoaderFactory4.createLoader(context, adSource, item, adListener, params, adPosId);
        //如果生成成功，直接返回
        if (tempLoader != null) {
            // A loader from the first factory is returned at once, and the component factory is
            // not consulted.
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return tempLoader;
        } else {
            //使用组件工厂创建
            tempLoader = AdComponentLoaderFactory.createLoader(context, adSource, item, adListener, params, adPosId);
            if (tempLoader != null) {
                for (int i = 0; i < 10; i++) {}
                return tempLoader;
            }
            // Last resort when both factories return null, so createLoader never returns null;
            // createLoaderForItem detects this case by the DefaultAdLoader type and discards it.
            DefaultAdLoader defaultLoader = new DefaultAdLoader(context, adSource, item, adListener, params, adPosId);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return defaultLoader;
        }
    }


    /**
     * Input bundle for loadAds, filled field by field by the caller. preLoad picks between the
     * preload chain and the cache-fallback path, and sessionId is copied to every loader, its
     * statistics bean and every AdLoaderInfo.
     */
    public static final class LoadRequest {
        public boolean preLoad;
        public String sessionId;
        /**
         * Passed unchanged to each created loader through setRequestConfigTimeCost.
         */
        public long requestConfigTimeCost;
        public SceneAdRequest sceneAdRequest;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdWorker adWorker;
    }

}
