/*
 * Runs one ad-source request for an ad position as one link in a chain of loaders, and turns that
 * source's callbacks into statistics reports and chain moves. The constructor copies a position
 * config item into fields, a StatisticsAdBean and an AdInfoBean. load() starts a main-thread
 * timeout, passes a dispatch check, initialises the source SDK once and hands off to the
 * subclass's loadAfterInit. Results come back through ListenerProxy, which wraps the caller's
 * listener, reports each event and moves the chain on through the parent stratify group. Two bit
 * sets hold state: mode says whether the loader is a plain, cached, high-ECPM-pool, share-pool or
 * vAdPosId loader, and loadingStatus holds the S2S bidding states. A loaded loader can be parked
 * with toCache, rebound to a new worker with toEntity, and is shown once through show(), which
 * then calls checkPushCache to refill the pools.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.adcore.ad.controller.AdContainerController;
import com.xm.ark.adcore.ad.data.AdInfoBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.ad.loader.cache.StatisticsAdCache;
import com.xm.ark.adcore.ad.loader.manager.CachePoolRemoveOperatorFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.ExtraRewardParamCreator;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.adcore.utils.ap.InstallTimeStore;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.StatisticsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventBuilder;
import unnamed.EventDispatcher;
import unnamed.AdStatisticsReporter;
import unnamed.EventTracker;
import unnamed.InstallTracker;

/**
 * 广告代码加载实现的基类
 */
public abstract class AdLoader extends LifeCycleLoader {
    /**
     * 广告SDK加载超时
     */
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;

    private static final int ERROR_THRESHOLD = 1;
    /**
     * 正常实现
     */
    private static final int MODE_NORMAL = 1;
    /**
     * 缓存
     */
    private static final int MODE_CACHE = 2;

    /**
     * vAdPosId 请求
     */
    private static final int MODE_VAD_POS_ID_REQUEST = 4;

    /**
     * 高Ecpm池缓存
     */
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 8;

    /**
     * AdCode共享池
     */
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 16;

    /**
     * Starting value of loadingStatus. The bidding flags below start at 1 << 1, so they never
     * share this bit.
     */
    protected static final int STATUS_NONE = 1;
    /**
     * S2S 成功获取到价格
     */
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 1 << 1;
    /**
     * 竞价成功
     */
    protected static final int BIDDING_STATUS_SUCCESS = 1 << 2;
    /**
     * 竞价失败
     */
    protected static final int BIDDING_STATUS_LOSS = 1 << 3;
    /**
     * S2S 加载结束，但没有广告返回
     */
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 1 << 4;
    /**
     * S2S 广告加载完毕
     */
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 1 << 5;

    /**
     * 多级模式
     */
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;

    /**
     * 竞价模式
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;


    /**
     * 展示错误码：一条广告只允许展示一次
     */
    public static final int FAILED_AD_HAS_SHOW = 503;

    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;

    public static final int FAILED_NOT_SOURCE_SDK = 502;

    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;

    public static final int GDT_S2S_BIDDING_FAILED = 505;

    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;

    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;

    /**
     * Result code that loadFailStat and showFailStat report when the reason text carries no number
     * they can parse.
     */
    public static final int FAILED_DEFAULT = -500;

    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;

    public static final int FAIL_ALL_AD_LOAD_FAIL = 509;

    /**
     * 记录当前加载状态
     */
    protected int loadingStatus = STATUS_NONE;

    /**
     * 广告加载超时时间。单位：毫秒
     */
    @Keep
    protected long bestWaiting;
    /**
     * 广告源
     */
    private AdSource source;

    /**
     * 当前广告源ecpm
     */
    protected Double curADSourceEcpmPrice;

    /**
     * Set together with the BIDDING_STATUS_S2S_GET_PRICE_SUCCESS bit in biddingS2SGetPriceSuccess.
     * The status checks in this class read the bit, not this flag.
     */
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;

    /**
     * Set to true in loadNext together with the BIDDING_STATUS_S2S_HAS_LOAD_NO_AD bit. onAdLoaded
     * clears only the bit and leaves this flag as it is.
     */
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;

    /**
     * 场景ID
     */
    protected String sceneAdId;

    /**
     * v广告位Id
     */
    protected String vAdPosId;

    /**
     * 产品广告ID
     */
    protected String productADId;

    /**
     * 位置ID
     */
    protected String positionId;

    /**
     * 广告类型
     */
    protected int adType;

    /**
     * 广告样式
     */
    protected int adStyle;

    /**
     * 广告项在配置中的位置
     */
    private int mCurrentIndex;

    /**
     * Taken from the config item and handed to NativeInteractionView2 in renderNativeInteraction.
     */
    private int errorClickRate;

    /**
     * Taken from the config's screen countdown and used as the total countdown of the interaction
     * view.
     */
    private int maxCountDownTime;

    /**
     * 缓存模式
     */
    private int mode = 0;

    /**
     * Set to true once the load has an outcome, either through loadNext or through a successful
     * onAdLoaded.
     */
    protected boolean mHasLoadResult;

    /**
     * 是否加载到广告
     */
    protected boolean loadSucceed;

    /**
     * 是否已进行展示
     */
    private boolean hasTransferShow;

    /**
     * 当前阶梯组
     */
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;

    /**
     * Written only by markParentHasProcess and read only by isParentHasProcess. No other code in
     * this class reads it.
     */
    private boolean parentHasProcess;

    /**
     * 广告缓存过期时间
     */
    private int cacheExpireTime = 30;

    /**
     * 缓存时间
     */
    protected long cacheTime;

    /**
     * 广告加载超时
     */
    private final Handler timeOutHandler;

    /**
     * 尝试加载次数
     */
    private int tryLoadCount = 0;

    /**
     * 是否超时
     */
    protected boolean isTimeOut;

    /**
     * 下一个代码广告
     */
    private AdLoader nextLoader;

    /**
     * 上一个代码广告
     */
    private AdLoader preLoader;

    private long adLoadedTakeTime;

    /**
     * Priority from the config. A value of 0 is written to the statistics bean as a fixed decoded
     * string instead of "0".
     */
    private int priorityS;
    /**
     * Weight from the config. It is also what getIndex returns.
     */
    private int weightL;

    /**
     * 代码广告日志TAG
     */
    protected String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * 是否已经调用过加载下一个
     */
    private boolean hadCallLoadNext;

    /**
     * 是否已经记录了加载失败统计
     */
    private boolean hasCallLoadFailStat;

    /**
     * 是否已经记录了展示失败统计
     */
    private boolean hadShowFailStat;

    protected boolean hasCallBackADLoadORADFailed;

    private boolean isWriteLog;

    /**
     * Reference count raised by addCacheQuoteCount and lowered by subCacheQuoteCount, which never
     * lets it go below 0. When the count is above 1, checkPushCache reloads the cached ad instead
     * of attaching this loader.
     */
    private int cacheQuoteCount;

    /**
     * 上下文
     */
    protected Context context;

    /**
     * 代码广告监听
     */
    protected IAdListener adListener;

    /**
     * 代码广告原生数据
     */
    protected NativeAd<?> nativeAdData;

    /**
     * 代码广告参数
     */
    protected AdWorkerParams params;

    /**
     * Created in renderNativeInteraction only when an Activity is given. It is dismissed when the
     * interaction view closes and again in destroy.
     */
    protected NativeInteractionDialog mNativeInteractionDialog;

    /**
     * 广告代码的属性
     */
    protected final int property;

    /**
     * Worker that took this loader out of a cache through toEntity. Statistics and cache refills
     * use it before mTargetWorker.
     */
    private AdWorker showCacheAdWorker;

    protected String targetCSJPrimeId;

    protected int randomCsjSeqId;

    /**
     * 是否属于可放入共享池的属性
     */
    protected boolean enablePutSharePool;

    /**
     * 应用
     */
    protected Application application = AdCoreManager.getAppContext();

    /**
     * Config key passed to ImpressionCounter.recordEvent on the first show, but only when
     * needRecordShowCount is set.
     */
    private final String recordShowCountKey;

    private boolean needRecordShowCount;

    /**
     * Config position type. It is used as the AdInfoBean priority, as the key for impression
     * counts and in BidRecordManager.markShowed.
     */
    protected int positionType;

    /**
     * First part of the config ad id as split by getConfigAdIds. When there is no separator it is
     * the whole ad id, and portionId2 is "".
     */
    protected String portionId;

    protected String portionId2;

    /**
     * Request-level session set from outside through setSessionId. It is separate from mSessionId,
     * which each loader generates for itself in the constructor.
     */
    private String sessionId;

    @Nullable
    private AdWorker mTargetWorker;

    /**
     * 指定当前广告样式
     */
    private int mSpecifyAdStyle = -1;

    /**
     * 获取请求配置的时长
     */
    private long mRequestConfigTimeCost;

