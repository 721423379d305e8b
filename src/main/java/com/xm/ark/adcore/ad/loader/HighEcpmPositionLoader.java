/*
 * Fetches a list of high-eCPM ad position configs, either from stored data while it is under 12
 * hours old or from the server with stored data as a fallback, and preloads ads for those
 * positions in list order. preloadTopPositions queues the merged list and starts up to the
 * requested number of loads. Each finished load then starts the next queued item, so the queue
 * keeps draining. A position listed in a lock-guarded loading set is skipped instead of requested
 * again. When a load ends, a delayed retry may be scheduled per position; its delay grows with a
 * per-position retry count, and the retry reloads config and that single position unless the
 * loader pool already holds it.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.ad.statistics.bean.ErrorStatBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdStatisticsReporter;

/**
 * @Description 高eCPM优先获取对应配置数据，然后进行广告加载
 */
public final class HighEcpmPositionLoader {
    private static final String tag = StringDecoder.decode("");

    /**
     * 待加载的广告配置
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();

    // 加载中的广告位置，保证同一个广告位置只有一个请求
    private final Set<String> loadingPositions = new HashSet<>();
    // 预加载重试次数记录
    private final Map<String, Integer> retryCounts = new HashMap<>();
    // 已调度预加载的位置，避免同一位置重复调度
    private final Set<String> scheduledPositions = Collections.synchronizedSet(new HashSet<>());

    // read write 锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    // 广告配置数据回调时间
    private long lastSuccessTime;

    // 缓存数据保存时间
    private long cacheTime;

    // 加载广告配置数据时间
    private long lastRequestTime;

    /**
     * The JVM initializes InstanceHolder, and so builds the single loader, only on the first
     * getInstance call, and class initialization guarantees that creation runs once.
     */
    public static class InstanceHolder {
        private static final HighEcpmPositionLoader instance = new HighEcpmPositionLoader();
    }

