/*
 * Keeps at most one cached ad loader per ad product ID in a process-wide singleton and limits how
 * many loads run at once. loadAd drops a request when a fresh cached loader exists or the same
 * product ID is already loading. It queues the request when five loads are in flight, and
 * otherwise starts an AdWorker whose callback stores the loader and its timestamp on success. On
 * success and on failure the callback removes the product ID from the loading set, starts the next
 * queued request on the current activity, and may re-request expired products once nothing is
 * loading or waiting.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager {

    // 日志标签
    private static final String logTag = com.obraren.step_obraren.StringDecoder.decode("");
    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly constructed instance.
     */
    private static volatile AdPreloadManager instance;

    // 缓存过期时间
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(45);

    // 记录上一次检查过期广告的时间
    private volatile long lastCheckTime;

    // 广告加载器缓存
    private ConcurrentMap<String, AdLoader> loaderCache = new ConcurrentHashMap<>();

    // 缓存时间戳
    private ConcurrentMap<String, Long> cacheTimestamps = new ConcurrentHashMap<>();

    // 本地维护的正处于加载状态的加载请求
    private volatile Set<SceneAdRequest> loadingRequests = new HashSet<>();

    // 控制加载状态请求并发的读写锁
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    // 请求队列，用于存储所有普通请求
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    private AdPreloadManager() {

    }

    /**
     * The outer null check skips locking once created; the inner one stops two threads that both
     * saw null from building two instances.
     */
    public static  AdPreloadManager getInstance() {
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 【设置】广告缓存过期时间
     * @param minutes 过期时间（分钟）
     */
    public void setCacheExpireMinutes(int minutes) {
        // For example, 30 gives 1,800,000 ms; 0 makes every cached loader count as expired at once
        // and lets every idle callback run a sweep.
        cacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * 【预加载】使用广告位请求预加载(限制加载中的请求同时存在不超过5个，超出进入等待队列)
     *
     * @param activity 当前Activity
     * @param request  请求对象
     * @param forceCache 是否强制使用缓存
     */
    public void loadAd(Activity activity, SceneAdRequest request, boolean forceCache) {
        // Without a usable activity the request is neither loaded nor queued.
        if (activity == null || activity.getApplicationContext() == null) {
            String message = com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }

        // 获取广告产品ID
        final String productId = request.getAdProductId();

        // 检查缓存是否存在,并检验缓存是否过期
        if (loaderCache.get(productId) != null && !isCacheExpired(productId)) {
            // Reached only when a loader is cached and its timestamp is younger than
            // cacheExpireMillis; the request is dropped, not queued.
            String message = com.obraren.step_obraren.StringDecoder.decode("")+ productId ;
            return;
        }

        // 检查请求是否在加载中，如果在加载中，则不再请求
        if (isRequestLoading(request)) {
            // Same product ID already in flight, so this request is dropped rather than queued.
            String message = com.obraren.step_obraren.StringDecoder.decode("")+ productId ;
            return;
        }

        // For example, with five product IDs loading, a sixth request waits in pendingRequests
        // until a callback frees a slot and polls it.
        if (loadingRequests.size() >= 5) { // 当前获取广告的请求大于等于5时，不进行本次请求，加入等待队列
            enqueueRequest(request);
            String message = com.obraren.step_obraren.StringDecoder.decode("")+ productId ;
            return;
        }

        String message = com.obraren.step_obraren.StringDecoder.decode("")+ productId ;

        // 创建广告工作参数
        AdWorkerParams params = new AdWorkerParams();
        // Cache use is always on; only forceCache varies with the caller.
        params.setUseCache(true);
        params.setForceCache(forceCache);

        final AdWorker worker = new AdWorker(activity, request, params);
        // Both callbacks free the slot before polling the queue, so the next request sees one
        // fewer load in flight.
        worker.setListener(new WorkerCallback() {
            @Override
            public void onAdLoaded() {
                AdLoader loader = null;

                loader = worker.getCurrentLoader();
                // 如果加载成功，将加载器添加到缓存中,并保存时间戳
                if (loader!= null ) {
                    // A new timestamp restarts the expiry window for this product ID and replaces
                    // any older loader for it.
                    loaderCache.put(productId, loader.toCache());
                    cacheTimestamps.put(productId, System.currentTimeMillis());

                    String message =  com.obraren.step_obraren.StringDecoder.decode("");
                    String message1 = com.obraren.step_obraren.StringDecoder.decode("")+ productId ;
                    // 从加载中的请求列表中移除已成功加载的请求
                    removeLoadingRequests(productId);
                    // 重新加载在队列中等待的请求
                    loadNextPendingRequest();
                    // 检查是否有过期的缓存需要重新加载
                    reloadExpiredLoaders();

                }

            }

            @Override
            public void onAdFailed(String errorMsg) {
                // 移除加载失败的请求
                removeLoadingRequests(productId);
                // 重新加载在队列中等待的请求
                loadNextPendingRequest();

                String message =  com.obraren.step_obraren.StringDecoder.decode("");
                String message1 =   com.obraren.step_obraren.StringDecoder.decode("")+ productId ;

                // 重新加载过期的缓存
                reloadExpiredLoaders();

            }
        });

        // 将请求添加到加载中的请求列表
        addLoadingRequest(request);
        // The request is registered before the load starts, so a concurrent loadAd for the same
        // product ID sees it as loading and the callback's removal finds it.
        worker.resetLoadState();
    }

    /**
     * Used by the queue and the expiry sweep, always with forceCache false.
     */
    public void loadAd(Activity activity, SceneAdRequest request){
        loadAd(activity, request, false);
    }

    /**
     * 检查指定product id 是否正在加载
     * @param request 请求参数
     * @return 返回true表示正在加载，false表示没有
     */
    private boolean isRequestLoading(SceneAdRequest request) {
        lock.readLock().lock(); // 获取读锁，允许多个线程同时读取
        try {
            // Any in-flight request with an equal product ID counts, even a different request
            // object.
            for (SceneAdRequest loadRequest : loadingRequests) {
                if (loadRequest.getAdProductId().equals(request.getAdProductId())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock(); // 释放读锁
        }
    }

    /**
     * 将请求添加到加载中的请求列表
     * @param request 请求参数
     */
    private void addLoadingRequest(SceneAdRequest request) {
        lock.writeLock().lock(); // 获取写锁，只允许一个线程写入
        try {
            loadingRequests.add(request);
        } finally {
            lock.writeLock().unlock(); // 释放写锁
        }
    }

    /**
     * 将请求添加到等待队列
     * @param request 请求参数
     */
    private void enqueueRequest(SceneAdRequest request) {
        pendingRequests.add(request);
    }

    /**
     * 从加载中的请求列表中移除指定Product Id 的请求
     * @param productId 广告产品ID
     */
    private  void removeLoadingRequests(String productId) {
        lock.writeLock().lock(); // 获取写锁，只允许一个线程写入
        try {
            // Matches are gathered first and removed afterwards, because removing from the HashSet
            // while iterating it would throw ConcurrentModificationException.
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest loadRequest : loadingRequests) {
                if (loadRequest.getAdProductId().equals(productId)) {
                    toRemove.add(loadRequest);
                }
            }
            loadingRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock(); // 释放写锁
        }
    }

    /**
     * 加载等待队列中的下一个请求
     */
    private void loadNextPendingRequest() {
        // With no current activity nothing is polled, so waiting requests stay queued until a
        // later callback finds one.
        Activity activity = AdCoreManager.getCurrentActivity();
        if (activity != null) {

            SceneAdRequest nextRequest = pendingRequests.poll(); // 从队列中取出下一个等待的请求
            if (nextRequest != null && !TextUtils.isEmpty(nextRequest.getAdProductId())) {
                // Re-enters loadAd, which may drop the request as cached or loading, or queue it
                // again if five loads are still running; entries with an empty product ID are
                // polled and discarded.
                loadAd(activity, nextRequest);
            }
        }
    }

    /**
     * 重新加载过期的广告缓存
     */
    private void reloadExpiredLoaders() {
        long currentTime = System.currentTimeMillis();

        // 每隔一定时间检查缓存是否过期
        if (currentTime - lastCheckTime >= cacheExpireMillis && loadingRequests.size() == 0 && pendingRequests.size() == 0) {

            String message =  com.obraren.step_obraren.StringDecoder.decode("");
            // Set before the loop, so callbacks triggered by the reloads below fail the time test
            // and do not start a nested sweep.
            lastCheckTime = currentTime;
            // 遍历缓存中的广告加载器，重新加载过期的缓存
            for (String adProductId : loaderCache.keySet()) {
                if (loaderCache.get(adProductId) == null || isCacheExpired(adProductId)) {
                    Activity activity = AdCoreManager.getCurrentActivity();
                    if (activity != null) {
                        AdLoader adLoader =  loaderCache.get(adProductId);
                        if (adLoader != null) {
                            // Reuses the request kept in the cached loader; loadAd proceeds
                            // because the entry is expired, and the old loader stays in the map
                            // until a new load succeeds.
                            loadAd(activity, adLoader.getSceneAdRequest());
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查指定Product Id 所对应的广告缓存，是否在缓存过期时间内
     * @param productId 广告产品ID
     * @return 返回false表示没有过期，true表示过期，true表示需要重新加载该广告
     */
    private boolean isCacheExpired(String productId) {
        // 检查指定 productId 的缓存是否已过期
        Long cacheTime = cacheTimestamps.get(productId);
        // A missing timestamp counts as expired, and so does an age exactly equal to the limit:
        // cached at t with 45 minutes, it is expired at t + 2,700,000 ms.
        return cacheTime == null || System.currentTimeMillis() - cacheTime >= cacheExpireMillis;
    }

}