    /**
     * Config third ECPM scaled by 100000, so 1.5 becomes 150000.0, and 0 when the config has none.
     * It is passed with every UROI request, fill, click and show event.
     */
    private Double mEcpmPrice;

    /**
     * 广告完成展示后已通知
     */
    protected boolean mIsNotifyShowEvent;

    /**
     * 请求唯一id
     */
    private String mCsjCallbackId;

    /**
     * Per-loader session id from AdStatisticsReporter.generateSessionId. It is stored in the
     * statistics bean, used as the AdInfoBean title and used as the StatisticsAdCache key on show.
     */
    private String mSessionId;

    /**
     * getAdInfo refreshes its ECPM and source fields on every call before returning it.
     */
    private AdInfoBean mAdInfo;

    /**
     * 静音配置
     */
    protected final int mutedConfig;

    /**
     * Config shake switch. renderNativeView applies it only to renders that extend
     * BaseNativeAdRender.
     */
    private final boolean enableShakeViewNRender;

    protected boolean mIsClick;

    /**
     * Set in ListenerProxy.onAdClosed.
     */
    protected boolean mIsClose;

    /**
     * 上报对象
     */
    protected StatisticsAdBean mStatisticsAdBean;

    /**
     * Set from outside and passed to the click and show statistics calls.
     */
    protected SceneAdRequest mSceneAdRequest;

    /**
     * 当前广告的曝光顺序
     */
    private int impressionOrder;

    /**
     * Config third ECPM. When that is null or 0, the config reveal ECPM is used instead.
     */
    protected Double thirdEcpm;

    /**
     * Version info from AdSourceRegistry, fetched on first need when the source reports no
     * version. Once fetched it serves both the version code and the version name.
     */
    private AdSourceRegistry.AdSourceVersion mVersionInfo;

    /**
     * Fills every field from the config item before any load. It can throw: assertAdSourceType
     * calls the overridable getAdSourceType, and a subclass override runs while the subclass's own
     * fields still hold their default values.
     */
    public AdLoader(Context context,
                    AdSource source,
                    PositionConfigBean.PositionConfigItem configItem,
                    IAdListener listener,
                    AdWorkerParams params,
                    String sceneAdId) {
        this.context = context;
        this.source = source;
        adType = configItem.getAdType();
        // Every source callback passes through ListenerProxy, which reports it before the caller
        // sees it. destroy, disconnect and toCache cut only the inner listener.
        adListener = new ListenerProxy(listener);
        this.params = params;
        this.productADId = configItem.getAdProductID();
        this.sceneAdId = sceneAdId;
        this.vAdPosId = configItem.getVAdPosId();
        this.adStyle = configItem.getAdStyle();
        this.errorClickRate = configItem.getErrorClickRate();
        this.maxCountDownTime = configItem.getScreenAdCountDown();
        positionId = configItem.getAdId();
        bestWaiting = configItem.getBestWaiting();
        positionType = configItem.getAdPositionType();
        this.recordShowCountKey = configItem.getRecordShowCountKey();
        this.property = configItem.getProperty();

        this.enablePutSharePool = configItem.isOpenShare();

        // The result has at least two entries in both branches of getConfigAdIds, so reading index
        // 1 cannot go out of range.
        final String[] ids = getConfigAdIds(configItem.getAdId());
        portionId = ids[0];
        portionId2 = ids[1];

        mRequestConfigTimeCost = 0;
        // A missing third ECPM counts as 0, so mEcpmPrice is 0.0 in that case.
        double v = configItem.getThirdEcpm() != null ? (configItem.getThirdEcpm()) : 0;
        mEcpmPrice = v * 100000;
        mCsjCallbackId = UUID.randomUUID().toString();

        // Fallback example: third ECPM null gives 0.0, so the reveal ECPM from the config is used.
        // A third ECPM of 2.0 stays 2.0.
        thirdEcpm = configItem.getThirdEcpm() == null ? 0.0 : configItem.getThirdEcpm();
        if (thirdEcpm == 0) {
            thirdEcpm = configItem.getRevealEcpm();
        }
        this.priorityS = configItem.getPriorityS();
        this.weightL = configItem.getWeightL();
        // Posting to the main looper means the timeout runnables run on the main thread, whatever
        // thread called load.
        this.timeOutHandler = new Handler(Looper.getMainLooper());
        // Construction fails with NullPointerException when the source type resolves to
        // AdSourceType.OTHER.
        assertAdSourceType();

        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setPositionId(this.productADId);
        statisticsAdBean.setAdPosId(this.sceneAdId);
        statisticsAdBean.setOpenShare(this.enablePutSharePool);
        statisticsAdBean.setAdPosDbId(configItem.getCpAdPosId());
        statisticsAdBean.setvAdPosId(configItem.getVAdPosId());
        statisticsAdBean.setvAdPosName(configItem.getVadPosName());
        statisticsAdBean.setAdPosName(configItem.getAdPosName());
        statisticsAdBean.setAdPositionType(configItem.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(configItem.getAdPositionTypeName());
        statisticsAdBean.setSourceId(source.getSourceType());
        statisticsAdBean.setPlacementId(this.positionId);
        statisticsAdBean.setMediation(StringDecoder.decode("").toString());
        statisticsAdBean.setMediationId(this.sceneAdId);

        if (this.priorityS == 0) {
            statisticsAdBean.setPriority(StringDecoder.decode(""));
        } else {
            statisticsAdBean.setPriority(String.valueOf(this.priorityS));
        }
        statisticsAdBean.setWeight(configItem.getWeightL());
        statisticsAdBean.setAdType(adType);
        // Any style of 0 or below is written as an empty string.
        statisticsAdBean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        statisticsAdBean.setAdMode(StringDecoder.decode(
                TextUtils.equals(source.getRealSourceType(), StringDecoder.decode("")) ? "" : ""));
        // This local shadows the field. The bean's ECPM is the raw config value (0 when null) with
        // no reveal fallback, so it can differ from the field thirdEcpm.
        double thirdEcpm = configItem.getThirdEcpm() == null ? 0.0 : configItem.getThirdEcpm();
        statisticsAdBean.setAdEcpm(thirdEcpm);
        // Bidding and multilevel loaders report a reveal of 0 because their price only arrives
        // later through setCurADSourceEcpmPrice.
        if (this.property == AdLoader.PROPERTY_IS_BIDDING_MODE
                || this.property == AdLoader.PROPERTY_IS_MULTILEVEL_MODE) {
            statisticsAdBean.setAdEcpmReveal(0.0);
        } else {
            statisticsAdBean.setAdEcpmReveal(this.thirdEcpm);
        }
        statisticsAdBean.setStgType(StringDecoder.decode(""));
        statisticsAdBean.setStgId(configItem.getStgId());
        statisticsAdBean.setStgName(configItem.getStgName());

        statisticsAdBean.setCrowdId(configItem.getCrowdId());
        statisticsAdBean.setAdModule(configItem.getModuleId());
        statisticsAdBean.setAdModuleName(configItem.getModuleName());
        statisticsAdBean.setAdStyleName(configItem.getAdTypeName());
        statisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        statisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());

        // 限制配置
        statisticsAdBean.setEcpmLimit(configItem.getEcpmLimit());
        statisticsAdBean.setShowLimit(configItem.getMaxShowCount());

        // params may be null at construction. In that case the event data is filled in later by
        // fillRealStatistics.
        if (params != null) {
            statisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
        }

        mSessionId = AdStatisticsReporter.generateSessionId();
        statisticsAdBean.setSourceSessionId(mSessionId);
        this.mStatisticsAdBean = statisticsAdBean;

        // 初始化广告信息
        mAdInfo = new AdInfoBean();
        mAdInfo.setAdUnitId(source.getSourceType());
        mAdInfo.setPriority(positionType);
        mAdInfo.setEcpm(this.thirdEcpm);
        mAdInfo.setPackageName(configItem.getStgId());
        mAdInfo.setTitle(mSessionId);
        mAdInfo.setPositionId(positionId);

        mutedConfig = configItem.getMuted();
        enableShakeViewNRender = configItem.isShakeStatus();
    }