    public static HighEcpmPositionLoader getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 合并配置数据
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergeConfigItems(HighEcpmPositionConfigBean response) {
        // Success-pool items come first and error-pool items after, and this order becomes the
        // load order because queued loading always takes the head of the list; a null or empty
        // list adds nothing, so with both missing the result is an empty list.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successPositionList = response.successPoolConfigs;
        if (successPositionList != null && !successPositionList.isEmpty()) {
            result.addAll(successPositionList);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPositionList = response.errorPoolConfigs;
        if (errorPositionList != null && !errorPositionList.isEmpty()) {
            result.addAll(errorPositionList);
        }
        return result;
    }

    /**
     * 加载预热广告
     *
     * @param nums 需要加载的广告位数量
     */
    public void preloadTopPositions(int nums) {
        StringDecoder.decode("");
        // The config may come from stored data or the server. On success the whole queue is
        // replaced by the new merged list, which drops any items still waiting from an earlier
        // call, and only then do loads start; on failure nothing is loaded.
        loadConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> response) {
                pendingItems = response;
                loadPendingItems(nums);
            }

            @Override
            public void onFail(String errorMsg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + errorMsg;
            }
        });
    }

    /**
     * 加载广告, 按照广告加载的顺序加载广告
     *
     * @param count 加载广告个数
     */
    private void loadPendingItems(int count) {
        if (pendingItems == null || pendingItems.isEmpty()) {
            StringDecoder.decode("");
            return;
        }
        // 先移除缓存池中已有广告的位置
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> readyToRemove = new ArrayList<>();
        // Positions whose type already has a loader in the pool are dropped first, matched by the
        // string form of the position type, so the count only applies to positions that still need
        // an ad; removals are collected and applied after the loop because removing from an
        // ArrayList while iterating it with for-each throws ConcurrentModificationException.
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
            String positionType = String.valueOf(item.getAdPositionType());
            if (AdLoaderPool.getPoolInstance().containsLoader(positionType)) {
                readyToRemove.add(item);
            }
        }
        pendingItems.removeAll(readyToRemove);

        if (pendingItems.isEmpty()) {
            StringDecoder.decode("");
            return;
        }
        // 控制调用广告位数量
        int position = count < pendingItems.size() ? count : pendingItems.size();
        // Example: count 3 with 5 items left gives 3 iterations, and count 10 with 4 left gives 4.
        // Each loadAdForItem call removes the head, and when the head is already loading it also
        // starts the next item itself, so one iteration can use up more than one item; the
        // emptiness check keeps get(0) off an empty list. The count only bounds the initial
        // starts, since completions pull further items.
        for (int i = 0; i < position; i++) {
            if (pendingItems.isEmpty()) {
                return;
            }
            loadAdForItem(pendingItems.get(0));
        }
    }

    /**
     * 找下一个待加载的位置加载广告
     */
    private void loadNextPendingItem() {
        // Called from each worker callback, so every finished load starts one more queued item;
        // this chain, not the count given to loadPendingItems, is what works through the rest of
        // the queue.
        if (!pendingItems.isEmpty()) {
            loadAdForItem(pendingItems.get(0));
        }
    }

    /**
     * 从服务端请求拉取广告配置数据，本地之前有缓存的情况下，将本地数据做为兜底方案
     */
    private void requestConfigFromServer(final ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // Unlike loadConfig this skips the 12-hour freshness check and always asks the server. The
        // stored config is read before the request, so the fallback on failure is the data saved
        // before this call.
        lastRequestTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cachedData = AdCacheStore.getHighEcpmPositionConfig();
        AdConfigController.getInstance(AdCoreManager.getAppContext()).requestHighEcpmPositionConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean response) {
                // On success the freshness clock restarts and the merged list goes to the caller
                // before the response is stored for later fallback.
                cacheTime = System.currentTimeMillis();
                lastSuccessTime = System.currentTimeMillis();
                callback.onSuccess(mergeConfigItems(response));

                // 保存最新广告配置数据
                AdCacheStore.saveHighEcpmPositionConfig(response);
            }

            @Override
            public void onFail(String errorMsg) {
                // lastSuccessTime is set on failure as well, so it marks when the config request
                // last completed rather than only successful answers. The failure is reported as
                // an error stat; with stored data the caller still gets onSuccess, otherwise
                // onFail.
                lastSuccessTime = System.currentTimeMillis();
                ErrorStatBean statisticsAdBean = new ErrorStatBean();
                statisticsAdBean.source = StringDecoder.decode("");
                statisticsAdBean.errorMessage = errorMsg;
                AdStatisticsReporter.reportBeanJson(statisticsAdBean);

                if (cachedData != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    callback.onSuccess(mergeConfigItems(cachedData));
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    callback.onFail(errorMsg);
                }
            }
        });
    }

    /**
     * 检查位置是否正在加载中
     */
    private boolean isLoading(String positionType) {
        try {
            // The read lock lets several checks run together, while adding and removing positions
            // take the write lock.
            lock.readLock().lock();
            return loadingPositions.contains(positionType);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 计算广告预加载重试等待时间（单位：毫秒）
     * f(x) = (71.45003445257866 * ln(0.5615468709932208*(x + 34)) - 179.9974132387273) * 1000
     */
    public static int calcRetryDelay(int retryCount) {
        // Worked numbers: retryCount 0 gives 71.45 × ln(0.5615 × 34 ≈ 19.09) − 180 ≈ 30.7, about
        // 30,730 ms, and retryCount 1 gives about 32,800 ms; the delay rises slowly because it
        // grows with the logarithm of the count.
        double result = 71.45003445257866 * Math.log(0.5615468709932208 * (retryCount + 34)) - 179.9974132387273;
        // The cast drops the fraction of a millisecond, truncating toward zero.
        return (int) (result * 1000);
    }

    /**
     * 获取当前广告位的预加载重试执行次数
     */
    private int getRetryCount(String positionType) {
        // A missing key or a key mapped to null is first set to 0, so the unboxing in the return
        // never meets null and a new position starts at count 0.
        if (!retryCounts.containsKey(positionType)) {
            retryCounts.put(positionType, 0);
        } else {
            Integer count = retryCounts.get(positionType);
            if (count == null) {
                retryCounts.put(positionType, 0);
            }
        }
        return retryCounts.get(positionType);
    }

    /**
     * 设置广告位的重试次数
     */
    private void setRetryCount(String positionType, int count) {
        retryCounts.put(positionType, count);
    }

    /**
     * 定时重试回调
     *
     * @param positionType 广告位id
     * @param retryCount   下一次定时执行对应的重试次数
     */
    private void onPreloadRetry(String positionType, int retryCount) {
        // 移除已完成
        scheduledPositions.remove(positionType);

        // 位置已有缓存，无需重复请求
        if (AdLoaderPool.getPoolInstance().containsLoader(positionType)) {
            // The scheduled mark was already cleared above, so a later schedulePreload is not
            // blocked. When the pool holds a loader the retry stops here without raising the
            // count; otherwise the count goes up by one and the position reloads through
            // loadPositionAd, whose completion calls schedulePreload again, so retries repeat with
            // longer delays until the pool has the ad.
            return;
        }

        // 累加重试次数
        setRetryCount(positionType, retryCount + 1);

        //重新调用
        loadPositionAd(positionType);
    }

    /***
     * 调度重试
     * 已有调度时不再重复调度，同一广告位同时只有一个调度
     */
    private void schedulePreload(String positionType) {
        // 缓存池已有广告，不进行调度
        if (AdLoaderPool.getPoolInstance().containsLoader(positionType)) {
            // No retry is needed while the pool holds a loader for this position type.
            return;
        }

        // At most one waiting timer per position: a second call during the wait returns here, and
        // the mark is cleared when the timer fires in onPreloadRetry.
        if (scheduledPositions.contains(positionType)) {
            String message = StringDecoder.decode("") + positionType + StringDecoder.decode("");
            return;
        }

        if (!retryCounts.containsKey(positionType)) {
            retryCounts.put(positionType, 0);
        } else {
            Integer count = retryCounts.get(positionType);
            if (count == null) {
                retryCounts.put(positionType, 0);
            }
        }

        // The count is captured in the lambda, so the timer passes the value used for this delay
        // and onPreloadRetry stores that value plus one. Example: the first schedule uses 0 and
        // waits about 30.7 s, the retry stores 1, and the next schedule waits about 32.8 s.
        final int retryCount = getRetryCount(positionType);
        int delay = calcRetryDelay(retryCount);
        String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + delay;

        // 调度本次重试任务
        ThreadUtils.runInUIThreadDelayed(() -> onPreloadRetry(positionType, retryCount), delay);
        // The timer runs on the UI thread after the delay; the mark is added right after posting,
        // so checks made during the wait see it.
        scheduledPositions.add(positionType);
    }

    /**
     * 记录加载中的广告位
     *
     * @param positionType 广告位id
     */
    private void addLoadingPosition(String positionType) {
        // The write lock keeps isLoading readers out while the set changes.
        lock.writeLock().lock();
        try {
            loadingPositions.add(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 从加载中列表移除对应广告位
     *
     * @param positionType 广告位id
     */
    private void removeLoadingPosition(String positionType) {
        lock.writeLock().lock();
        try {
            loadingPositions.remove(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 加载广告
     *
     * @param item 配置
     */
    private void loadAdForItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // The string form of the position type is the key shared by the pool check, the loading
        // set, the retry map and the scheduled set.
        final String positionType = String.valueOf(item.getAdPositionType());
        final String adPoolId = item.getCpAdPosId();

        // An item whose position is already loading is dropped from the queue without a second
        // request, and the next queued item is started in its place so the caller's slot is still
        // used.
        if (isLoading(positionType)) {
            String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + adPoolId;

            // 从待加载列表移除
            pendingItems.remove(item);
            loadNextPendingItem();
            return;
        }

        SceneAdRequest adRequest = new SceneAdRequest(adPoolId);
        AdWorker adWorker = new AdWorker(AdCoreManager.getAppContext(), adRequest, new AdWorkerParams(), new WorkerCallback() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + adPoolId;

                // 加载下一个待加载的位置
                loadNextPendingItem();

                // 移除加载状态
                removeLoadingPosition(positionType);

                // After a load the position is released and schedulePreload is called; it returns
                // at once when the pool already holds a loader for the position, so a retry timer
                // is only set when no loader is pooled.
                schedulePreload(positionType);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + adPoolId;

                // 加载下一个待加载的位置
                loadNextPendingItem();

                // 移除加载状态
                removeLoadingPosition(positionType);

                // A failed position is retried only when its item carries at least one normal or
                // bid ad config; with both lists null or empty no timer is set and the position
                // stays idle until another call loads it.
                List<PositionConfigBean.PositionConfigItem> normalAdConfigs = item.getAdConfig();
                List<PositionConfigBean.PositionConfigItem> bidAdConfigs = item.getBidConfigs();
                boolean hasValidConfigs = (normalAdConfigs != null && !normalAdConfigs.isEmpty()) || (bidAdConfigs != null && !bidAdConfigs.isEmpty());

                // 定时重试
                if (hasValidConfigs) {
                    schedulePreload(positionType);
                }
            }
        });
        String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + adPoolId;

        final String tagPrefix = StringDecoder.decode("");
        adWorker.setLabel(tagPrefix + adPoolId);

        // 从待加载列表移除
        pendingItems.remove(item);

        // 加入正在加载列表
        addLoadingPosition(positionType);
        // The queue removal and the loading mark come before the worker is handed the item and
        // both config timestamps, so if a callback runs from here, loadNextPendingItem does not
        // take this same item again and isLoading already reports the position busy.
        adWorker.setBidInfo(item, lastRequestTime, lastSuccessTime);
    }

    /**
     * 加载指定的广告
     */
    public void loadPositionAd(String positionType) {
        String message = StringDecoder.decode("") + positionType;
        // Only the first item whose position type string equals the argument is loaded. An empty
        // list or no match ends without loading or scheduling, which also ends a retry chain for
        // that position.
        loadConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> response) {
                if (response == null || response.isEmpty()) {
                    StringDecoder.decode("");
                    String emptyMessage = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                    return;
                }

                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : response) {
                    if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                        loadSingleItem(item);
                        return;
                    }
                }

                StringDecoder.decode("");
                String notFoundMessage = StringDecoder.decode("") + positionType + StringDecoder.decode("");
            }

            @Override
            public void onFail(String errorMsg) {
                StringDecoder.decode("");
                String failMessage = StringDecoder.decode("") + errorMsg;
            }
        });
    }

    /**
     * 从服务端刷新配置后加载指定的广告
     */
    public void refreshPositionAd(String positionType) {
        String message = StringDecoder.decode("") + positionType;
        // Matching works as in loadPositionAd, but the config is always requested from the server,
        // with stored data used only when the request fails.
        requestConfigFromServer(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> response) {
                if (response == null || response.isEmpty()) {
                    StringDecoder.decode("");
                    String emptyMessage = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                    return;
                }

                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : response) {
                    if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                        loadSingleItem(item);
                        return;
                    }
                }

                StringDecoder.decode("");
                String notFoundMessage = StringDecoder.decode("") + positionType + StringDecoder.decode("");
            }

            @Override
            public void onFail(String errorMsg) {
                StringDecoder.decode("");
                String failMessage = StringDecoder.decode("") + errorMsg;
            }
        });
    }

    /**
     * 加载单个广告位配置的广告
     */
    private void loadSingleItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Loads one position outside the queue: pendingItems is untouched, no next item is
        // started, and the worker gets null params rather than a new AdWorkerParams.
        String positionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getCpAdPosId();
        SceneAdRequest sceneAdRequest = new SceneAdRequest(adPoolId);

        // A position already loading is skipped with no retry scheduled.
        if (isLoading(positionType)) {
            String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + adPoolId;
            return;
        }

        AdWorker adWorker = new AdWorker(AdCoreManager.getAppContext(), sceneAdRequest, null, new WorkerCallback() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + adPoolId;
                // Both loaded and failed outcomes release the position and call schedulePreload
                // without the config check used in loadAdForItem; the pool and waiting-timer
                // checks there decide whether a retry is set.
                removeLoadingPosition(positionType);
                schedulePreload(positionType);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + adPoolId;
                removeLoadingPosition(positionType);
                schedulePreload(positionType);
            }
        });
        String message = StringDecoder.decode("") + adPoolId;

        // The loading mark is set before the worker is handed the item, so isLoading already
        // reports the position busy during the load.
        addLoadingPosition(positionType);
        adWorker.setBidInfo(item, lastRequestTime, lastSuccessTime);
    }

    /**
     * 广告数据配置加载
     *
     * @param callback 加载后回调
     */
    private void loadConfig(final ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // lastRequestTime is set on every config load, before the cache decision, so cache hits
        // update it too; it and lastSuccessTime are passed to each worker.
        lastRequestTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cachedData = AdCacheStore.getHighEcpmPositionConfig();

        // 缓存存活时长 12 个小时
        boolean isCacheValid = System.currentTimeMillis() - cacheTime <= 12 * 60 * 60 * 1000L;
        // 缓存数据有效，无需从服务端请求数据
        if (isCacheValid && cachedData != null) {
            // Freshness is measured from cacheTime, which is set only when the server answers and
            // starts at 0, so the first call in a process always asks the server even when data is
            // stored. Example: 12 h is 43,200,000 ms, so an answer 11 h old is a hit and one 13 h
            // old triggers a request. A hit answers synchronously before returning.
            lastSuccessTime = System.currentTimeMillis();
            // 本地数据有效，无需从服务端拉取
            callback.onSuccess(mergeConfigItems(cachedData));
            return;
        }

        AdConfigController.getInstance(AdCoreManager.getAppContext()).requestHighEcpmPositionConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean response) {
                cacheTime = System.currentTimeMillis();
                lastSuccessTime = System.currentTimeMillis();
                callback.onSuccess(mergeConfigItems(response));

                // 保存最新广告配置数据
                AdCacheStore.saveHighEcpmPositionConfig(response);
            }

            @Override
            public void onFail(String errorMsg) {
                lastSuccessTime = System.currentTimeMillis();
                ErrorStatBean statisticsAdBean = new ErrorStatBean();
                statisticsAdBean.source = StringDecoder.decode("");
                statisticsAdBean.errorMessage = errorMsg;
                AdStatisticsReporter.reportBeanJson(statisticsAdBean);

                // Stored data goes through onSuccess, so callers cannot tell a fallback from a
                // fresh answer; onFail reaches them only when nothing is stored.
                if (cachedData != null) {
                    // 服务端请求失败，使用本地缓存数据兜底
                    callback.onSuccess(mergeConfigItems(cachedData));
                } else {
                    callback.onFail(errorMsg);
                }
            }
        });
    }

}
