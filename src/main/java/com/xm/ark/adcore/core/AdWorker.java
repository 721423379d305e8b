/*
 * Loads and shows ads for one ad position, choosing a load mode per call and reporting statistics
 * for each request. The public load methods clear a bit set of mode flags, set one or two of them,
 * and call startLoad. startLoad checks SDK and config state, may reuse a loader from a cache pool,
 * or asks AdConfigController for the position config. The config reply goes to WorkerLoadCallback,
 * which records statistics, builds the stratified loader strategy and arms a timeout on the main
 * handler. Per-key AdShowRecord objects carry counters and the StatisticsAdBean that
 * reportStatistics sends once per key. The listener wrapper ties load results to cancelLoad, and
 * returns an unshown loader to its pool when the worker has already been destroyed.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderInfo;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup2;
import com.xm.ark.adcore.ad.loader.HighEcpmPositionLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdSessionInfo;
import com.xm.ark.adcore.ad.statistics.bean.AdShowRecord;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;

/**
 * 广告管理器 ：每个广告位 单独一个类来管理
 */

public class AdWorker {
    @Deprecated
    public static final String DEFAULT_LABEL = StringDecoder.decode("");

    /**
     * Mode flags combined in stateFlags; every public load entry calls resetFlags first, so only
     * the flags added by that call survive, e.g. loadFailoverRequest gives 256 | 32 = 288.
     */
    private static final int STATE_STARTED = 1;
    private static final int STATE_PRELOAD = 1 << 1;
    private static final int STATE_CACHE_STRATEGY = 1 << 2;
    private static final int STATE_CACHE_PRELOAD = 1 << 3;
    private static final int STATE_CACHE_PENDING = 1 << 4;
    private static final int STATE_CACHE_REQUEST = 1 << 5;
    private static final int STATE_HIGH_ECPM = 1 << 6;
    private static final int STATE_PUSH_CACHE = 1 << 7;
    private static final int STATE_CACHE_FAILOVER = 1 << 8;
    private static final int STATE_CACHE_SHARE = 1 << 9;

    /**
     * Null unless the request id was recognised as a product id, in which case adPosId is resolved
     * from it; it is used in loadAd calls and in failure messages.
     */
    private final String productId;
    private final String adPosId;
    private final Handler mainHandler;
    /**
     * One AdShowRecord per session id or cache key, created on first use by getRecord and never
     * removed by this class.
     */
    private final Map<String, AdShowRecord> statsByKey = new ConcurrentHashMap<>();
    /**
     * The same list instance is handed to every AdListenerWrapper, so listeners added later
     * through addListener are seen by the current wrapper too.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    private final AdStatsTracker statsTracker;
    private Context context;
    private SceneAdRequest request;
    private boolean loadedByOther;
    private AdLoaderStratifyGroup adLoadStrategy;
    private String label;
    private String vAdPosId;
    private int adPositionType;
    private String adPositionTypeName;
    private boolean cancelled;
    private AdWorkerParams params;
    private AdListenerWrapper adListener;
    /**
     * Bit set of the STATE_* constants; read through hasFlag and reported as a binary string in
     * the load mode of statistics.
     */
    private int stateFlags = 0;
    /**
     * Uptime at the start of a non-high-eCPM startLoad; buildLoadStrategy subtracts it to report
     * how long the config took.
     */
    private long startTimeMillis;
    /**
     * 用于拼接日志
     */
    private StringBuilder logBuilder;