    /**
     * Default returns null. getAdSourceTypeSafe and assertAdSourceType then ask
     * AdSourceTypeResolver, but isVideo does not.
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Initialises the source SDK at most once with double-checked locking. The lock is the object
     * returned by getSourceType, so two loaders wait on each other only when that call returns the
     * same instance.
     */
    private void checkAndInit() {
        // Uses the application context so the SDK keeps no Activity. Falls back to the core app
        // context when context was cleared by destroy or toCache.
        final Context appContext = context != null ? context.getApplicationContext() : AdCoreManager.getAppContext();
        if (source != null && !source.isReady()) {
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    StringDecoder.decode("");
                    final String message1 = source.getSourceType() + StringDecoder.decode("");

                    source.init(appContext, AdCoreManager.getSceneParams());

                    StringDecoder.decode("");
                    final String message2 = source.getSourceType() + StringDecoder.decode("");
                }
            }
        }
    }

    /**
     * 展示后检查是否需要补充缓存：高价池、共享池、vAdPosId 请求
     */
    private void checkPushCache(final String mPositionKey) {
        StringDecoder.decode("");
        // 高ECPM广告缓存
        if (isHighEcpmPoolCache()) {
            String message = StringDecoder.decode("") + portionId + StringDecoder.decode("");
            // High-ECPM loaders ask HighEcpmPositionLoader for a refresh only when the pool has no
            // loader for the key. They return in both cases and skip all later steps. The key is
            // null when show had no target worker.
            if (!AdLoaderPool.getPoolInstance().containsLoader(mPositionKey)) {
                String message2 = StringDecoder.decode("") + portionId + StringDecoder.decode("")
                        + mPositionKey + StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().refreshPositionAd(mPositionKey);
            }
            return;
        }
        StringDecoder.decode("");

        // The worker that actually showed this loader is preferred over the worker that requested
        // it.
        AdWorker currentWorker;
        if (getShowCacheAdWorker() != null) {
            currentWorker = getShowCacheAdWorker();
        } else {
            currentWorker = getTargetWorker();
        }

        if (currentWorker != null) {
            // When the cache pool already holds a loader for this position, no preload starts. The
            // method only reaches attachCachedLoader at the end.
            AdLoader cacheLoader = AdLoaderPool.getCacheInstance().getAnyLoader(currentWorker.getPositionKey());
            String cacheMessage = StringDecoder.decode("") + (cacheLoader != null);
            if (cacheLoader == null) {
                // With no loaded loader in the sort pool for this key and type, the parent group
                // is preloaded again. toCache sets that group to null, so a cached loader passes
                // null here unless a group was set again.
                boolean candidate = AdLoaderPool.getSortInstance().hasLoadedLoader(currentWorker.getPositionKey(), currentWorker.getPositionTypeKey());
                if (!candidate) {
                    StringDecoder.decode("");
                    AdPreloader.getInstance().preloadItem(parentAdLoaderStratifyGroup);
                } else {
                    StringDecoder.decode("");
                }
                // 共享池
                if (isAdCodeSharePoolCache()) {
                    StringDecoder.decode("");
                    // A share-pool refill is skipped when the sort pool already has a bidding
                    // loader for the position type.
                    boolean hasShareCandidate = AdLoaderPool.getSortInstance().containsBiddingLoader(currentWorker.getPositionTypeKey());
                    String sortMessage = StringDecoder.decode("") + hasShareCandidate;
                    if (!hasShareCandidate) {
                        String cacheEnableMessage = StringDecoder.decode("") + isCache();
                        if (isCache()) {
                            // When more than one holder references the cached loader, the cached
                            // ad is reloaded and attach is skipped. A count of 2 reloads; a count
                            // of 1 falls through to attachCachedLoader.
                            if (cacheQuoteCount > 1) {
                                String quoteMessage = StringDecoder.decode("") + positionId + StringDecoder.decode("")
                                        + cacheQuoteCount + (cacheQuoteCount > 1 ? StringDecoder.decode("") : "");
                                // The target worker's strategy is used when there is a target
                                // worker, otherwise the parent group.
                                if (getTargetWorker() != null) {
                                    AdPreloader.getInstance().loadCachedAd(getTargetWorker().getStrategy(), false);
                                } else {
                                    AdPreloader.getInstance().loadCachedAd(parentAdLoaderStratifyGroup, false);
                                }
                                return;
                            }
                            String localMessage = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                        } else {
                            String quoteMessage = StringDecoder.decode("") + cacheQuoteCount;
                        }
                    } else {
                        StringDecoder.decode("");
                    }
                } else if (isVADPosIdRequest()) {
                    String vadMessage = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                    // vAdPosId loaders reload the parent group's cached ad and return before
                    // attach.
                    AdPreloader.getInstance().loadCachedAd(parentAdLoaderStratifyGroup, false);
                    return;
                }
            } else {
                StringDecoder.decode("");
            }
        }

        if (currentWorker != null) {
            StringDecoder.decode("");
            // Reached on every path that did not return early and has a worker. The worker gets a
            // cached loader attached for its next request.
            AdPreloader.getInstance().attachCachedLoader(currentWorker);
        }
    }

    /**
     * 添加加载方式
     */
    private void addMode(final int mode) {
        // Modes are single bits, so several can be set at once. For example, CACHE plus HIGH_ECPM
        // gives 2 | 8 = 10.
        this.mode |= mode;
    }

    private void setIsCache() {
        // Turns a normal loader into a cached one. A mode of 1 becomes 2, and any pool bits
        // already set stay set.
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    /**
     * Splits the ad id on a fixed separator. When the split gives more than one piece, the whole
     * array is returned and callers read only the first two entries. Otherwise it returns the id
     * and "". A null id gives {null, ""}.
     */
    protected String [] getConfigAdIds(String adId) {
        final String defaultId = adId;
        final String defaultId2 = "";
        if (!TextUtils.isEmpty(adId) && adId.contains(StringDecoder.decode(""))) {
            final String[] idArr = adId.split(StringDecoder.decode(""));
            if (idArr.length > 1) {
                return idArr;
            }
        }
        return new String[]{defaultId, defaultId2};
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    /**
     * 添加Loader的加载状态，用二进制位区分加载状态
     */
    protected void addLoadMode(final int status) {
        // Adds bits without clearing others. STATUS_NONE (1) plus the S2S price bit (2) gives 3.
        loadingStatus |= status;
    }

    /**
     * The winner is passed as the failedLoader argument, so the reported ECPM is the winner's.
     * Nothing is reported unless this is C2S bidding.
     */
    protected void biddingECPMLoss(AdLoader winLoader) {
        String message = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + getEcpmByProperty() + StringDecoder.decode("")
                + winLoader.getSource().getSourceType() + StringDecoder.decode("") + winLoader.getPositionId()
                + StringDecoder.decode("") + winLoader.getEcpmByProperty();
        // 失败上报
        trackC2SBidResult(false, winLoader);
    }

    /**
     * 广告竞价成功后回调
     */
    protected void biddingECPMWin(AdLoader failedLoader) {
        // failedLoader can be null when there was no other bidder. The report then sends 0 as the
        // failed ECPM.
        if (failedLoader != null) {
            String message = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + getEcpmByProperty() + StringDecoder.decode("")
                    + failedLoader.getSource().getSourceType() + StringDecoder.decode("") + failedLoader.getPositionId()
                    + StringDecoder.decode("") + failedLoader.getEcpmByProperty();
        } else {
            String message = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + getEcpmByProperty() + StringDecoder.decode("");
        }
        // 成功上报
        trackC2SBidResult(true, failedLoader);
    }

    /**
     * S2S 获取到Ecpm价格
     */
    protected void biddingS2SGetPriceSuccess() {
        // 状态变更
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        // Only an AdStratifyGroup2 parent is told that this loader has a price. Other group types
        // learn the result only when loading ends.
        biddingS2sGetPriceSucceed = true;

        AdLoaderStratifyGroup group = getParentAdLoaderStratifyGroup();
        if (group instanceof AdStratifyGroup2) {
            ((AdStratifyGroup2) group).onLoaderProcessed(this);
        }
    }

    /**
     * Hook that does nothing here. loadNext calls it for S2S bidding loaders once they have
     * finished with no ad.
     */
    protected void biddingS2sHadLoadGetNoAD() {

    }

    /**
     * 广告加载失败
     *
     * @param msg 错误信息
     */
    protected void onLoadAdFailed(final String msg) {
        // Called from ListenerProxy.onAdFailed after the timeout is cleared and before the
        // caller's listener runs. The base version only builds a message string.
        String message = AdLoader.class.getSimpleName() + StringDecoder.decode("") + productADId
                + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + msg;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public boolean isSupportPreLoad() {
        // A subclass that turns off caching by overriding isSupportCache also turns off preload.
        if (isSupportCache() == false) {
            return false;
        }
        return true;
    }

    public boolean isSupportCache() {
        return true;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    /**
     * Walks nextLoader recursively and returns the first loader that loaded. For A (failed) -> B
     * (ok) -> C (ok) it returns B. It returns null when no loader in the chain loaded.
     */
    public AdLoader getSucceedLoader() {
        if (loadSucceed) {
            return this;
        }
        if (nextLoader != null) {
            return nextLoader.getSucceedLoader();
        }
        return null;
    }

    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        }
        // S2S 已拿到价格且未确认无广告时也算成功
        if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess()
                && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        }
        if (nextLoader != null) {
            return nextLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    /**
     * Order matters: guards, timeout, dispatch check, SDK init, subclass load, then the reports.
     * tryLoadCount goes up only after a full start.
     */
    public void load() {
        final String message = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("")
                + sceneAdId + StringDecoder.decode("") + positionId;

        // A cached loader never requests again. It hands off to the next loader and records a
        // failure.
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        // A second load on the same loader is turned into a handoff. A load cut short by the
        // dispatch check returns before the counter goes up, so it does not count here.
        if (tryLoadCount >= 1) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }

        // On timeout, event 500 is sent, then loadNext and loadFailStat run, and only then is
        // isTimeOut set. Both of those calls return early once isTimeOut is true, so setting it
        // first would skip them.
        timeOutHandler.postDelayed(() -> {
            EventDispatcher.getInstance().dispatchEvent(sessionId, positionId, source.getSourceType(), FAILED_AD_SOURCE_LOADING_TIMEOUT, StringDecoder.decode(""));
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            isTimeOut = true;
        }, bestWaiting);

        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());

        // The check gets the source, crowd, whether the loader is bidding or multilevel, and
        // whether the reported ECPM is 0. Any non-zero result skips this source and reports that
        // code.
        int error = EventDispatcher.getInstance().dispatchCheck(positionId, source.getSourceType(), mStatisticsAdBean.getCrowdId(), this.property == PROPERTY_IS_BIDDING_MODE || this.property == PROPERTY_IS_MULTILEVEL_MODE, mStatisticsAdBean.getAdEcpm() == 0);
        if (error != 0) {
            // 记录广告请求时间
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdStatisticsReporter.reportAdRequestCount(mStatisticsAdBean, error);
            // loadNext also removes the timeout that was just posted.
            loadNext();
            return;
        }

        // 确保SDK初始化
        checkAndInit();

        // 真正开始加载广告
        loadAfterInit();

        EventDispatcher.getInstance().dispatchPageEvent(sessionId, positionId, source.getSourceType());

        if (source != null) {
            // The ad_request event uses mCsjCallbackId, which the fill, click and show events of
            // this loader reuse.
            StatisticsReporter.getInstance(application).reportUroiAdEvent(
                    mCsjCallbackId,
                    positionId,
                    UROIAdEnum.Operate.ad_request,
                    source.getSourceType(),
                    mEcpmPrice,
                    null
            );
        }

        ++tryLoadCount;
    }

    /**
     * 记录广告加载失败统计
     */
    protected void loadFailStat(String reason) {
        final String message = this.getSource().getSourceType() + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + reason;

        // Once the timeout has fired, any later failure is ignored. The timeout's own call runs
        // before the flag is set and is the one that reports.
        if (isTimeOut) {
            return;
        }

        if (hasCallLoadFailStat) {
            return;
        }
        // The flag is set before reporting, so a timeout and a source failure together produce one
        // report.
        hasCallLoadFailStat = true;

        if (getSource() != null) {
            int result = FAILED_DEFAULT;

            if (!TextUtils.isEmpty(reason)) {
                boolean showCode = reason.startsWith(StringDecoder.decode(""));
                // Reasons built as number, separator, text are split. If they split into ["40020",
                // "no fill"], 40020 is reported with "no fill". When parsing fails, -500 stays and
                // the text is still replaced by the last piece.
                if (showCode || reason.indexOf(StringDecoder.decode("")) > 0) {
                    String[] splitArr = reason.split(StringDecoder.decode(""));
                    try {
                        if (showCode) {
                            result = Integer.valueOf(StringDecoder.decode("") + splitArr[1]);
                        } else {
                            result = Integer.valueOf(splitArr[0]);
                        }
                    } catch (Exception e) {
                    }
                    if (splitArr.length > 1) {
                        reason = splitArr[splitArr.length - 1];
                    } else {
                        reason = "";
                    }
                }
            } else {
                reason = "";
            }
            // The real ad position is filled in first so the failure is counted under the worker
            // that asked.
            fillRealStatistics();
            long time = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(time);
            if (isBiddingMode() && isBiddingModeS2s()) {
                // For S2S the price time keeps any earlier value and is set to the finish time
                // only when it is still empty.
                if (mStatisticsAdBean.getS2sRequestPriceTime() <= 0) {
                    mStatisticsAdBean.setS2sRequestPriceTime(time);
                }
            }
            mStatisticsAdBean.setS2sRequestMaterialTime(time);
            AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, result, reason);
            EventDispatcher.getInstance().dispatchEvent(sessionId, positionId, getSource().getSourceType(), result, reason);
        }
    }

    protected void loadFailStat(int showCode, String reason) {
        // Builds the combined "code, separator, text" string that the single-argument overload
        // splits apart again.
        loadFailStat(showCode + StringDecoder.decode("") + reason);
    }

    /**
     * The subclass starts the SDK request here. Its results must come back through adListener so
     * that ListenerProxy can report them and move the chain on.
     */
    protected abstract void loadAfterInit();

    /**
     * Hands control to the next loader at most once. It does nothing after a timeout, except for
     * the timeout's own call, which runs before isTimeOut is set.
     */
    protected void loadNext() {
        if (isTimeOut) {
            return;
        }

        if (hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;

        mHasLoadResult = true;

        // An S2S loader that finishes here is marked as having no ad, so
        // getSucceedLoaderConsiderS2S stops counting its price.
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }

        // 清除加载超时计时器
        resetLoadAdTimeOutHandler();
        if (parentAdLoaderStratifyGroup != null) {
            StringDecoder.decode("");
            // The parent group decides which loader runs next.
            parentAdLoaderStratifyGroup.postLoaderFinished(this);
        }
    }

    /**
     * Tears down this loader and, recursively, every loader after it in the chain. Earlier loaders
     * are left alone.
     */
    public void destroy() {
        final String message = this + StringDecoder.decode("") + portionId + StringDecoder.decode("");
        try {
            // Errors from dismissing the dialog are swallowed, so the rest of the cleanup still
            // runs.
            if (mNativeInteractionDialog != null) {
                final String dismissMessage = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception e) {
            // ignored
        }
        context = null;
        if (adListener instanceof ListenerProxy) {
            ((ListenerProxy) adListener).sourceListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (nextLoader != null) {
            nextLoader.destroy();
        }
        params = null;
        // Also removes the lifecycle observer registered by LifeCycleLoader.
        removeObserver();
    }

    protected void debugToast(final String desc) {
        if (AdCoreManager.isDebug()) {
            Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
        }
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * Order of use: the live price from the source, then the config ECPM, then 0.
     */
    public double getEcpm() {
        if (curADSourceEcpmPrice == null) {
            return thirdEcpm == null ? 0 : thirdEcpm;
        } else {
            return curADSourceEcpmPrice;
        }
    }

    /**
     * 获取竞价和分层广告源，ECPM的价格
     */
    public double getEcpmByProperty() {
        // Bidding and multilevel loaders report 0 until a live price arrives. A bidding loader
        // with a config ECPM of 3.0 and no price yet gives 0 here but 3.0 from getEcpm.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            return curADSourceEcpmPrice == null ? 0 : curADSourceEcpmPrice;
        }
        return thirdEcpm == null ? 0 : thirdEcpm;
    }

    public int getAdType() {
        return adType;
    }

    public AdSource getSource() {
        return source;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public String getAdPosId() {
        return vAdPosId;
    }

    public int getWeightL() {
        return weightL;
    }

    public int getIndex() {
        return getWeightL();
    }

    public int getPriorityS() {
        return priorityS;
    }

    /**
     * 断开与广告源监听的连接
     */
    public void disconnect() {
        // Same as the listener part of destroy, but it keeps the context, params and chain, so the
        // loader can be reused.
        if (adListener instanceof ListenerProxy) {
            ((ListenerProxy) adListener).sourceListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    public void setNextLoader(final AdLoader loader) {
        this.nextLoader = loader;
    }

    public void setPreLoader(final AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        // The group must be non-null, because its log tag is read here.
        AD_LOG_TAG = parentAdLoaderStratifyGroup.logTag + StringDecoder.decode("") + source.getSourceType();
    }

    public boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    /**
     * Default is false. S2S subclasses override it, and all S2S status handling in this class
     * depends on it.
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    /**
     * 判断是否有某个加载状态
     */
    protected boolean hasLoadMode(final int status) {
        // True only when every bit in status is set. With loadingStatus 3, hasLoadMode(2) is true
        // and hasLoadMode(4) is false.
        return (loadingStatus & status) == status;
    }

    /**
     * 移除某个加载状态
     */
    protected void removeLoadMode(final int status) {
        loadingStatus &= ~status;
    }

    /**
     * 当前加载状态的二进制表示
     */
    protected String getLoadMode() {
        // For debugging: 35 (STATUS_NONE, S2S price, S2S has ad) prints as "100011".
        return Integer.toBinaryString(loadingStatus);
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }


    protected boolean isOneOfCacheAd() {
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache();
    }

    protected void setCurADSourceEcpmPrice(Double ecpmPrice) {
        // Passing null clears the live price, so getEcpm falls back to the config value, and the
        // bean is left as it was.
        this.curADSourceEcpmPrice = ecpmPrice;
        if (mStatisticsAdBean != null && ecpmPrice != null) {
            mStatisticsAdBean.setAdEcpm(ecpmPrice);
            mStatisticsAdBean.setAdEcpmReveal(0.0);
        }
    }

    /**
     * Uses getAdSourceType directly, so a subclass that returns null counts as not being a video.
     */
    protected boolean isVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO
                || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /**
     * @param desc 提示信息
     */
    protected void showFailStat(String desc) {
        if (isTimeOut) {
            return;
        }

        // Reports at most once per loader, and nothing after a timeout. It also needs a target
        // worker, and the flag is set before that check.
        if (hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;

        if (mTargetWorker == null || getSource() == null) {
            return;
        }

        int result = FAILED_DEFAULT;

        if (!TextUtils.isEmpty(desc)) {
            boolean showCode = desc.startsWith(StringDecoder.decode(""));
            // Same parsing as loadFailStat: a leading number becomes the result code, and the last
            // piece becomes the description.
            if (showCode || desc.indexOf(StringDecoder.decode("")) > 0) {
                String[] splitArr = desc.split(StringDecoder.decode(""));
                try {
                    if (showCode) {
                        result = Integer.valueOf(StringDecoder.decode("") + splitArr[1]);
                    } else {
                        result = Integer.valueOf(splitArr[0]);
                    }
                } catch (Exception e) {
                }
                if (splitArr.length > 1) {
                    desc = splitArr[splitArr.length - 1];
                } else {
                    desc = "";
                }
            }
        } else {
            desc = "";
        }

        String type;
        if (mTargetWorker.isLoadedByOther()) {
            type = StringDecoder.decode("");
        } else {
            type = StringDecoder.decode("");
        }
        int order = getImpressionOrder();
        mStatisticsAdBean.setImpressionType(type);
        mStatisticsAdBean.setImpressionOrder(order);
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());


        // The report goes under the showing worker's session when the ad was served from a cache.
        AdWorker request = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
        AdStatisticsReporter.reportImpression(mStatisticsAdBean, request.getSessionInfo(), result, desc);
    }

    public void show(Activity activity) {
        show(activity, -1);
    }

    /**
     * 展示广告
     *
     * @param activity
     * @param adStyleOnShow 指定展示样式，小于0时不指定
     */
    public void show(Activity activity, final int adStyleOnShow) {
        // The style override lasts only for this call. adStyle is restored at the end.
        mSpecifyAdStyle = adStyleOnShow;
        fillRealStatistics();
        // Captured after fillRealStatistics, so a style set by fixCacheAdStyle stays after show
        // while the per-call override does not.
        int oadStyle = adStyle;
        if (mSpecifyAdStyle >= 0) {
            adStyle = mSpecifyAdStyle;
        }
        if (!loadSucceed) {
            String desc = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId;
            // An unloaded cached loader passes the show to its parent group. Other unloaded
            // loaders report FAILED_AD_HAS_SHOW.
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.showAd(activity, adStyleOnShow);
            } else {
                ErrorInfo error = new ErrorInfo();
                error.setCode(AdLoader.FAILED_AD_HAS_SHOW);
                error.setMessage(StringDecoder.decode(""));
                onAdShowFailed(error);
            }
        } else if (hasTransferShow) {
            String desc = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId;

            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.showAd(activity, adStyleOnShow);
            } else {
                ErrorInfo error = new ErrorInfo();
                error.setCode(AdLoader.FAILED_AD_HAS_SHOW);
                error.setMessage(StringDecoder.decode(""));
                onAdShowFailed(error);
            }
        } else {
            // Set before doShow, so a show call made during rendering is refused.
            hasTransferShow = true;

            AdWorker showAdWorker;
            String currentKey = null;
            if (mTargetWorker != null) {
                // Kept for checkPushCache. It stays null when there is no target worker.
                currentKey = mTargetWorker.getCurrentKey();
                // 0 普通，1 高价池，2 共享池
                CachePoolRemoveOperatorFactory.createOperator(isHighEcpmPoolCache() ? 1 : isAdCodeSharePoolCache() ? 2 : 0,
                        mTargetWorker, AD_LOG_TAG).operate(mStatisticsAdBean, this);
                String showMessage = StringDecoder.decode("") + getSceneAdId() + StringDecoder.decode("")
                        + getPositionId() + StringDecoder.decode("");
                String transferMessage = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("")
                        + sceneAdId + StringDecoder.decode("") + positionId;
                if (parentAdLoaderStratifyGroup != null) {
                    String groupMessage = parentAdLoaderStratifyGroup.logTag + StringDecoder.decode("") + positionId;
                } else {
                    String groupMessage = StringDecoder.decode("") + positionId;
                }
            }

            // At least one of showCacheAdWorker and mTargetWorker must be set here, because the
            // chosen worker is used right away.
            showAdWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
            mStatisticsAdBean.setBeforeShowTime(showAdWorker.getStatsRequestTime(showAdWorker.getStrategy().getPositionId()));

            // The base class's preparation runs before the subclass renders.
            preDoShow(activity);
            doShow(activity);

            // 标记显示的广告
            BidRecordManager.getInstance().markShowed(sessionId, mSessionId, positionType);

            // Only BANNER and FEED types are passed to postDoShow with the container.
            if (params != null) {
                postDoShow(params.getBannerContainer(), positionType,
                        new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
            }
            // The pools are refilled only after the ad has been handed to the screen.
            checkPushCache(currentKey);
        }
        adStyle = oadStyle;
    }

    private void onAdShowFailed(ErrorInfo errorInfo) {
        // IAdListener2 receives the error details. A plain IAdListener receives only the
        // no-argument callback.
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }
    }

    protected String makeRewardCallbackUserid() {
        // Combines the product id and the Android ID using a fixed format string.
        return String.format(StringDecoder.decode(""), AdCoreManager.getPrdid(), Machine.getAndroidId(application));
    }

    protected String makeRewardCallbackExtraData() {
        // 如果业务方设置了自定义参数的回调
        ExtraRewardParamCreator serializer = AdCoreManager.getSceneParams().getExtraRewardParamCreator();
        if (serializer != null) {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), source.getSourceType());
            params.put(StringDecoder.decode(""), sceneAdId);
            params.put(StringDecoder.decode(""), positionId);
            params.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            params.put(StringDecoder.decode(""), mSessionId);
            String res = serializer.serialize(params);
            if (!TextUtils.isEmpty(res)) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + res;
                return res;
            }
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            json.put(StringDecoder.decode(""), AdCoreManager.getMdidInfo().getCdid());
            json.put(StringDecoder.decode(""), getEcpm());
            json.put(StringDecoder.decode(""), positionId);
            json.put(StringDecoder.decode(""), positionType);
            json.put(StringDecoder.decode(""), mSessionId);
            json.put(StringDecoder.decode(""), mStatisticsAdBean.getSessionId());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return StringDecoder.decode("");
        }
    }

    protected abstract void doShow(Activity activity);

    public void markParentHasProcess() {
        this.parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public boolean isShow() {
        return false;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    /**
     * 重置加载超时
     */
    protected void resetLoadAdTimeOutHandler() {
        // Removes every pending runnable on this handler, meaning the timeout from load or from
        // startCountTime.
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 启动广告加载超时计时器
     */
    protected void startCountTime() {
        // Restarts the timer. On expiry it hands off and records a failure like load's timeout,
        // but without sending event 500.
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(() -> {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            isTimeOut = true;
        }, bestWaiting);
    }

    /**
     * 减少缓存的引用计数
     */
    void subCacheQuoteCount() {
        // Never drops below 0: a count of 0 that is lowered becomes -1 and is set back to 0.
        cacheQuoteCount--;
        if (cacheQuoteCount < 0) {
            cacheQuoteCount = 0;
        }
    }

    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    /**
     * 获取原生广告数据
     */
    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    protected void renderNativeView() {
        renderNativeView(null);
    }

    /**
     * 原生代码广告渲染
     */
    protected void renderNativeView(Activity activity) {
        // Nothing is rendered without params and a banner container.
        if (params == null) {
            return;
        }
        ContextWrapper usedCon = activity != null ? activity : application;
        final ViewGroup adMainContainer = params.getBannerContainer();

        if (adMainContainer != null) {

            INativeAdRender render = null;
            // A render from the app's custom factory takes priority. The built-in
            // NativeAdLayFactory is used only when there is no factory or it returns null.
            if (params.getCusStyleRenderFactory() != null) {
                render = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, usedCon, adMainContainer, nativeAdData);
            }
            if (null == render) {
                render = NativeAdLayFactory.getNativeAdRender(adStyle, usedCon, adMainContainer, nativeAdData);
            }

            if (render instanceof BaseNativeAdRender) {
                ((BaseNativeAdRender) render).setAdStyle(adStyle);
                ((BaseNativeAdRender) render).setShakeEnable(enableShakeViewNRender);
            }

            // Subclasses can wrap the render here. The settings below are applied to the wrapped
            // render.
            final INativeAdRender newrender = wrapperRender(render);
            newrender.setEnableDownloadGuide(false);
            newrender.setWrapHeight(isWrapHeight());
            newrender.setDisplayMarquee(params.isDisPlayMarquee());

            final int width = adMainContainer.getWidth();
            final ViewGroup rootContainer = newrender.getAdContainer();
            final ViewGroup bannerContainer = newrender.getBannerContainer();
            // The width is known only after the container has been laid out. Setting left and
            // right gives the render its bounds before its own layout pass.
            if (width > 0) {
                rootContainer.setLeft(0);
                rootContainer.setRight(width);
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
            }
            // A View can have only one parent, so addView would throw while rootContainer is still
            // attached somewhere else.
            if (rootContainer.getParent() != null) {
                final String message1 = rootContainer + StringDecoder.decode("");
                if (rootContainer.getParent() instanceof ViewGroup) {
                    final String message2 = rootContainer + StringDecoder.decode("");
                    ((ViewGroup) rootContainer.getParent()).removeView(rootContainer);
                }
            }
            adMainContainer.addView(rootContainer);

            newrender.setNativeDate(nativeAdData);

            newrender.setDisplayMarquee(params.isDisPlayMarquee());
            newrender.getAdContainer().setClickable(true);

            // When the container is unbound, the native ad's view registration is released.
            AdContainerController.bindContainer(adMainContainer, rootContainer, () -> nativeAdData.unRegisterView());
        }
    }

    public void setImpressionOrder(int order) {
        this.impressionOrder = order;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setHighEcpmPoolCache() {
        // The high-ECPM and share-pool modes exclude each other, and the CACHE and vAdPosId bits
        // are kept. For example, 2 | 16 = 18 becomes 2 | 8 = 10.
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    /**
     * 判断是否有某个模式
     */
    private boolean hasMode(final int flag) {
        // Same all-bits test as hasLoadMode, but on the mode bits.
        return (mode & flag) == flag;
    }

    /**
     * 去掉某种模式
     */
    private void removeMode(final int flag) {
        mode &= ~flag;
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    /**
     * Drops the context, listener, group and params so a pooled loader holds nothing from its old
     * request, then switches the mode to CACHE. The strategy type is first set to a default, then
     * replaced according to the target worker's flags.
     */
    public AdLoader toCache() {
        this.context = null;
        if (this.nativeAdData != null) {
            this.nativeAdData.setAdListener(null);
        }
        if (this.adListener instanceof ListenerProxy) {
            ((ListenerProxy) this.adListener).sourceListener = null;
        }
        this.adListener = null;
        this.parentAdLoaderStratifyGroup = null;
        this.params = null;
        setIsCache();
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isCacheMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isCachePreload()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isLoadedByOther()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }
        return this;
    }

    /**
     * Always records the new request session. Only cached or vAdPosId loaders are rebound to the
     * new context, listener, params and owning worker; any other loader is returned unchanged.
     */
    public AdLoader toEntity(Context con, final AdWorker owner, AdWorkerParams params, String reqSessionId, IAdListener2 listener) {
        final String message = StringDecoder.decode("") + reqSessionId + StringDecoder.decode("") + sessionId;
        mStatisticsAdBean.setReqSessionId(reqSessionId);
        if (!isCache() && !isVADPosIdRequest()) {
            return this;
        }
        this.context = con;

        this.adListener = new ListenerProxy(listener);
        if (this.nativeAdData != null) {
            // The native ad data gets the new proxy, so its callbacks reach the new caller.
            this.nativeAdData.setAdListener((ListenerProxy) adListener);
        }
        this.params = params;
        this.showCacheAdWorker = owner;
        // For high-ECPM pool loaders, the id of the ad position that took the ad is recorded.
        if (isHighEcpmPoolCache() && showCacheAdWorker != null) {
            mStatisticsAdBean.setAdpoolAdposId(showCacheAdWorker.getAdPosId());
        }
        return this;
    }

    protected IAdListener getSourceListener() {
        if (adListener != null && (adListener instanceof ListenerProxy)) {
            return ((ListenerProxy) adListener).getSourceListener();
        }
        return null;
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    protected boolean isWrapHeight() {
        return false;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * Hook called in onAdLoaded before the native ad fields are copied into the statistics bean.
     */
    protected void setAdvertisersEvent() {
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    /**
     * Used by the interaction view's wrapRender in renderNativeInteraction.
     */
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }

    /**
     * 按实际填充的广告位更新统计字段
     */
    private void fillRealStatistics() {
        // Picks the cache worker first, then the target worker, and copies that worker's params
        // into this loader, so later rendering uses the params of the worker that is showing the
        // ad.
        AdWorker finallyWorker = getShowCacheAdWorker();
        String finallyAdPosId = null;
        String finallyVAdPosId;
        if (finallyWorker != null) {
            if (finallyWorker.getParams() != null) {
                final AdWorkerParams params = finallyWorker.getParams();
                this.params = params;
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            finallyVAdPosId = finallyWorker.getVAdPosId();
            finallyAdPosId = finallyWorker.getAdPosId();
            mStatisticsAdBean.setLoadMode(finallyWorker.getFlagsBinary());
        } else {
            finallyWorker = getTargetWorker();
            if (finallyWorker != null) {
                finallyVAdPosId = finallyWorker.getVAdPosId();
                finallyAdPosId = finallyWorker.getAdPosId();

                if (finallyWorker.getParams() != null) {
                    final AdWorkerParams params = finallyWorker.getParams();
                    this.params = params;
                    mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
                }
            } else {
                finallyVAdPosId = null;
            }
        }
        final String message = StringDecoder.decode("") + mStatisticsAdBean.getReqSessionId();
        // Read before it is overwritten, so fillAdpos keeps the position that loaded the ad. On a
        // second call it holds the value written by the first call.
        String currentLoadAdPosId = mStatisticsAdBean.getAdPosId();

        final PositionConfigBean targetPosition = AdCacheStore.getPositionConfig(finallyAdPosId);
        // With no worker this writes null, and no fill type is set.
        mStatisticsAdBean.setAdPosId(finallyAdPosId);
        if (targetPosition != null) {
            mStatisticsAdBean.setAdPosName(targetPosition.getAdPosName());
            mStatisticsAdBean.setvAdPosId(targetPosition.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(targetPosition.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(targetPosition.getVadPosName());

            mStatisticsAdBean.setFillAdpos(currentLoadAdPosId);
            if (isAdCodeSharePoolCache()) {
                // Share pool: the same scene gives NORMAL, the same vAdPosId gives V_AD_POS,
                // anything else gives SHARE_POOL. For example, scene A's loader shown at scene B
                // with the same vAdPosId is V_AD_POS.
                if (sceneAdId.equals(finallyAdPosId)) {
                    mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_NORMAL);
                } else if (vAdPosId != null && vAdPosId.equals(finallyVAdPosId)) {
                    mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_V_AD_POS);
                } else {
                    mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_AD_SHARE_POOL);
                }
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_HIGH_ECPM_POOL);
            } else {
                // A plain loader shown at a different scene counts as V_AD_POS only when it has a
                // vAdPosId.
                if (vAdPosId != null && !sceneAdId.equals(finallyAdPosId)) {
                    mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_V_AD_POS);
                } else {
                    mStatisticsAdBean.setFillType(StatisticsAdBean.FILL_TYPE_NORMAL);
                }
            }
        }

        fixCacheAdStyle();
    }

    /**
     * 用缓存来源广告位配置的样式替换当前广告的adStyle
     */
    private void fixCacheAdStyle() {
        // Only loaders served from a cache change style. The first static config item's style is
        // used, then the first bid config's style, and only a value above 0 replaces adStyle. A
        // cached style-3 loader shown at a position whose first item has style 12 becomes style
        // 12.
        int cacheAdStyle = -1;
        String targetAdPosId;

        final AdWorker targetWorker = getShowCacheAdWorker();
        if (targetWorker != null) {
            targetAdPosId = targetWorker.getAdPosId();
            PositionConfigBean positionCfg = AdCacheStore.getPositionConfig(targetAdPosId);
            if (positionCfg != null) {
                boolean hasStaticConfig = null != positionCfg.getAdConfig() && positionCfg.getAdConfig().size() > 0;
                boolean hasBidConfig = null != positionCfg.getBidConfigs() && positionCfg.getBidConfigs().size() > 0;
                if (hasStaticConfig) {
                    cacheAdStyle = positionCfg.getAdConfig().get(0).getAdStyle();
                } else if (hasBidConfig) {
                    cacheAdStyle = positionCfg.getBidConfigs().get(0).getAdStyle();
                }

            }
        } else {
            targetAdPosId = "";
        }

        if (cacheAdStyle > 0) {
            final String message = StringDecoder.decode("") + positionId + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + adStyle + StringDecoder.decode("") + targetAdPosId
                    + StringDecoder.decode("") + cacheAdStyle;

            mStatisticsAdBean.setAdStyle(String.valueOf(cacheAdStyle));
            adStyle = cacheAdStyle;
        }
    }

    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.mRequestConfigTimeCost = requestConfigTimeCost;
    }

    public String getSourceSessionId() {
        return mSessionId;
    }

    protected void trackC2SBidResult(boolean bidWin, AdLoader failedLoader) {
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // Reported only for C2S bidding. The other side's ECPM is multiplied by 100 and cut to
            // an int, so 2.345 becomes 234.
            int ecpmFailed = failedLoader != null ? (int) (failedLoader.getEcpm() * 100) : 0;
            AdStatisticsReporter.reportAdFill(mStatisticsAdBean, bidWin, ecpmFailed);
        }
    }

    public void setTargetWorker(AdWorker worker, String openKey) {
        // worker must be non-null. The strategy type is chosen from its cache-mode, then
        // cache-preload flag, and the hash code, load flags and cache state for openKey are
        // stored.
        this.mTargetWorker = worker;
        if (worker.isCacheMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isCachePreload()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        }
        mStatisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
        mStatisticsAdBean.setLoadMode(mTargetWorker.getFlagsBinary());
        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.hasCache(openKey));
    }

    public void setLimitConfig(PositionConfigBean bean) {
        AdStatisticsReporter.applyPositionLimits(mStatisticsAdBean, bean);
        mStatisticsAdBean.setUseLocalStg(bean.isCache());
    }

    protected int getThridPartAdSdkVc() {
        // The source's own version code is used first, then the registry, then 0.
        int vc = source.getVersionCode();
        if (vc > 0) {
            return vc;
        }

        if (mVersionInfo == null) {
            mVersionInfo = AdSourceRegistry.getSourceVersion(source.getSourceType());
        }
        if (mVersionInfo != null) {
            return mVersionInfo.getVersionCode();
        }
        return 0;
    }

    protected String getThridPartAdSdkVn() {
        // The source's own version name is used first, then the registry, then a fixed fallback
        // string.
        String vn = source.getVersionName();
        if (!TextUtils.isEmpty(vn)) {
            return vn;
        }

        if (mVersionInfo == null) {
            mVersionInfo = AdSourceRegistry.getSourceVersion(source.getSourceType());
        }
        if (mVersionInfo != null) {
            return mVersionInfo.getVersionName();
        }
        return StringDecoder.decode("");
    }

    protected void doAdLoadStatistics() {
        if (getSource() != null) {
            // Code 200 marks a successful source request, paired with the ad_fill event.
            AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, 200, "");
            StatisticsReporter.getInstance(application).reportUroiAdEvent(
                    mCsjCallbackId,
                    positionId,
                    UROIAdEnum.Operate.ad_fill,
                    getSource().getSourceType(),
                    mEcpmPrice,
                    null
            );
        }
    }

    protected void doAdClickStatistics(SceneAdRequest request) {
        doAdClickStatistics(request, positionId, getSource().getSourceType());
    }

    protected void doAdClickStatistics(SceneAdRequest request, String positionId, String sourceId) {
        if (getSource() != null) {
            try {
                // Any exception in the reporting below is printed and swallowed, so statistics
                // cannot break the click callback.
                StatisticsReporter.getInstance(application).reportAdRequest(request, sourceId, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());

                if (mTargetWorker != null) {
                    StatisticsAdBean bean = getStatisticsAdBean();
                    // The unit request count and strategy are read for the request session,
                    // sessionId, not for this loader's own session.
                    bean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                    bean.setUnitRequestType(mTargetWorker.getUnitStg(sessionId));
                    AdStatisticsReporter.reportUnitRequestSecondary(mStatisticsAdBean);
                }

                StatisticsReporter.getInstance(application).reportUroiAdEvent(
                        mCsjCallbackId,
                        this.positionId,
                        UROIAdEnum.Operate.ad_click,
                        getSource().getSourceType(),
                        mEcpmPrice,
                        nativeAdData != null ? nativeAdData.getTitle() : null
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void doAdShowStatistics(SceneAdRequest request) {
        doAdShowStatistics(request, positionId, getSource().getSourceType());
    }

    protected void doAdShowStatistics(SceneAdRequest request, String positionId, String sourceId) {
        if (getSource() != null) {
            try {
                // Reports the show, then a 200 impression under the showing worker's session, then
                // the ad_show event.
                StatisticsReporter.getInstance(application).reportAdResult(request, sourceId, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());

                if (mTargetWorker != null) {
                    String impressionType;
                    if (mTargetWorker.isLoadedByOther()) {
                        impressionType = StringDecoder.decode("");
                    } else {
                        impressionType = StringDecoder.decode("");
                    }
                    int impressionOrder = getImpressionOrder();
                    mStatisticsAdBean.setImpressionType(impressionType);
                    mStatisticsAdBean.setImpressionOrder(impressionOrder);
                    AdWorker request2 = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
                    AdStatisticsReporter.reportImpression(mStatisticsAdBean, request2.getSessionInfo(), 200, "");
                }
                StatisticsReporter.getInstance(application).reportUroiAdEvent(
                        mCsjCallbackId,
                        this.positionId,
                        UROIAdEnum.Operate.ad_show,
                        getSource().getSourceType(),
                        mEcpmPrice,
                        nativeAdData != null ? nativeAdData.getTitle() : null
                );

                if (AdCoreManager.checkPendingCallback()) {
                    AdCoreManager.getPendingCallback();
                    StatisticsReporter.getInstance(application);
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected Map<String, Object> getExtraStatistics() {
        final Map<String, Object> map = new HashMap<>();
        if (nativeAdData != null) {
            map.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            map.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return map;
    }

    protected Map<String, Object> getTransparentStatistics() {
        final Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        map.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        // The index is reported 1-based, so mCurrentIndex 0 is reported as 1.
        map.put(StringDecoder.decode(""), mCurrentIndex + 1);
        // The live price takes priority. When neither price is set, the key is left out.
        if (curADSourceEcpmPrice != null) {
            map.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            map.put(StringDecoder.decode(""), thirdEcpm);
        }
        map.put(StringDecoder.decode(""), mSessionId);
        map.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());

        AdSourceType type = getAdSourceTypeSafe();
        if (type != null) {
            map.put(StringDecoder.decode(""), type.getType());
        }
        return map;
    }

    // 子类未声明类型时按实现类推断
    private AdSourceType getAdSourceTypeSafe() {
        // Same resolution order as assertAdSourceType: the subclass first, then
        // AdSourceTypeResolver.
        AdSourceType type = getAdSourceType();
        if (type == null) {
            return AdSourceTypeResolver.resolveSourceType(this);
        } else {
            return type;
        }
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        mStatisticsAdBean = statisticsAdBean;
    }

    public void setSceneAdRequest(SceneAdRequest sceneDateRequest) {
        mSceneAdRequest = sceneDateRequest;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public AdInfoBean getAdInfo() {
        // The live price replaces the stored ECPM only when one exists, so the config ECPM stays
        // until a bid price arrives.
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setEcpm(curADSourceEcpmPrice);
        }
        mAdInfo.setSourceType(getAdSourceTypeSafe());
        StatisticsAdBean bean = getStatisticsAdBean();
        mAdInfo.setSourceName(bean.getAdAppPackageName());
        return mAdInfo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 包装广告源监听，在转发回调的同时做统计
     */
    private class ListenerProxy implements IAdListenerProxy {

        /**
         * 代码广告监听
         */
        IAdListener sourceListener;

        /**
         * Each callback forwards to sourceListener when it is still set and adds this loader's
         * reporting, in an order that differs per callback. Nulling sourceListener stops
         * forwarding but not reporting.
         */
        ListenerProxy(IAdListener listener) {
            this.sourceListener = listener;
        }

        @Override
        public IAdListener getSourceListener() {
            // Returns whatever inner listener is set now, which is null after destroy, disconnect
            // or toCache.
            IAdListener listener = sourceListener;
            for (int i = 0; i < 10; i++) {}
            return listener;
        }

        /**
         * 代码广告用户点击
         */
        @Override
        public void onAdClicked() {
            String logTag = AD_LOG_TAG;
            String message = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("");

            if (sourceListener != null) {
                // The caller is told first. After that, the install time is saved and the click is
                // reported.
                sourceListener.onAdClicked();
            }
            InstallTimeStore.saveInstallTime(AdCoreManager.getAppContext());
            // 判断该应用是否被安装
            String adAppPackageName = mStatisticsAdBean.getAdAppPackageName();
            // The bean marks the advertised app as installed when its package is already on the
            // device.
            if (!TextUtils.isEmpty(adAppPackageName) && AppUtils.isAppInstalled(adAppPackageName)) {
                mStatisticsAdBean.setInstall(true);
            }
            doAdClickStatistics(mSceneAdRequest);

            InstallTracker.getInstance().onAdClick(AdEventBuilder.build(mStatisticsAdBean));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * 广告代码关闭
         */
        @Override
        public void onAdClosed() {
            String logTag = AD_LOG_TAG;
            String message = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            // The close is reported only with a target worker. It is then forwarded, and the
            // lifecycle observer is removed.
            mIsClose = true;
            if (mTargetWorker != null) {
                StatisticsAdBean bean = getStatisticsAdBean();
                bean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                bean.setUnitRequestType(mTargetWorker.getUnitStg(sessionId));
                AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            }

            if (sourceListener != null) {
                sourceListener.onAdClosed();
            }
            removeObserver();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdShowFailed() {
            String logTag = AD_LOG_TAG;
            String message = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            // Only forwards. Show-failure statistics go through showFailStat.
            if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * 广告展示，只处理第一次展示事件
         */
        @Override
        public void onAdShowed() {
            String logTag = AD_LOG_TAG;
            String message = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("") + SystemClock.uptimeMillis();

            // Only the first show event is handled. The flag is set at the very end, after all the
            // reporting.
            if (mIsNotifyShowEvent) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }

            // The impression is recorded before the counts are read, so the today and total
            // figures include this show.
            ImpressionCounter.getInstance().recordImpression(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(ImpressionCounter.getInstance().getLoadCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(ImpressionCounter.getInstance().getShowCount(positionType));
            ImpressionLimiter.recordLoadStart(AdLoader.this);
            EventTracker.getInstance().trackAdShow(AdLoader.this);
            if (needRecordShowCount) {
                ImpressionCounter.getInstance().recordEvent(recordShowCountKey);
            } else {
                StringDecoder.decode("");
                String skipMessage = StringDecoder.decode("") + recordShowCountKey;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // 记录广告展示时间
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            // The bean is cached under this loader's session id at show time.
            StatisticsAdCache.getInstance().putStatisticsAdBean(mSessionId, mStatisticsAdBean);
            if (sourceListener != null) {
                sourceListener.onAdShowed();
            }

            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

            doAdShowStatistics(mSceneAdRequest);
            mIsNotifyShowEvent = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onVideoFinish() {
            String logTag = AD_LOG_TAG;
            String message = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (sourceListener != null) {
                sourceListener.onVideoFinish();
            }

            // Like onAdShowed and onRewardFinish, the video statistics are sent only for reward or
            // full-screen video types.
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * 广告加载失败，超时后不再处理
         */
        @Override
        public void onAdFailed(String s) {
            String logTag = AD_LOG_TAG;
            String message = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("") + s;

            // A failure after the timeout is ignored, because the timeout has already moved the
            // chain on.
            if (isTimeOut) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }

            // The timer is cleared before forwarding so the timeout cannot fire on a loader that
            // has already failed.
            resetLoadAdTimeOutHandler();

            onLoadAdFailed(s);

            if (sourceListener != null) {
                sourceListener.onAdFailed(s);
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * 广告代码加载成功
         */
        @Override
        public void onAdLoaded() {
            String logTag = AD_LOG_TAG;
            String message = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("");
            String logTag2 = AD_LOG_TAG;
            String message2 = StringDecoder.decode("") + mSessionId + StringDecoder.decode("") + getEcpm()
                    + StringDecoder.decode("") + positionType + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("") + source.getRealSourceType()
                    + StringDecoder.decode("") + sessionId;

            // A late load after the timeout is dropped. The chain has already moved on, and
            // loadSucceed stays false.
            if (isTimeOut) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }

            //上报成功
            EventDispatcher.getInstance().dispatchEvent(sessionId, positionId, getSource().getSourceType(), 200, "");

            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            // From here on getSucceedLoader returns this loader.
            loadSucceed = true;
            setAdvertisersEvent();
            mergeAdInfoStatistcs();

            long time = SystemClock.uptimeMillis();
            // 记录广告加载完成时间
            mStatisticsAdBean.setFinishRequestTime(time);
            mStatisticsAdBean.setS2sRequestMaterialTime(time);
            doAdLoadStatistics();

            String logTag3 = AD_LOG_TAG;
            String message3 = AdLoader.this.toString() + StringDecoder.decode("") + productADId
                    + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + adLoadedTakeTime;
            boolean writeLog = isWriteLog;

            // 状态变更
            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }

            // The parent group is handed this loader once the loaded state and statistics are
            // recorded.
            if (parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.postLoaderFailed(AdLoader.this);
            }
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void onAdExtraReward(final EmptyBean rewardInfo) {
            String logTag = AD_LOG_TAG;
            String message = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            // The reward request is reported only with a target worker. The callback is forwarded
            // only to an IAdListener2.
            if (mTargetWorker != null) {
                StatisticsAdBean bean = getStatisticsAdBean();
                bean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                bean.setUnitRequestType(mTargetWorker.getUnitStg(sessionId));
                AdStatisticsReporter.reportRewardRequest(mStatisticsAdBean);
            }
            if (sourceListener != null && sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdExtraReward(rewardInfo);
            }
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void onSkippedVideo() {
            String logTag = AD_LOG_TAG;
            String message = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (sourceListener != null) {
                sourceListener.onSkippedVideo();
            }

            // Unlike the other video callbacks, a skip sends video statistics without checking
            // isVideo.
            doVideoAdStatistics(StringDecoder.decode(""));

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onStimulateSuccess() {
            String logTag = AD_LOG_TAG;
            String message = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            // The reward is reported before the caller is told.
            if (mTargetWorker != null) {
                StatisticsAdBean bean = getStatisticsAdBean();
                bean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                bean.setUnitRequestType(mTargetWorker.getUnitStg(sessionId));
                AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            }

            if (sourceListener != null) {
                sourceListener.onStimulateSuccess();
            }
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void onRewardFinish() {
            String logTag = AD_LOG_TAG;
            String message = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (sourceListener != null) {
                sourceListener.onRewardFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            String logTag = AD_LOG_TAG;
            // errorInfo must be non-null, since its text is read for the log message.
            String message = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId + StringDecoder.decode("") + errorInfo.toString();
            if (sourceListener != null && sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdShowFailed(errorInfo);
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    protected void renderNativeInteraction(Activity activity) {
        // The view's callbacks go through adListener, so shows and closes from the interaction
        // view are reported through ListenerProxy too.
        final NativeInteractionView2 interactionView = new NativeInteractionView2(application, adStyle, params, nativeAdData, new WorkerCallback() {
            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdClosed() {
                // Closing the view also dismisses the dialog that holds it.
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {}
            }
        }) {
            @Override
            protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
                // Lets subclasses wrap the interaction render through wrapperRender.
                IInteractionAdRender wrapped = AdLoader.this.wrapperRender(render);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return wrapped;
            }
        };
        interactionView.setErrorClickRate(errorClickRate);
        interactionView.setTotalCountdownTime(maxCountDownTime);
        // The view is always rendered. A dialog shows it only when an Activity was given.
        interactionView.render();
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(interactionView);
            mNativeInteractionDialog.show();
        }
    }

    private void assertAdSourceType() {
        // Runs from the constructor. The subclass's type is used first, then AdSourceTypeResolver.
        AdSourceType type = getAdSourceType();
        if (type == null) {
            type = AdSourceTypeResolver.resolveSourceType(this);
        }
        if (type == AdSourceType.OTHER) {
            StringDecoder.decode("");
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    private void mergeAdInfoStatistcs() {
        // Only native ads carry creative fields. Only the first image URL is kept.
        if (nativeAdData == null) return;
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imageList = nativeAdData.getImageUrlList();
        if (imageList != null && imageList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageList.get(0));
        }
    }

    private void doVideoAdStatistics(String msg) {
        if (getSource() != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                // The message is sent together with every transparent statistic, such as the SDK
                // version, index, ECPM and session.
                map.put(StringDecoder.decode(""), msg);

                if (getTransparentStatistics() != null) {
                    map.putAll(getTransparentStatistics());
                }
                StatisticsReporter.getInstance(application).reportAdEvent(sceneAdId, getSource().getSourceType(), positionId, adStyle, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