    public AdWorker(Context context, @NonNull SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    /**
     * Decides whether the request id is a product id or a plain position id; in the first case
     * adPosId is looked up from the product.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        if (AdConfigManager.getInstance().containsProductId(request.getAdProductId())) {
            //传入的是productId
            productId = request.getAdProductId();
            adPosId = AdConfigManager.getInstance().resolveAdPosId(productId);
        } else {
            //普通情况，传入的是adPosId
            productId = null;
            adPosId = request.getAdProductId();
        }
        this.params = params;
        setListener(listener);
        this.request = request;
        setLabel(StringDecoder.decode("") + adPosId);

        // The tracker is bound to the resolved adPosId, so it must be created after the
        // product/position branch above.
        statsTracker = new AdStatsTracker(adPosId);
        failed = false;
    }

    /**
     * Builds a fresh worker with the same request and params but no listener; a destroyed worker
     * has a null context, so the application context is used instead, and the event data in the
     * shared params is reset first.
     */
    public static AdWorker recreate(AdWorker worker) {
        Context context = worker.context;
        if (context == null) {
            context = AdCoreManager.getAppContext();
        }
        AdWorkerParams params = worker.params;
        if (params != null) {
            params.resetEventDataJsonObject();
        }
        return new AdWorker(context, worker.request, worker.params);
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * 获取锁，防止并发，引起问题
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set by the listener wrapper when a failure message matches one specific text;
     * isDirectShowFailCallback exposes it.
     */
    private volatile boolean failed;
    /**
     * Set when the ad is closed; buildLoadStrategy shows a debug toast when a loaded but unshown
     * ad is replaced while this is false, then clears it.
     */
    private boolean toastShown;
    private final AtomicBoolean destroyed = new AtomicBoolean();

    public boolean isDestroyed() {
        return destroyed.get();
    }

    /**
     * Created lazily by getOrCreateCacheOperate from currentKey and the high-eCPM flag at that
     * moment; later changes to either do not replace it.
     */
    private ICacheOperate cacheOperate;

    /**
     * Pool key for this load: the position key, the position type text for high-eCPM loads, or the
     * key of whichever pool supplied a cached loader.
     */
    protected String currentKey;
    private AdLoader currentLoader;

    /**
     * Cache placement that loadByCacheStrategy compares against; reportStatistics copies its
     * fields into the cache-comparison statistics.
     */
    private com.xm.ark.adcore.core.bean.AdEventInfo cachePlacementInfo;
    private long bidStartTime;
    private long requestTime;
    /**
     * Bid result supplied by setBidInfo; deliverHighEcpmResult replays it as a config success or
     * error instead of requesting config.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    /**
     * Counts the groups from the current group up through its parents; an AdStratifyGroup2 is
     * first replaced by its current config. A group with two ancestors gives 3, which multiplies
     * the per-group timeout in onSuccess.
     */
    public int getChainLength() {
        AdLoaderStratifyGroup current = adLoadStrategy;
        if (current instanceof AdStratifyGroup2) {
            current = ((AdStratifyGroup2) current).getCurrentConfig();
        }

        int index = 0;
        while (current != null) {
            current = current.getParentGroup();
            index++;
        }

        return index;
    }

    /**
     * Passes the key and this worker's cache operate to copyPoolsFrom of the high-eCPM pool or the
     * regular cache pool, following the current mode.
     */
    public void recordCache(String key) {
        ICacheOperate local = getOrCreateCacheOperate();
        if (isHighEcpm()) {
            AdLoaderPool.getPoolInstance().copyPoolsFrom(key, local);
        } else {
            AdLoaderPool.getCacheInstance().copyPoolsFrom(key, local);
        }
    }

    /**
     * The first call fixes the kind of operate: a pool from createPool in high-eCPM mode,
     * otherwise a keyed strategy, both built for the current key.
     */
    public ICacheOperate getOrCreateCacheOperate() {
        if (cacheOperate != null)
            return cacheOperate;

        if (isHighEcpm()) {
            this.cacheOperate = AdLoaderPool.createPool(currentKey);
        } else {
            this.cacheOperate = AdLoaderPool.newKeyedStrategy(currentKey);
        }

        return cacheOperate;
    }

    /**
     * 由于请求广告的流程是存在多级加载池的，因此需要对每个加载池的缓存数据进行
     * 单独的统计
     *
     * @param key 缓存池的key
     */
    AdShowRecord getRecord(String key) {
        // A new record takes its valid flag from the per-position reporting switch, so
        // isRecordValid reflects config at creation time.
        AdShowRecord record;
        if (statsByKey.containsKey(key)) {
            //已经存在
            record = statsByKey.get(key);
        } else {
            record = new AdShowRecord();
            //单广告位是否开启数据上报
            record.setValid(AdConfigManager.getInstance().isValidPosition(adPosId));
            statsByKey.put(key, record);
        }
        return record;
    }

    /**
     * Both lookups and stores go through the same lazily created cache operate, so the mode at
     * first use decides which structure serves them.
     */
    public AdLoader loadFromCache(String positionKey, String vAdPosId, int adPositionType) {
        ICacheOperate strategy = getOrCreateCacheOperate();
        return strategy.findLoader(positionKey, vAdPosId, adPositionType);
    }

    public void reportLoader(String positionKey, AdLoader loader) {
        ICacheOperate strategy = getOrCreateCacheOperate();
        strategy.cacheLoader(positionKey, loader);
    }

    /**
     * Increments the show count of the record, which reportStatistics sends as the fill count.
     */
    public void incrementRequest(String key) {
        AdShowRecord record = getRecord(key);
        record.setShowCount(record.getShowCount() + 1);
    }

    /**
     * Returns the cache pool type field, which incrementUnitRequest increments and
     * reportStatistics sends as the unit request number.
     */
    public int getRequestCount(String key) {
        AdShowRecord record = getRecord(key);
        return record.getCachePoolType();
    }

    /**
     * Returns the shown flag, which reportStatistics sets after it has reported this key once.
     */
    public boolean hasCache(String key) {
        AdShowRecord record = getRecord(key);
        return record.isShown();
    }

    /**
     * Returns the cache key field, which recordUnitRequestType fills with the request type label.
     */
    public String getUnitStg(String key) {
        AdShowRecord record = getRecord(key);
        return record.getCacheKey();
    }

    /**
     * Copies the loader's ids and eCPM into the record's bean; nothing is copied before onSuccess
     * has stored a bean for this key. The reveal eCPM takes the loader's true eCPM.
     */
    public void copyStatistics(String key, AdLoader loader) {
        AdShowRecord record = getRecord(key);
        StatisticsAdBean lsb = loader.getStatisticsAdBean();
        StatisticsAdBean rsb = record.getAdBean();
        //复制结构
        if (rsb != null) {
            rsb.setCsjRequestId(lsb.getCsjRequestId());
            rsb.setPlacementRequestId(lsb.getPlacementRequestId());
            rsb.setSourceId(lsb.getSourceId());
            rsb.setPlacementId(lsb.getPlacementId());
            rsb.setAdEcpm(lsb.getAdEcpm());
            rsb.setAdEcpmReveal(lsb.getTrueEcpm());
            rsb.setOpenShare(lsb.isOpenShare());
        }
    }

    /**
     * Statistics for a show failure are recorded on the UI thread, whichever thread reported the
     * failure.
     */
    private void postError(final ErrorInfo error) {
        ThreadUtils.runInUIThread(() -> onShowFailed(error));
    }

    private void onShowFailed(ErrorInfo error) {
        statsTracker.onLoadFailed(this, getCurrentLoader(), error);
    }

    /**
     * Preload mode only affects statistics and the preLoad flag of the load request; the load path
     * is the same as an ordinary request.
     */
    public void preload() {
        resetFlags();
        addFlag(STATE_PRELOAD);
        startLoad();
    }

    public long getStatsRequestTime(String key) {
        return statsTracker.getStartTime(key);
    }

    public void loadCacheRequest() {
        resetFlags();
        addFlag(STATE_CACHE_REQUEST);
        startLoad();
    }

    /**
     * Share and failover requests are cache requests with one extra flag, which fillPreloadInfo
     * uses to choose the preload type.
     */
    public void loadShareRequest() {
        resetFlags();
        addFlag(STATE_CACHE_SHARE);
        addFlag(STATE_CACHE_REQUEST);
        startLoad();
    }

    public void loadFailoverRequest() {
        resetFlags();
        addFlag(STATE_CACHE_FAILOVER);
        addFlag(STATE_CACHE_REQUEST);
        startLoad();
    }

    /**
     * Adds to the current flags without resetting them, so the pending mark keeps the mode already
     * chosen.
     */
    public void markPending() {
        addFlag(STATE_CACHE_PENDING);
    }

    public boolean isPending() {
        return hasFlag(STATE_CACHE_PENDING);
    }

    public boolean isCacheMode() {
        return hasFlag(STATE_CACHE_STRATEGY);
    }

    public boolean isStarted() {
        return hasFlag(STATE_STARTED);
    }

    public boolean isPreload() {
        return hasFlag(STATE_PRELOAD);
    }

    public boolean isPushCache() {
        return hasFlag(STATE_PUSH_CACHE);
    }

    public boolean isCachePreload() {
        return hasFlag(STATE_CACHE_PRELOAD);
    }

    public boolean isCacheRequest() {
        return hasFlag(STATE_CACHE_REQUEST);
    }

    public boolean isHighEcpm() {
        return hasFlag(STATE_HIGH_ECPM);
    }

    public boolean isFailover() {
        return hasFlag(STATE_CACHE_FAILOVER);
    }

    public boolean isShareFlag() {
        return hasFlag(STATE_CACHE_SHARE);
    }

    /**
     * Stores a loader and starts in cache-preload mode; once config is available, startLoad or
     * onSuccess wraps it in a single-loader strategy rather than requesting ads.
     */
    public void setCurrentLoader(final AdLoader loader) {
        this.resetFlags();
        this.addFlag(STATE_CACHE_PRELOAD);
        this.currentLoader = loader;
        this.startLoad();
    }

    @Keep
    public void trackMPrepare() {
        // Opens a statistics session tagged with the scene from params, or null when no params
        // were given.
        statsTracker.startSession(params != null ? params.getAdScene() : null);
    }

    @Keep
    public void trackMGet() {
        // Closes the session with the current loader; if a load is still in flight, an error with
        // code 500 is recorded for it.
        statsTracker.finishSession(getCurrentLoader());
        if (loading.get()) {
            postError(new ErrorInfo(500, StringDecoder.decode("")));
        }
    }

    @Keep
    public boolean isReady() {
        // False until a strategy exists; afterwards the strategy decides.
        if (adLoadStrategy != null) {
            return adLoadStrategy.canLoad();
        }
        return false;
    }

    @Keep
    public void loadPushCacheSafe() {
        resetFlags();
        addFlag(STATE_PRELOAD);
        addFlag(STATE_PUSH_CACHE);
        startLoad();
    }

    public boolean isLoadedByOther() {
        return loadedByOther;
    }

    /**
     * 加载已失败时，展示无广告直接回调展示失败
     */
    public boolean isDirectShowFailCallback() {
        // Only true after a failure whose message matched the text checked in the listener
        // wrapper.
        return failed;
    }

    public boolean isCacheStrategy() {
        return hasFlag(STATE_CACHE_STRATEGY);
    }

    /**
     * Cache-comparison mode; the placement kept here is read by reportStatistics, which
     * dereferences it.
     */
    public void loadByCacheStrategy(final com.xm.ark.adcore.core.bean.AdEventInfo placementInfo) {
        resetFlags();
        addFlag(STATE_CACHE_STRATEGY);
        cachePlacementInfo = placementInfo;
        startLoad();
    }

    public Double getCachePlacementEcpm() {
        if (cachePlacementInfo == null) {
            return null;
        }
        return cachePlacementInfo.getPrice();
    }

    /**
     * High-eCPM mode: startLoad skips the config request and hands the stored item to
     * deliverHighEcpmResult on the UI thread.
     */
    public void setBidInfo(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item,
                           final long requestTime,
                           final long bidStartTime) {
        resetFlags();
        addFlag(STATE_HIGH_ECPM);
        this.highEcpmItem = item;
        this.requestTime = requestTime;
        this.bidStartTime = bidStartTime;
        startLoad();
    }

    /**
     * Null until setBidInfo has supplied an item.
     */
    public Double getBidLimitEcpm() {
        if (highEcpmItem == null) {
            return null;
        }

        return highEcpmItem.bidLimitEcpm;
    }

    void addListener(IAdListener listener) {
        listeners.add(listener);
    }

    /**
     * Replaces any previous wrapper; the wrapper reaches worker state through AdWorker.this, so
     * its overrides act on this instance.
     */
    public void setListener(IAdListener listener) {
        this.adListener = new AdListenerWrapper(listener, listeners) {
            @Override
            public void onAdLoaded() {
                // Cancelling first removes the pending timeout, so finishLoading does not fail
                // queued workers after a success.
                cancelLoad();
                super.onAdLoaded();

                // After destroy, a loaded ad that has not been shown, did not come from a cache
                // and has non-zero priorityS is put back in the pool matching the mode, keyed by
                // currentKey.
                if (AdWorker.this.isDestroyed()) {
                    //当前广告位已被释放，把加载到的广告放回缓存池
                    final AdLoader loader = getCurrentLoader();
                    if (loader != null && !loader.isHasTransferShow() && !loader.isCache()
                            && loader.getPriorityS() != 0) {
                        if (isHighEcpm()) {
                            //高ecpm缓存
                            AdLoaderPool.getPoolInstance().cacheLoader(currentKey, loader);
                        } else {
                            AdLoaderPool.getCacheInstance().cacheLoader(currentKey, loader);
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(final String msg) {
                // Clears the in-flight flag so a later startLoad can run again.
                cancelLoad();

                if (StringDecoder.decode("").equals(msg)) {
                    failed = true;
                }

                super.onAdFailed(msg);
            }

            @Override
            public void onAdClosed() {
                // Marks the ad as closed so the next strategy rebuild does not show the debug
                // toast.
                toastShown = true;
                super.onAdClosed();
            }

            @Override
            public void onAdShowFailed(final ErrorInfo error) {
                // Show-failure statistics are posted before the wrapped listeners are told.
                postError(error);
                super.onAdShowFailed(error);
            }

            @Override
            public void onAdShowed() {
                // Success statistics for the current loader are recorded on the UI thread.
                ThreadUtils.runInUIThread(() -> refreshPositionStats());
                super.onAdShowed();
            }

            private void refreshPositionStats() {
                statsTracker.onLoadSuccess(AdWorker.this, getCurrentLoader());
            }
        };
    }

    /**
     * Single entry point for all load modes; the flags set by the caller decide which of the
     * branches below run.
     */
    private void startLoad() {
        // Without SDK initialisation the listener gets a failure and nothing else happens, not
        // even a config refresh.
        if (!AdCoreManager.isSdkInitialized()) {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }
        // A destroyed worker ignores load calls without any callback.
        if (isDestroyed()) {
            return;
        }

        /*
          adConfig数据不存在或已过期时，若当前没有正在进行的请求，重新请求更新数据
         */
        boolean adConfigLoaded = AdConfigManager.getInstance().hasAdConfig();

        //配置过期
        boolean configExpired = AdCacheStore.isCacheExpired();
        // A missing or expired config triggers a refresh unless one is already running; loading
        // continues with whatever config is cached now.
        if (!adConfigLoaded || configExpired) {
            if (!AdConfigManager.getInstance().isRequesting()) {
                AdConfigManager.getInstance().requestConfig();
            }
        }

        GlobalConfigBean configBean = AdCacheStore.getGlobalConfig();
        List<String> closePositionIds = null;
        if (configBean != null) {
            closePositionIds = configBean.closePositionList;
        }

        // A position listed as closed in the global config fails at once.
        if (closePositionIds != null && closePositionIds.size() > 0 && closePositionIds.contains(adPosId)) {
            //屏蔽广告位
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }

        statsTracker.clearStartTime();
        // High-eCPM loads skip config lookup and cache reuse; the result comes from the stored bid
        // item.
        if (isHighEcpm()) {
            CommonCachedExecutors.getInstance().execute(this::dispatchLoadResult);
            return;
        }

        startTimeMillis = SystemClock.uptimeMillis();
        PositionConfigBean config = AdCacheStore.getPositionConfig(adPosId);

        // Fresh session id for this attempt; it keys the AdShowRecord and the callback that
        // receives the config.
        final String sessionNumber = AdStatisticsReporter.generateSessionId();
        // Only the started mode (resetLoadState) reports a position session and may reuse a loader
        // already loaded or cached.
        if (isStarted()) {
            final StatisticsAdBean mSB = new StatisticsAdBean();
            mSB.setAdPosId(adPosId);
            mSB.setSessionId(sessionNumber);
            AdStatisticsReporter.reportPositionSession(mSB);

            if (config != null) {
                vAdPosId = config.getVAdPosId();
                adPositionType = config.getAdPositionType();
                adPositionTypeName = config.getAdPositionTypeName();
                statsTracker.applyPositionConfig(config, sessionNumber);
                currentKey = getPositionKey();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    // When enqueue returns true the worker stops here and leaves the load to the
                    // queue for this virtual position.
                    if (AdWorkerQueue.getInstance().enqueue(vAdPosId, this)) {
                        return;
                    }
                }
            }

            //是否执行了一次
            if (!loading.compareAndSet(false, true)) {
                return;
            }

            // While some group in the strategy has not failed, a loaded but unshown loader is
            // reported as loaded instead of starting a new request.
            if (!isStrategyFinished()) {
                final AdLoader loader = getCurrentLoader();
                if (loader != null && !loader.isHasTransferShow()) {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    return;
                }
            }

            if (config != null) {
                vAdPosId = config.getVAdPosId();
                adPositionType = config.getAdPositionType();
                adPositionTypeName = config.getAdPositionTypeName();

                // On a cache hit the loader is attached, and loadAd is still called with a null
                // callback so config is refreshed without driving this worker.
                final AdLoader loader = pickCachedLoader(config);
                if (loader != null) {
                    attachLoader(config, loader, sessionNumber);
                    AdConfigController.getInstance(context).loadAd(productId, adPosId, null);
                    return;
                }
            }

        }

        // With config present, cache-preload returns here even when no loader was stored; without
        // config it falls through to a config request.
        if (isCachePreload()) {
            if (config != null) {
                vAdPosId = config.getVAdPosId();
                adPositionType = config.getAdPositionType();
                adPositionTypeName = config.getAdPositionTypeName();
                currentKey = getPositionKey();
                if (currentLoader != null) {
                    attachCachedLoader(config, currentLoader);
                }
                return;
            }
        }

        // Push cache counts as loaded when the regular cache pool holds any loader for the
        // position key.
        if (isPushCache()) {
            if (config != null) {
                vAdPosId = config.getVAdPosId();
                final String positionKey = getPositionKey();
                if (AdLoaderPool.getCacheInstance().getAnyLoader(positionKey) != null) {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    return;
                }
            }
        }

        // Records the request start time under the session id; the callback reads it as the start
        // time of the config request.
        getRecord(sessionNumber).setCacheTime(SystemClock.uptimeMillis());
        AdConfigController.getInstance(context).loadAd(productId, adPosId, new WorkerLoadCallback(this, sessionNumber));
    }

    /**
     * Wraps one stored loader in a single-loader strategy; the sort order is 0 for priorityS 0 and
     * 1 otherwise, and the position id comes from the loader's own session.
     */
    private void attachCachedLoader(PositionConfigBean bean, AdLoader loader) {
        final AdLoaderInfo info = new AdLoaderInfo();
        info.setWorker(AdWorker.this);
        info.setSceneName(adPosId);
        info.setAdListener(adListener);
        info.setContext(context);
        info.setWorkerParams(params);
        info.setSceneAdId(bean.getStgId());
        info.setPriority(bean.getAdPositionType());
        info.setSortOrder(loader.getPriorityS() == 0 ? 0 : 1);
        info.setPositionId(loader.getSessionId());

        adLoadStrategy = AdStratifyGroup.create(info, loader);

        // These entries are kept only in debug builds, since appendLog returns without storing
        // otherwise.
        appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
        appendLog(StringDecoder.decode("") + loader.getPriorityS());
        appendLog(StringDecoder.decode("") + loader.getWeightL());
        appendLog(StringDecoder.decode(""));

        appendLog(StringDecoder.decode("") + loader.getPositionId());
        adLoadStrategy.clearCache();
    }

    /**
     * Compares up to three candidates: the high-eCPM pool (only when enabled for the position),
     * the shared bidding pool and the local cache (only when caching is enabled). An empty
     * high-eCPM pool starts a background load for the position type.
     */
    private AdLoader pickCachedLoader(PositionConfigBean bean) {
        final String cacheKeyId = getPositionKey();
        final String positionTypeKeyText = getPositionTypeText();
        final String positionTypeKeyId = getPositionTypeKey();

        AdLoader highLoader = null;
        if (bean.isEnableCacheHighEcpmAdPool()) {
            highLoader = AdLoaderPool.getPoolInstance().getLoaderOrNull(positionTypeKeyText);
            if (highLoader == null) {
                HighEcpmPositionLoader.getInstance().loadPositionAd(positionTypeKeyText);
            }
        }

        AdLoader shareLoader = AdLoaderPool.getSortInstance().pollBiddingLoader(positionTypeKeyId,
                getAdPosId(),
                getVAdPosId());
        final boolean hasShareCache = AdLoaderPool.getSortInstance().hasLoadedLoader(cacheKeyId, positionTypeKeyId);

        final AdLoader localLoader = bean.isEnableCache() ?
                AdLoaderPool.getCacheInstance().getAnyLoader(cacheKeyId) : null;

        // Ties favour the first argument: with high 10, share 12 and local 8, the share loader
        // wins the first comparison (12 > 10) and keeps the second (12 >= 8).
        AdLoader highEcpmLoader = pickHigherEcpm(highLoader, shareLoader);
        AdLoader bestLoader = pickHigherEcpm(highEcpmLoader, localLoader);

        // A share candidate on its own is not enough; without a high-eCPM or local candidate, the
        // shared pool must also report a loaded loader for this key.
        if (highLoader == null && localLoader == null && !hasShareCache) {
            bestLoader = null;
        }
        if (bestLoader != null) {
            // When the high-eCPM candidate loses, its own eCPM and the winner's eCPM are both
            // written to its statistics.
            if (highLoader != null && bestLoader != highLoader) {
                highLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(highLoader.getEcpm());
                highLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(bestLoader.getEcpm());
            }

            // The result is taken again from the winning pool by key, and currentKey switches to
            // that pool's key for later caching.
            if (bestLoader.isHighEcpmPoolCache()) {
                currentKey = positionTypeKeyText;
                return AdLoaderPool.getPoolInstance().getPoolLoader(currentKey);
            }

            if (bestLoader.isAdCodeSharePoolCache()) {
                currentKey = positionTypeKeyId;
                return AdLoaderPool.getSortInstance().getBiddingLoaderOrNull(currentKey, getAdPosId(), getVAdPosId());
            }

            currentKey = cacheKeyId;
            return AdLoaderPool.getCacheInstance().takeLoader(currentKey);
        }

        return null;
    }

    /**
     * Read-only variant of pickCachedLoader: it ignores the enable flags and the share-loaded
     * check, and returns a candidate from the pool lookups without switching currentKey.
     */
    public AdLoader peekBestCachedLoader(boolean includeHighEcpm) {
        final String cacheKeyId = getPositionKey();
        final String positionTypeKeyText = getPositionTypeText();
        final String positionTypeKeyId = getPositionTypeKey();
        AdLoader bestLoader;
        if (includeHighEcpm) {
            bestLoader = AdLoaderPool.getPoolInstance().getLoaderOrNull(positionTypeKeyText);
        } else {
            bestLoader = null;
        }
        AdLoader shareLoader = AdLoaderPool.getSortInstance().pollBiddingLoader(positionTypeKeyId, getAdPosId(), getVAdPosId());
        AdLoader localLoader = AdLoaderPool.getCacheInstance().getAnyLoader(cacheKeyId);
        // Here the later candidate must be strictly higher to win: high 10 and share 10 keep high,
        // and local 10 against either keeps the earlier one.
        if (bestLoader == null || shareLoader != null && shareLoader.getEcpm() > bestLoader.getEcpm()) {
            bestLoader = shareLoader;
        }
        if (localLoader == null || bestLoader != null && !(localLoader.getEcpm() > bestLoader.getEcpm())) {
            localLoader = bestLoader;
        }
        return localLoader;
    }

    /**
     * Returns whichever argument is non-null when the other is null, and the first argument on
     * equal eCPM.
     */
    private AdLoader pickHigherEcpm(AdLoader highEcpmLoader, AdLoader cacheLoader) {
        if (cacheLoader == null) {
            return highEcpmLoader;
        }

        if (highEcpmLoader != null) {
            if (highEcpmLoader.getEcpm() >= cacheLoader.getEcpm()) {
                return highEcpmLoader;
            }

            return cacheLoader;
        }

        return cacheLoader;
    }

    /**
     * Builds a single-loader strategy for a pooled loader, with the new session id as position id,
     * and marks both this worker and the loader's original worker as loaded by another.
     */
    private void attachLoader(PositionConfigBean bean, AdLoader loader, String sessionNumber) {
        final AdLoaderInfo info = new AdLoaderInfo();
        info.setWorker(AdWorker.this);
        info.setSceneName(adPosId);
        info.setAdListener(adListener);
        info.setContext(context);
        info.setWorkerParams(params);
        info.setSceneAdId(bean.getStgId());
        info.setPriority(bean.getAdPositionType());
        info.setSortOrder(loader.getPriorityS() == 0 ? 0 : 1);
        info.setPositionId(sessionNumber);

        final AdWorker targetWorker = loader.getTargetWorker();
        if (targetWorker != null) {
            targetWorker.loadedByOther = true;
            // For a loader originally loaded in an ordinary mode, the strategy type text depends
            // on whether the position uses local cache config.
            if (!targetWorker.isCacheMode() && !targetWorker.isHighEcpm()) {
                if (bean.isLocalCacheConfig()) {
                    loader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                } else {
                    loader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                }
            } else if (targetWorker.isHighEcpm()) {
                loader.getStatisticsAdBean().setAdModule(bean.getModuleId());
                loader.getStatisticsAdBean().setAdModuleName(bean.getModuleName());
                loader.getStatisticsAdBean().setAdPosName(bean.getAdPosName());
                loader.getStatisticsAdBean().setAdPositionType(bean.getAdPositionType());
                loader.getStatisticsAdBean().setAdPositionTypeName(bean.getAdPositionTypeName());
            }
        }

        adLoadStrategy = AdStratifyGroup.create(info, loader);
        loadedByOther = true;

        appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
        appendLog(StringDecoder.decode("") + loader.getPriorityS());
        appendLog(StringDecoder.decode("") + loader.getWeightL());
        appendLog(StringDecoder.decode(""));

        appendLog(StringDecoder.decode("") + loader.getPositionId());
        // Counted as a show for the tracker since the ad is served from cache.
        statsTracker.onAdShown();
        adLoadStrategy.clearCache();
    }

    /**
     * 根据广告位配置重新构建分层加载策略
     */
    private void buildLoadStrategy(String sessionNumber, PositionConfigBean bean) {
        // Without ad config items the existing strategy is left untouched, so the caller sees the
        // previous one or null.
        if (bean.getAdConfig() == null) {
            return;
        }
        // The previous strategy is released before a new one replaces it; in debug builds a toast
        // appears if its loaded ad was never shown nor closed.
        if (adLoadStrategy != null) {
            if (AdCoreManager.isDebug()) {
                final AdLoader loader = getCurrentLoader();
                if (loader != null && !loader.isHasTransferShow() && !toastShown) {
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            toastShown = false;
            adLoadStrategy.release();
        }
        long configLoadTime = SystemClock.uptimeMillis() - startTimeMillis;
        // Any background mode is passed to the dispatcher as a preload.
        boolean isPreload = isPreload() || isCacheMode() || isCacheRequest() || isHighEcpm();
        AdLoaderDispatcher.LoadRequest factoryParams = new AdLoaderDispatcher.LoadRequest();
        factoryParams.sessionId = sessionNumber;
        factoryParams.preLoad = isPreload;
        factoryParams.context = context;
        factoryParams.adWorker = this;
        factoryParams.positionConfig = bean;
        factoryParams.sceneAdRequest = request;
        factoryParams.requestConfigTimeCost = configLoadTime;
        this.adLoadStrategy = AdLoaderDispatcher.loadAds(factoryParams);
    }

    /**
     * 根据策略链中各层的类型记录本次请求的类型
     */
    private void recordUnitRequestType(String sessionNumber) {
        // Walks the chain from the current group to the root; group types below 2 count as low and
        // others as high, stopping once both are seen.
        AdLoaderStratifyGroup group = adLoadStrategy;
        final boolean isGroup2 = group instanceof AdStratifyGroup2;
        boolean hasHigh = false;
        boolean hasLow = false;
        for (; group != null; group = group.getParentGroup()) {
            if (group.getGroupType() < 2) {
                hasLow = true;
            } else {
                hasHigh = true;
            }
            if (hasLow && hasHigh) {
                break;
            }
        }
        // Four labels chosen by whether any high group exists and whether the head is an
        // AdStratifyGroup2; stored on the session record for reportStatistics.
        final String unitRequestType = hasHigh
                ? isGroup2 ? StringDecoder.decode("") : StringDecoder.decode("")
                : isGroup2 ? StringDecoder.decode("") : StringDecoder.decode("");
        getRecord(sessionNumber).setCacheKey(unitRequestType);
    }

    public void setAdPath(final SceneAdPath adPath) {
        // A null path leaves the request's current path in place.
        if (adPath == null) {
            return;
        }

        request.setAdPath(adPath);
    }

    private void dispatchLoadResult() {
        ThreadUtils.runInUIThread(() -> deliverHighEcpmResult());
    }

    /**
     * Runs when the whole chain's timeout elapses; queued workers are failed only if no result
     * cancelled the load first.
     */
    private void finishLoading() {
        loading.compareAndSet(true, false);

        if (!cancelled) {
            AdWorkerQueue.getInstance().failWorkers(this);
        }
    }

    /**
     * Removes the pending timeout and marks the load cancelled so finishLoading will not fail
     * queued workers.
     */
    private void cancelLoad() {
        mainHandler.removeCallbacksAndMessages(null);
        loading.compareAndSet(true, false);
        cancelled = true;
    }

    public void destroy() {
        // Destruction runs on the UI thread.
        ThreadUtils.runInUIThread(() -> doDestroy(), false);
    }

    private void doDestroy() {
        // Set first so config callbacks return early and a late onAdLoaded puts its loader back in
        // the pool.
        destroyed.set(true);
        if (adListener != null) {
            adListener.onDestroyed(null);
        }

        final AdLoader loader = getCurrentLoader();
        // Only an ad that has already been shown is destroyed here, and only if the queue reports
        // this worker as available.
        if (loader != null && AdWorkerQueue.getInstance().isAvailable(this) && loader.isHasTransferShow()) {
            //已经展示过的广告直接销毁
            destroyLoader(loader);
        }

        // Dropping context and params makes recreate fall back to the application context.
        context = null;
        params = null;
    }

    /**
     * Replays the bid result through WorkerLoadCallback with a new session id, so high-eCPM loads
     * share the statistics and strategy path of config replies.
     */
    private void deliverHighEcpmResult() {
        if (highEcpmItem != null) {
            final String sessionNumber = AdStatisticsReporter.generateSessionId();
            getRecord(sessionNumber).setCacheTime(requestTime);
            if (highEcpmItem.isSuccess()) {
                new WorkerLoadCallback(AdWorker.this, sessionNumber).onSuccess(highEcpmItem);
            } else {
                new WorkerLoadCallback(AdWorker.this, sessionNumber)
                        .onError(-1, highEcpmItem.errorMsg);
            }
        } else {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Index -1 is passed through to the strategy's showAd.
     */
    public void show(Activity activity) {
        showWithParams(activity, -1, null);
    }

    public void showAtIndex(Activity activity, int index) {
        showWithParams(activity, index, null);
    }

    /**
     * Non-null params replace the stored ones before the show is posted to the UI thread.
     */
    public void showWithParams(Activity activity, int index, AdWorkerParams params) {
        if (params != null) {
            this.params = params;
        }

        ThreadUtils.runInUIThread(() -> showAd(activity, index));
    }

    /**
     * Show is a no-op after destroy or before any strategy exists.
     */
    private void showAd(Activity activity, int index) {
        if (!isDestroyed()) {
            if (adLoadStrategy != null) {
                statsTracker.markStart(adPosId, adLoadStrategy.getPositionId());
                AdStatisticsReporter.reportEvent(adPosId, adLoadStrategy.getPositionId());
                adLoadStrategy.showAd(activity, index);
            }
        }
    }

    public String getCurrentKey() {
        return currentKey;
    }

    /**
     * Null until a strategy exists; otherwise the strategy's first loader.
     */
    public AdLoader getCurrentLoader() {
        AdLoader loader = null;
        if (adLoadStrategy != null) {
            loader = adLoadStrategy.getFirstLoader();
        }
        return loader;
    }

    public boolean isRecordValid(String key) {
        AdShowRecord record = getRecord(key);
        return record.isValid();
    }

    public AdWorkerParams getParams() {
        return params;
    }

    /**
     * Increments the counter that reportStatistics sends as the unit request number.
     */
    public void incrementUnitRequest(String key) {
        AdShowRecord record = getRecord(key);
        record.setCachePoolType(record.getCachePoolType() + 1);
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    /**
     * The ordinary load: the started flag enables cache reuse and the duplicate-start guard in
     * startLoad.
     */
    public void resetLoadState() {
        resetFlags();
        addFlag(STATE_STARTED);
        startLoad();
    }

    /**
     * The virtual position id takes precedence when it is non-empty.
     */
    public String getPositionKey() {
        if (TextUtils.isEmpty(vAdPosId)) return adPosId;
        else return vAdPosId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    /**
     * Same value as getPositionTypeKey; pickCachedLoader uses this one for the high-eCPM pool and
     * the other for the shared pool.
     */
    public String getPositionTypeText() {
        return String.valueOf(adPositionType);
    }

    /**
     * The current loader is destroyed after close listeners run, so it is not reused.
     */
    public void onClosed() {
        if (adListener != null) {
            adListener.onAdClosed();
        }

        final AdLoader loader = getCurrentLoader();
        if (loader != null) {
            destroyLoader(loader);
        }
    }

    private void destroyLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        loader.getParentAdLoaderStratifyGroup();
        loader.destroy();
    }

    /**
     * False until a strategy exists.
     */
    public boolean canShow(AdLoader loader) {
        if (adLoadStrategy != null) {
            return adLoadStrategy.isLoaderNext(loader);
        } else {
            return false;
        }
    }

    /**
     * Failover with preload, which fillPreloadInfo records as a start preload.
     */
    public void retryLoad() {
        resetFlags();
        addFlag(STATE_CACHE_FAILOVER);
        addFlag(STATE_PRELOAD);
        startLoad();
    }

    /**
     * Share with preload, which fillPreloadInfo records as a preload after impression.
     */
    public void preloadShare() {
        resetFlags();
        addFlag(STATE_CACHE_SHARE);
        addFlag(STATE_PRELOAD);
        startLoad();
    }

    /**
     * 获取广告的类型
     *
     * @return 广告位类型
     */
    public String getPositionTypeKey() {
        return String.valueOf(adPositionType);

    }

    private void addFlag(int flag) {
        stateFlags |= flag;
    }

    /**
     * True only if every bit of the argument is set.
     */
    private boolean hasFlag(int flag) {
        return (stateFlags & flag) == flag;
    }

    private void resetFlags() {
        stateFlags = 0;
    }

    /**
     * For example, loadPushCacheSafe sets 2 and 128, giving 130 and the string "10000010".
     */
    public String getFlagsBinary() {
        return Integer.toBinaryString(stateFlags);
    }

    /**
     * 是否策略结束
     *
     * @return 已经完成
     */
    public boolean isStrategyFinished() {
        // True when there is no strategy, or when every group from the current one to the root
        // reports all loaders failed.
        if (adLoadStrategy == null) {
            return true;
        }

        AdLoaderStratifyGroup current = adLoadStrategy;
        while (current != null) {
            if (!current.isAllFailed()) {
                return false;
            }

            current = current.getParentGroup();
        }

        return true;
    }

    /**
     * Outside debug builds nothing is stored and a fixed decoded text is returned; in debug the
     * whole accumulated log is returned.
     */
    public String appendLog(String log) {
        if (!AdCoreManager.isDebug()) {
            return StringDecoder.decode("");
        }

        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(log);
        logBuilder.append("\n");
        return logBuilder.toString();
    }

    public String getLog() {
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        return logBuilder.toString();
    }

    public AdSessionInfo getSessionInfo() {
        return statsTracker.getStatistics();
    }

    public AdLoaderStratifyGroup getStrategy() {
        return adLoadStrategy;
    }

    public AdSource getSource() {
        AdLoader loader = getCurrentLoader();
        return loader != null ? loader.getSource() : null;
    }

    public com.xm.ark.adcore.ad.data.AdInfoBean getAdInfo() {
        final AdLoader loader = getCurrentLoader();
        if (loader == null) {
            return null;
        }

        return loader.getAdInfo();
    }

    public IAdListener2 getListener() {
        return adListener;
    }

    /**
     * Precedence: cache mode, then high eCPM, then preload or cache request, where failover is
     * checked before share.
     */
    private void fillPreloadInfo(StatisticsAdBean mSB, AdSessionInfo sessionInfo) {
        mSB.setMSessionId(sessionInfo.getSessionId());

        if (isCacheMode()) {
            mSB.setPreloadType(StatisticsAdBean.PRELOAD_TYPE_CACHE_COMPARISON);
        } else if (isHighEcpm()) {
            mSB.setPreloadType(StatisticsAdBean.PRELOAD_TYPE_FILL_HIGH_ECPM);
        } else if (isPreload() || isCacheRequest()) {
            if (isFailover()) {
                mSB.setPreloadType(StatisticsAdBean.PRELOAD_TYPE_START_PRELOAD);
            } else if (isShareFlag()) {
                mSB.setPreloadType(StatisticsAdBean.PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION);
            } else {
                mSB.setPreloadType(StatisticsAdBean.PRELOAD_TYPE_REAL_TIME_REQUEST);
            }
        } else {
            mSB.setPreloadType(StatisticsAdBean.PRELOAD_TYPE_REAL_TIME_REQUEST);
        }
    }

    public boolean isSupportNativeRender() {
        return getCurrentLoader() != null && getCurrentLoader().isSupportNativeRender();
    }

    /**
     * Sends the statistics for one key at most once, guarded by the record's shown flag;
     * synchronized so concurrent calls cannot both see it unset.
     */
    public synchronized void reportStatistics(final String textKey) {
        final AdShowRecord record = getRecord(textKey);
        final boolean reported = record.isShown();
        final int fillCount = record.getShowCount();
        final int unitRequestNum = record.getCachePoolType();
        final String unitRequestType = record.getCacheKey();

        StatisticsAdBean ra = record.getAdBean();
        ra.setMSessionId(statsTracker.getSessionId());

        if (!reported) {
            AdLoader loader = getCurrentLoader();
            final long requestStartTime = ra.getStartRequestTime();
            final long responseTime = SystemClock.uptimeMillis();

            if (loader != null) {
                //共享池中其他会话加载的广告沿用记录中的统计数据
                if (!loader.isAdCodeSharePoolCache() || loader.getSessionId().equals(textKey)) {
                    ra = loader.getStatisticsAdBean();
                }

                fillPreloadInfo(ra, getSessionInfo());
                if (isCacheMode()) {
                    ra.setStgType(StringDecoder.decode(""));

                    ra.setCachePlacementId(cachePlacementInfo.getAdSource());
                    ra.setCacheSourceId(cachePlacementInfo.getAdUrl());
                    ra.setCachePlacementEcpm(cachePlacementInfo.getPrice());
                    ra.setCachePlacementPriority(cachePlacementInfo.getAdTitle());

                    ra.setCurrentPlacementId(loader.getPositionId());
                    ra.setCurrentSourceId(loader.getSource().getSourceType());
                    ra.setCurrentPlacementEcpm(loader.getEcpm());
                    ra.setCurrentPlacementPriority(loader.getStatisticsAdBean().getPriority());

                    // Cache take is the gap between the loader's cache time and the compared
                    // placement's timestamp.
                    ra.setCacheTake(loader.getCacheTime() - cachePlacementInfo.getTimestamp());
                } else if (isHighEcpm()) {
                    ra.setStgType(StringDecoder.decode(""));
                }

                if (loader.getTargetWorker() != null) {
                    ra.setTargetAdWorkerHashCode(loader.getTargetWorker().hashCode());
                }

                ra.setFillCount(fillCount);
                ra.setUnitRequestNum(unitRequestNum);
                ra.setUnitRequestType(unitRequestType);
                ra.setOpenShare(loader.getStatisticsAdBean().isOpenShare());

                // Duration runs from the load time set in onSuccess, e.g. 1000 to 1500 gives 500;
                // a non-positive value is measured again.
                final long adRequestStartTime = record.getLoadTime();
                long adRequestTake = responseTime - adRequestStartTime;
                if (adRequestTake <= 0) {
                    adRequestTake = SystemClock.uptimeMillis() - adRequestStartTime;
                }
                statsTracker.setLoadDuration(adRequestTake);

                AdStatisticsReporter.reportCacheDetail(ra, adRequestStartTime, responseTime, adRequestTake);
                record.setShown(true);

                if (record.isSkipped()) {
                    record.setSkipped(false);
                    statsTracker.reportLoaderRequest(adLoadStrategy);
                }
                StatisticsAdBean tempBody = loader.getStatisticsAdBean();
                // Records the winning bid with the loader's true eCPM and wall-clock time.
                BidRecordManager.getInstance().recordBid(true,
                        tempBody.getSessionId(), loader.getSourceSessionId(),
                        tempBody.getAdPosId(), loader.getPositionId(), loader.getPositionType(),
                        tempBody.getTrueEcpm(), tempBody.getSourceId(), false,
                        System.currentTimeMillis());

            } else {
                // 无广告
                fillPreloadInfo(ra, getSessionInfo());
                if (isCacheMode()) {
                    ra.setStgType(StringDecoder.decode(""));
                } else if (isHighEcpm()) {
                    ra.setStgType(StringDecoder.decode(""));
                }
                ra.setTargetAdWorkerHashCode(hashCode());
                ra.setFillCount(0);
                ra.setUnitRequestNum(unitRequestNum);
                ra.setUnitRequestType(unitRequestType);

                ra.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportCacheDetail(ra, requestStartTime, responseTime, ra.getAdRequestTake());

                statsTracker.setLoadDuration(ra.getAdRequestTake());
                record.setShown(true);

                if (record.isSkipped()) {
                    record.setSkipped(false);
                    statsTracker.reportLoaderRequest(adLoadStrategy);
                }
            }
        }

        // Runs on every call, including ones that reported nothing.
        recordCache(currentKey);
    }

    /**
     * Receives the position config for one session id; every result path reads or writes the
     * record stored under that id.
     */
    private static class WorkerLoadCallback implements AdLoadListener {
        private final String sessionId;
        private final AdWorker worker;

        public WorkerLoadCallback(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        /**
         * In cache mode the empty result is reported before the failure goes out.
         */
        private void notifyFailed() {
            if (worker.isCacheMode()) {
                worker.reportStatistics(sessionId);
            }
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(StringDecoder.decode("") + worker.productId
                        + StringDecoder.decode("") + worker.adPosId + StringDecoder.decode(""));
            }
        }

        /**
         * 广告位配置为空时回调失败
         */
        private void notifySuccessLoad(final PositionConfigBean bean) {
            worker.appendLog(bean.getAdPosName());
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(bean.getAdPosName() + StringDecoder.decode(""));
            }
        }

        private void notifyError(String message) {
            worker.appendLog(message);
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(message);
            }
        }

        //拉取广告位配置失败
        @Override
        public void onError(int code, String message) {
            // A destroyed worker ignores late replies.
            final AdWorker worker = this.worker;
            if (worker == null || worker.isDestroyed()) {
                return;
            }

            long startRequestTime = worker.getRecord(sessionId).getCacheTime();
            final StatisticsAdBean sb = new StatisticsAdBean();
            sb.setTargetAdWorkerHashCode(worker.hashCode());
            sb.setSessionId(sessionId);
            sb.setAdPosId(worker.adPosId);
            sb.setStartRequestTime(startRequestTime);
            if (worker.isHighEcpm()) {
                // In high-eCPM mode the finish time is the bid start time rather than now.
                sb.setFinishRequestTime(worker.bidStartTime);
            } else {
                sb.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            if (worker.isCacheMode()) {
                sb.setStgType(StringDecoder.decode(""));
            } else if (worker.isHighEcpm()) {
                sb.setStgType(StringDecoder.decode(""));
            } else {
                sb.setStgType(StringDecoder.decode(""));
            }
            sb.setConfigResultCode(code);
            sb.setConfigResultMessage(message);
            sb.setLoadMode(worker.getFlagsBinary());
            if (worker.params != null) {
                sb.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportConfigResult(sb);

            // Also sends a raw event with type 3 carrying the message.
            StatisticsReporter.getInstance(worker.context).reportRawEvent(3, worker.adPosId, "", "", message);

            // Listeners are told about the failure on the UI thread.
            ThreadUtils.runInUIThread(() -> notifyError(message));
        }

        @Override
        public void onSuccess(final PositionConfigBean bean) {
            final AdWorker worker = this.worker;
            if (worker == null || worker.isDestroyed()) {
                return;
            }

            // Position fields are refreshed from the reply since startLoad may have had no config.
            worker.vAdPosId = bean.getVAdPosId();
            worker.adPositionType = bean.getAdPositionType();
            worker.adPositionTypeName = bean.getAdPositionTypeName();

            //在这里进行统计埋点信息的更新
            worker.statsTracker.applyPositionConfig(bean, sessionId);

            // High-eCPM loads key their pool by the position type, the same text
            // getPositionTypeText returns.
            if (worker.isHighEcpm()) {
                worker.currentKey = String.valueOf(bean.getAdPositionType());
            } else {
                worker.currentKey = worker.getPositionKey();
            }

            // Repeats startLoad's reuse step now that config is known: queue first, then any
            // cached loader.
            if (worker.isStarted()) {
                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    if (AdWorkerQueue.getInstance().enqueue(worker.vAdPosId, worker)) {
                        return;
                    }
                }
                final AdLoader loader = worker.pickCachedLoader(bean);
                if (loader != null) {
                    worker.attachLoader(bean, loader, sessionId);
                    return;
                }
            }

            if (worker.isCachePreload() && worker.currentLoader != null) {
                worker.attachCachedLoader(bean, worker.currentLoader);
                return;
            }

            if (worker.isPushCache() && AdLoaderPool.getCacheInstance().getAnyLoader(worker.currentKey) != null) {
                if (worker.adListener != null) {
                    worker.adListener.onAdLoaded();
                }
                return;
            }

            final int positionType = bean.getAdPositionType();
            // Best waiting limit for the position type, reported with both statistics beans.
            final int bestWaiting = AdConfigManager.getInstance().getPositionLimit(positionType).bestWaiting;

            final AdShowRecord record = worker.getRecord(sessionId);
            long startRequestTime = record.getCacheTime();
            //当前配置为空，不去请求广告
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                final StatisticsAdBean sb = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
                sb.setTargetAdWorkerHashCode(worker.hashCode());
                AdStatisticsReporter.applyPositionLimits(sb, bean);

                sb.setSessionId(sessionId);
                sb.setAdPosId(worker.adPosId);
                sb.setStartRequestTime(SystemClock.uptimeMillis());
                if (worker.isCacheMode()) {
                    sb.setStgType(StringDecoder.decode(""));
                } else if (worker.isHighEcpm()) {
                    sb.setStgType(StringDecoder.decode(""));
                } else {
                    sb.setStgType(bean.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
                sb.setUseLocalStg(bean.isCache());
                if (worker.isHighEcpm()) {
                    sb.setFinishRequestTime(worker.bidStartTime);
                } else {
                    sb.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                sb.setFinishRequestTime(SystemClock.uptimeMillis());
                sb.setConfigResultCode(0);
                sb.setStratifyBestWaiting(bestWaiting);
                sb.setLoadMode(worker.getFlagsBinary());
                if (worker.params != null) {
                    sb.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                AdStatisticsReporter.reportConfigResult(sb);

                ThreadUtils.runInUIThread(() -> notifySuccessLoad(bean));
                return;
            }

            final long now = SystemClock.uptimeMillis();
            // Read by reportStatistics as the start of the ad request.
            record.setLoadTime(now);
            //请求广告的具体数据
            StatisticsAdBean info = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            info.setSessionId(sessionId);
            info.setAdPosId(worker.adPosId);
            info.setStartRequestTime(now);
            if (worker.isCacheMode()) {
                info.setStgType(StringDecoder.decode(""));
            } else if (worker.isHighEcpm()) {
                info.setStgType(StringDecoder.decode(""));
            } else {
                info.setStgType(bean.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            final long bestWaitingTime = bestWaiting;
            info.setStratifyBestWaiting(bestWaitingTime);
            info.setUseLocalStg(bean.isCache());
            final ArrayList<PositionConfigBean.PositionConfigItem> adConfigList = bean.getAdConfig();
            if (adConfigList != null && adConfigList.size() > 0) {
                // Priority is taken from the last config item.
                info.setPriority(String.valueOf(adConfigList.get(adConfigList.size() - 1).getPriorityS()));
            }

            info.setLoadMode(worker.getFlagsBinary());
            if (worker.params != null) {
                info.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter.applyPositionLimits(info, bean);

            record.setAdBean(info);

            // Separate bean for the config result; its start time is the one recorded before the
            // config request.
            final StatisticsAdBean sb = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            AdStatisticsReporter.applyPositionLimits(sb, bean);

            sb.setSessionId(sessionId);
            sb.setTargetAdWorkerHashCode(worker.hashCode());
            sb.setAdPosId(worker.adPosId);
            sb.setStartRequestTime(startRequestTime);
            if (worker.isCacheMode()) {
                sb.setStgType(StringDecoder.decode(""));
            } else if (worker.isHighEcpm()) {
                sb.setStgType(StringDecoder.decode(""));
            } else {
                sb.setStgType(bean.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            sb.setUseLocalStg(bean.isCache());
            if (worker.isHighEcpm()) {
                sb.setFinishRequestTime(worker.bidStartTime);
            } else {
                sb.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            sb.setConfigResultCode(0);
            sb.setStratifyBestWaiting(bestWaitingTime);
            sb.setLoadMode(worker.getFlagsBinary());
            if (worker.params != null) {
                sb.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportConfigResult(sb);

            worker.appendLog(StringDecoder.decode("") + worker.productId);
            worker.appendLog(StringDecoder.decode("") + worker.adPosId);
            worker.appendLog(StringDecoder.decode("") + bean.getCpAdPosId());
            worker.appendLog(StringDecoder.decode("") + bean.getVAdPosId());
            worker.appendLog(StringDecoder.decode("") + bean.getAdPosName());
            worker.appendLog(StringDecoder.decode("") + bean.getStgId());
            worker.buildLoadStrategy(sessionId, bean);

            // A missing strategy means no loader can run, so listeners get a failure.
            if (worker.adLoadStrategy == null) {
                //没有构建出加载策略，在主线程上回调失败
                ThreadUtils.runInUIThread(() -> notifyFailed());
                return;
            }

            worker.recordUnitRequestType(sessionId);
            // Re-arms the queue failure in finishLoading for this attempt; a result before the
            // timeout sets it back through cancelLoad.
            worker.cancelled = false;
            worker.adLoadStrategy.clearCache();
            int length = worker.getChainLength();
            // Drops any timeout left from an earlier attempt before arming the new one.
            worker.mainHandler.removeCallbacksAndMessages(null);
            //整条策略链超时后结束加载
            worker.mainHandler.postDelayed(worker::finishLoading, worker.adLoadStrategy.getStartTime() * length);
        }
    }

}
