/*
 * Holds the app-wide configuration of the ad core: app identity, distribution channels,
 * per-ad-source ids, keys and secrets, privacy and notification switches, and callback hooks.
 * Callers fill a Builder, and build() passes every value to the package-private constructor,
 * replacing a fixed set of unset fields with the results of the static default methods. Most
 * ad-source getters call get(), which prefers a non-empty value from the remote ad-source map in
 * AdCacheStore and otherwise returns the locally configured one; some getters return their field
 * as stored. After building, channel, activity channel, user identity, the privacy-policy listener
 * and the per-source key map can still be changed in place, and toBuilder() copies the current
 * state back into a Builder.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import unnamed.AdResultCallback;
import unnamed.AidListener;
import unnamed.CompletionCallback;
import unnamed.Matcher2;
import unnamed.PrejudgeNatureChecker;

public class SceneAdParams {
    public static final int FlAG_AUDIT_MODE_AUTO = 1;

    /**
     * Selector passed as the third argument of get(): 0 reads the remote appId field of an
     * ad-source entry, 1 reads appKey and 2 reads appSecret. get() also accepts -1, which has no
     * constant here and skips the remote lookup.
     */
    public static final int APP_ID = 0;

    /**
     * Selector value 1 for get(); makes it read the appKey field of the matching remote entry.
     */
    public static final int APP_KEY = 1;

    /**
     * Selector value 2 for get(); makes it read the appSecret field of the matching remote entry.
     */
    public static final int APP_SECRET = 2;

    /**
     * When the builder never calls setNetMode, build() stores 1 from defaultNetMode(). An explicit
     * setNetMode(0) is kept as 0, because build() tests netModeSet and not the value.
     */
    private int netMode;

    /**
     * No default hook exists, so this is false unless setIsDebug(true) is called on the builder.
     */
    private boolean isDebug;

    /**
     * getXiaomiAppId() returns this field as stored; it is not passed through the remote ad-source
     * lookup in get().
     */
    private String xiaomiAppId;

    /**
     * Read through get() with APP_ID, so a non-empty remote appId for this source takes precedence
     * over this local value.
     */
    private String gdtAppId;

    /**
     * Local fallback only: getCsjAppId() returns a remote appId first when the ad-source map holds
     * a non-empty one.
     */
    private String csjAppId;

    /**
     * Treated like csjAppId: getCsjMediationAppId() asks get() for the remote appId and falls back
     * to this value.
     */
    private String csjMediationAppId;

    /**
     * Returned unchanged by getYmNovelAppId(); no remote override applies.
     */
    private String ymNovelAppId;

    /**
     * getBaiduAppId() replaces this with a non-empty remote appId when one is cached for the
     * source.
     */
    private String baiduAppId;

    /**
     * Returned as stored by getUMiAppId(), without the remote ad-source lookup.
     */
    private String uMiAppId;

    /**
     * Returned as stored by getUMiAppSecret(); the APP_SECRET selector is not used for it.
     */
    private String uMiAppSecret;

    /**
     * getDianjoyAppId() returns this field directly, with no remote override.
     */
    private String dianjoyAppId;

    /**
     * Remote-overridable: getMercuryMediaId() reads the remote appId first.
     */
    private String mercuryMediaId;

    /**
     * Remote-overridable: getMercuryMediaKey() reads the remote appKey first.
     */
    private String mercuryMediaKey;

    /**
     * getOneWayAppId() prefers a non-empty remote appId over this value.
     */
    private String oneWayAppId;

    /**
     * Returned by getPrdid(). getMustangAppId() does not read this field; it asks
     * AdCoreManager.getPrdid() instead.
     */
    private String prdid;

    private String policyPageUrl;

    private String agreementPageUrl;

    /**
     * One of the few fields that can change after build(), through setChannel on the built object;
     * the change is not written back to any Builder.
     */
    private String channel;

    /**
     * Can be replaced after build() by setActivityChannel on the built object.
     */
    private String activityChannel;

    /**
     * Can be replaced after build() by setUserIdentify on the built object; every holder of this
     * instance sees the new value.
     */
    private String userIdentify;

    private String appName;

    private String appPackageName;

    private String appVersion;

    /**
     * Plain int with no default hook, so 0 when the builder never sets it.
     */
    private int appVersionCode;

    /**
     * Also 0 when unset; kept separately from appVersionCode and copied by toBuilder() on its own.
     */
    private int appPversionCode;

    /**
     * Returned as stored by getWxAppId(); no remote lookup applies.
     */
    private String wxAppId;

    /**
     * Returned as stored by getWxSecret(). Builder.toString() prints this value along with every
     * other field.
     */
    private String wxSecret;

    private String bQGameAppid;

    private String bQGameAppHost;

    /**
     * Free-form text handed back by getRewardUnit(); null unless set.
     */
    private String rewardUnit;

    /**
     * Stored reference only; this class never invokes it.
     */
    private AdCoreManager.GotoLoginHandler gotoLoginHandler;

    /**
     * Stored reference only; getRequestHeaderHandler() hands it to callers unchanged.
     */
    private RequestHeaderHandler requestHeaderHandler;

    /**
     * getMobvistaAppId() returns a non-empty remote appId in preference to this one.
     */
    private String mobvistaAppId;

    /**
     * getMobvistaAppKey() returns a non-empty remote appKey in preference to this one.
     */
    private String mobvistaAppKey;

    /**
     * Remote-overridable through get() in getBingomobiAppId().
     */
    private String bingomobiAppId;

    /**
     * Remote-overridable: getTuiaAppId() reads the remote appId first.
     */
    private String tuiaAppId;

    /**
     * Remote-overridable: getTuiaAppKey() reads the remote appKey first.
     */
    private String tuiaAppKey;

    /**
     * getTuiaAppSecret() is the one getter here that passes APP_SECRET, so the remote appSecret
     * field overrides this value.
     */
    private String tuiaAppSecret;

    /**
     * Passed through get() by getTongWanAppKey(), so a cached remote value can replace it.
     */
    private String tongWanAppKey;

    /**
     * getKuaiShouAppId() prefers the remote appId.
     */
    private String kuaiShouAppId;

    /**
     * Exposed by getkuaiShouAppKey() (lowercase k), which prefers the remote appKey.
     */
    private String kuaiShouAppKey;

    /**
     * Exposed by getkuaiShouAppWebKey() (lowercase k) as stored, with no remote lookup.
     */
    private String kuaiShouAppWebKey;

    /**
     * Remote-overridable through get() in getHongYiAppId().
     */
    private String hongYiAppId;

    /**
     * getSigmobAppId() reads the remote appId first.
     */
    private String sigmobAppId;

    /**
     * getSigmobAppKey() reads the remote appKey first.
     */
    private String sigmobAppKey;

    /**
     * Passed through get() by getAdTalkAppKey(), so a non-empty remote value wins.
     */
    private String adTalkAppKey;

    /**
     * getVloveplayerAppId() prefers the remote appId.
     */
    private String vloveplayerAppId;

    /**
     * getVloveplayerApiKey() prefers the remote appKey.
     */
    private String vloveplayerApiKey;

    /**
     * Remote-overridable through get() in getKleinAppId().
     */
    private String kleinAppId;

    /**
     * Passed through get() by getPlbAppKey().
     */
    private String plbAppKey;

    /**
     * Passed through get() by getUmAppKey().
     */
    private String umAppKey;

    /**
     * Passed through get() by getUmAppSecret().
     */
    private String umAppSecret;

    /**
     * getInmobiAppId() prefers the remote appId.
     */
    private String inmobiAppId;

    /**
     * getIqiyiAppId() prefers the remote appId.
     */
    private String iqiyiAppId;

    /**
     * getMobTechAppKey() prefers the remote appKey.
     */
    private String mobtechAppKey;

    /**
     * Passed through get() by getMobTechAppSecret().
     */
    private String mobtechAppSecret;

    /**
     * Plain boolean with no default hook, so false unless setNeedInitOaid(true) is called.
     */
    private boolean needInitOaid;

    /**
     * False unless set; it has no *Set flag in the builder.
     */
    private boolean specialHuaweiOaid;

    /**
     * When the builder never calls setYingyongbaoChannel, build() fills this from
     * defaultYingyongbaoChannel(). An explicit null is kept, because only the flag is tested.
     */
    private String yingyongbaoChannel;

    /**
     * Defaulted like yingyongbaoChannel, from defaultXiaomiChannel() when never set.
     */
    private String xiaomiChannel;

    /**
     * Null unless set. The getter returns the caller's own list, so changes the caller makes to it
     * later show up here.
     */
    private List<String> forbiddenOaidChannels;

    /**
     * Null unless set; stored and returned as the same list object the builder received.
     */
    private List<String> privacyDelayCallbackChannels;

    /**
     * False unless setNeedRequestIMEI(true) is called; there is no default hook.
     */
    private boolean needRequestIMEI;

    /**
     * False unless set on the builder.
     */
    private boolean enableInnerTrack;

    /**
     * Returned as stored; no remote lookup applies.
     */
    private String mustangAppKey;

    /**
     * Returned as stored by getMustangSecurityKey().
     */
    private String mustangSecurityKey;

    /**
     * getOppoAppId() prefers a non-empty remote appId.
     */
    private String oppoAppId;

    /**
     * getVivoAppId() prefers a non-empty remote appId.
     */
    private String vivoAppId;

    /**
     * Capitalised field name; the constructor parameter and the builder setter use splashSlogan
     * and assign into this field.
     */
    private String SplashSlogan;

    /**
     * Defaults to true through defaultEnableInnerAttribution() when never set, so attribution
     * stays on unless setEnableInnerAttribution(false) is called.
     */
    private boolean enableInnerAttribution;

    /**
     * No default hook, so false unless set.
     */
    private boolean enableLocationAttribution;

    /**
     * Defaults to false through defaultForceNatureUser() when never set.
     */
    private boolean forceNatureUser;

    private String wangMaiAppKey;

    private String wangMaiApptoken;

    /**
     * Defaults to false through defaultUseTTCustomImei(); both the field and its builder setter
     * are marked deprecated.
     */
    @Deprecated
    private boolean useTTCustomImei;

    /**
     * Text returned by getNotificationContent(); null unless set.
     */
    private String notificationContent;

    /**
     * Defaults to true through defaultCanShowNotification(), so notifications are allowed unless
     * explicitly turned off.
     */
    private boolean canShowNotification;

    /**
     * getShuMengAppKey() substitutes a built-in decoded fallback when this is null or empty.
     */
    private String shuMengAppKey;

    /**
     * Returned as stored by getShumeiAppId().
     */
    private String shumeiAppId;

    /**
     * Returned as stored; not routed through the remote lookup, unlike csjAppId.
     */
    private String csjGameAppId;

    /**
     * Returned as stored by getCsjGameMinimumAdId().
     */
    private String csjGameMinimumAdId;

    /**
     * The same RemoteViews object the builder received; nothing here copies it.
     */
    private RemoteViews notificationContentView;

    /**
     * False unless setUseLocalAndroid(true) is called.
     */
    private boolean useLocalAndroid;

    /**
     * Defaults to false through defaultCanWriteLogFile() when never set.
     */
    private boolean canWriteLogFile;

    /**
     * Defaults to -1 through defaultMaxAdCacheMinute() when never set, so callers can tell an
     * unset limit apart from an explicit 0.
     */
    private int maxAdCacheMinute;

    /**
     * Defaults to false through defaultSupportGroupPackages().
     */
    private boolean supportGroupPackages;

    /**
     * Defaults to false through defaultEnableProductId().
     */
    private boolean enableProductId;

    /**
     * A class name kept as text and returned by getListenUsageTimeActivityFullName(); nothing here
     * resolves or checks it.
     */
    private String listenUsageTimeActivityFullName;

    // 是否开启风控
    private boolean enableAidRiskManagement;

    /**
     * Plain int with no default hook, so 0 unless setFlags is called.
     */
    private int flags;

    // 第三方统计sdk
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    // 注销前对话框
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

    // 获取当前步数
    private StepHandler<String> currentStepHandle;

    // 审核模式：监听handler
    private AuditModeHandler<Boolean> auditModeHandler;

    // 数盟初始化结果监听
    private AdResultCallback shumengInitListener;

    // aid 获取回调
    private AidListener aidListener;

    // 隐私政策监听
    private CompletionCallback privacyPolicyListener;

    // 主Activity的class
    private Class<? extends Activity> mainActivityClass;

    // 启动页检查器的class
    private Class<? extends Matcher2<Runnable>> launchPageChecker;

    /**
     * Stored reference returned by getCustomAttributionController(); this class never invokes it.
     */
    private PrejudgeNatureChecker customAttributionController;


    /**
     * Returned as stored; null unless set.
     */
    private String companyName;

    /**
     * Returned as stored; null unless set.
     */
    private String privacyCategory;

    // 用于配置log逻辑的参数
    private LogConfigE[] logConfig;

    /**
     * False unless set; it has no default hook.
     */
    private boolean enableAdClickStatisticsInstall;

    /**
     * Defaults to 0 through defaultPrivacyMode() when never set.
     */
    private int privacyMode;


    /**
     * Null unless set; the builder's list object is kept as is.
     */
    private List<String> privacyActivityChannel;

    // 隐私弹框样式
    private int privacyDialogStyle;

    // reward 相关的一些参数回传设置
    private ExtraRewardParamCreator extraRewardParamCreator;

    // 是否存在登录模块
    private boolean existsLoginModule;


    // 广告源 -> appKey 列表
    private Map<String, List<String>> mAppKeys;

    /**
     * Package-private, so code outside com.xm.ark.adcore.core gets instances through
     * Builder.build(). Every argument is stored as given, with no null checks and no defensive
     * copies: the lists, the LogConfigE array, the key map and the RemoteViews stay shared with
     * whoever passed them.
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId, String csjAppId,
            String csjMediationAppId, String ymNovelAppId, String baiduAppId, String uMiAppId, String uMiAppSecret,
            String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String oneWayAppId, String prdid,
            String policyPageUrl, String agreementPageUrl, String channel, String activityChannel, String userIdentify,
            String appName, String appPackageName, String appVersion, int appVersionCode, int appPversionCode,
            String wxAppId, String wxSecret, String bQGameAppid, String bQGameAppHost, String rewardUnit,
            AdCoreManager.GotoLoginHandler gotoLoginHandler, RequestHeaderHandler requestHeaderHandler, String mobvistaAppId,
            String mobvistaAppKey, String bingomobiAppId, String tuiaAppId, String tuiaAppKey, String tuiaAppSecret,
            String tongWanAppKey, String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey,
            String hongYiAppId, String sigmobAppId, String sigmobAppKey, String adTalkAppKey, String vloveplayerAppId,
            String vloveplayerApiKey, String kleinAppId, String plbAppKey, String umAppKey, String umAppSecret,
            String inmobiAppId, String iqiyiAppId, String mobtechAppKey, String mobtechAppSecret, boolean needInitOaid,
            boolean specialHuaweiOaid, String yingyongbaoChannel, String xiaomiChannel,
            List<String> forbiddenOaidChannels, List<String> privacyDelayCallbackChannels, boolean needRequestIMEI,
            boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey, String oppoAppId,
            String vivoAppId, String splashSlogan, boolean enableInnerAttribution, boolean enableLocationAttribution,
            boolean forceNatureUser, String wangMaiAppKey, String wangMaiApptoken, boolean useTTCustomImei,
            String notificationContent, boolean canShowNotification, String shuMengAppKey, String shumeiAppId,
            String csjGameAppId, String csjGameMinimumAdId, RemoteViews notificationContentView,
            boolean useLocalAndroid, boolean canWriteLogFile, int maxAdCacheMinute, boolean supportGroupPackages,
            boolean enableProductId, String listenUsageTimeActivityFullName, boolean enableAidRiskManagement, int flags,
            Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
            Class<? extends IBeforeLogoutHint> beforeLogoutHint, StepHandler<String> currentStepHandle,
            AuditModeHandler<Boolean> auditModeHandler, AdResultCallback shumengInitListener, AidListener aidListener,
            CompletionCallback privacyPolicyListener, Class<? extends Activity> mainActivityClass,
            Class<? extends Matcher2<Runnable>> launchPageChecker, PrejudgeNatureChecker customAttributionController,
            String companyName, String privacyCategory, LogConfigE[] logConfig,
            boolean enableAdClickStatisticsInstall, int privacyMode, List<String> privacyActivityChannel,
            int privacyDialogStyle, ExtraRewardParamCreator extraRewardParamCreator, boolean existsLoginModule,
            Map<String, List<String>> mAppKeys) {
        // The parameter order must match the argument order in Builder.build() exactly. Many
        // neighbouring parameters share a type, such as runs of Strings and booleans, so swapping
        // two of them still compiles and silently crosses values.
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppId = tuiaAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tuiaAppSecret = tuiaAppSecret;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.specialHuaweiOaid = specialHuaweiOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        // Assigns the lowercase splashSlogan parameter into the capitalised SplashSlogan field.
        this.SplashSlogan = splashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.aidListener = aidListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        // Holds the map reference, not a copy; setAppKeysByAdSource() later mutates this same map.
        this.mAppKeys = mAppKeys;
    }

    /**
     * Starts with every *Set flag false, so build() applies each default hook unless the matching
     * setter is called first.
     */
    public static Builder builder() {
        Builder builder = new Builder();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    /**
     * Reads the fields directly rather than through the getters, so the copy holds the local ids
     * and keys, not any remote overrides get() would return. Each value goes through its setter,
     * so every *Set flag ends up true, and build() keeps the copied values instead of running the
     * default hooks again. Lists, the array, the map and callback objects are passed by reference,
     * so the new instance shares them with this one.
     */
    public Builder toBuilder() {
        Builder builder = new Builder()
                .setNetMode(SceneAdParams.this.netMode)
                .setIsDebug(SceneAdParams.this.isDebug)
                .setXiaomiAppId(SceneAdParams.this.xiaomiAppId)
                .setGdtAppId(SceneAdParams.this.gdtAppId)
                .setCsjAppId(SceneAdParams.this.csjAppId)
                .setCsjMediationAppId(SceneAdParams.this.csjMediationAppId)
                .setYmNovelAppId(SceneAdParams.this.ymNovelAppId)
                .setBaiduAppId(SceneAdParams.this.baiduAppId)
                .setUMiAppId(SceneAdParams.this.uMiAppId)
                .setUMiAppSecret(SceneAdParams.this.uMiAppSecret)
                .setDianjoyAppId(SceneAdParams.this.dianjoyAppId)
                .setMercuryMediaId(SceneAdParams.this.mercuryMediaId)
                .setMercuryMediaKey(SceneAdParams.this.mercuryMediaKey)
                .setOneWayAppId(SceneAdParams.this.oneWayAppId)
                .setPrdid(SceneAdParams.this.prdid)
                .setPolicyPageUrl(SceneAdParams.this.policyPageUrl)
                .setAgreementPageUrl(SceneAdParams.this.agreementPageUrl)
                .setChannel(SceneAdParams.this.channel)
                .setActivityChannel(SceneAdParams.this.activityChannel)
                .setUserIdentify(SceneAdParams.this.userIdentify)
                .setAppName(SceneAdParams.this.appName)
                .setAppPackageName(SceneAdParams.this.appPackageName)
                .setAppVersion(SceneAdParams.this.appVersion)
                .setAppVersionCode(SceneAdParams.this.appVersionCode)
                .setAppPversionCode(SceneAdParams.this.appPversionCode)
                .setWxAppId(SceneAdParams.this.wxAppId)
                .setWxSecret(SceneAdParams.this.wxSecret)
                .setBQGameAppid(SceneAdParams.this.bQGameAppid)
                .setBQGameAppHost(SceneAdParams.this.bQGameAppHost)
                .setRewardUnit(SceneAdParams.this.rewardUnit)
                .setGotoLoginHandler(SceneAdParams.this.gotoLoginHandler)
                .setRequestHeaderHandler(SceneAdParams.this.requestHeaderHandler)
                .setMobvistaAppId(SceneAdParams.this.mobvistaAppId)
                .setMobvistaAppKey(SceneAdParams.this.mobvistaAppKey)
                .setBingomobiAppId(SceneAdParams.this.bingomobiAppId)
                .setTuiaAppId(SceneAdParams.this.tuiaAppId)
                .setTuiaAppKey(SceneAdParams.this.tuiaAppKey)
                .setTuiaAppSecret(SceneAdParams.this.tuiaAppSecret)
                .setTongWanAppKey(SceneAdParams.this.tongWanAppKey)
                .setKuaiShouAppId(SceneAdParams.this.kuaiShouAppId)
                .setKuaiShouAppKey(SceneAdParams.this.kuaiShouAppKey)
                .setKuaiShouAppWebKey(SceneAdParams.this.kuaiShouAppWebKey)
                .setHongYiAppId(SceneAdParams.this.hongYiAppId)
                .setSigmobAppId(SceneAdParams.this.sigmobAppId)
                .setSigmobAppKey(SceneAdParams.this.sigmobAppKey)
                .setAdTalkAppKey(SceneAdParams.this.adTalkAppKey)
                .setVloveplayerAppId(SceneAdParams.this.vloveplayerAppId)
                .setVloveplayerApiKey(SceneAdParams.this.vloveplayerApiKey)
                .setKleinAppId(SceneAdParams.this.kleinAppId)
                .setPlbAppKey(SceneAdParams.this.plbAppKey)
                .setUmAppKey(SceneAdParams.this.umAppKey)
                .setUmAppSecret(SceneAdParams.this.umAppSecret)
                .setInmobiAppId(SceneAdParams.this.inmobiAppId)
                .setIqiyiAppId(SceneAdParams.this.iqiyiAppId)
                .setMobTechAppKey(SceneAdParams.this.mobtechAppKey)
                .setMobtechAppSecret(SceneAdParams.this.mobtechAppSecret)
                .setNeedInitOaid(SceneAdParams.this.needInitOaid)
                .setSpecialHuaweiOaid(SceneAdParams.this.specialHuaweiOaid)
                .setYingyongbaoChannel(SceneAdParams.this.yingyongbaoChannel)
                .setXiaomiChannel(SceneAdParams.this.xiaomiChannel)
                .setForbiddenOaidChannels(SceneAdParams.this.forbiddenOaidChannels)
                .setPrivacyDelayCallbackChannels(SceneAdParams.this.privacyDelayCallbackChannels)
                .setNeedRequestIMEI(SceneAdParams.this.needRequestIMEI)
                .setEnableInnerTrack(SceneAdParams.this.enableInnerTrack)
                .setMustangAppKey(SceneAdParams.this.mustangAppKey)
                .setMustangSecurityKey(SceneAdParams.this.mustangSecurityKey)
                .setOppoAppId(SceneAdParams.this.oppoAppId)
                .setVivoAppId(SceneAdParams.this.vivoAppId)
                .setSplashSlogan(SceneAdParams.this.SplashSlogan)
                .setEnableInnerAttribution(SceneAdParams.this.enableInnerAttribution)
                .setEnableLocationAttribution(SceneAdParams.this.enableLocationAttribution)
                .setForceNatureUser(SceneAdParams.this.forceNatureUser)
                .setWangMaiAppKey(SceneAdParams.this.wangMaiAppKey)
                .setWangMaiApptoken(SceneAdParams.this.wangMaiApptoken)
                .setUseTTCustomImei(SceneAdParams.this.useTTCustomImei)
                .setNotificationContent(SceneAdParams.this.notificationContent)
                .setCanShowNotification(SceneAdParams.this.canShowNotification)
                .setShuMengAppKey(SceneAdParams.this.shuMengAppKey)
                .setShumeiAppId(SceneAdParams.this.shumeiAppId)
                .setCsjGameAppId(SceneAdParams.this.csjGameAppId)
                .setCsjGameMinimumAdId(SceneAdParams.this.csjGameMinimumAdId)
                .setNotificationContentView(SceneAdParams.this.notificationContentView)
                .setUseLocalAndroid(SceneAdParams.this.useLocalAndroid)
                .setCanWriteLogFile(SceneAdParams.this.canWriteLogFile)
                .setMaxAdCacheMinute(SceneAdParams.this.maxAdCacheMinute)
                .setSupportGroupPackages(SceneAdParams.this.supportGroupPackages)
                .setEnableProductId(SceneAdParams.this.enableProductId)
                .setListenUsageTimeActivityFullName(SceneAdParams.this.listenUsageTimeActivityFullName)
                .setEnableAidRiskManagement(SceneAdParams.this.enableAidRiskManagement)
                .setFlags(SceneAdParams.this.flags)
                .setThirdPartyStatisticsClass(SceneAdParams.this.thirdPartyStatisticsClass)
                .setBeforeLogoutHint(SceneAdParams.this.beforeLogoutHint)
                .setCurrentStepHandle(SceneAdParams.this.currentStepHandle)
                .setAuditModeHandler(SceneAdParams.this.auditModeHandler)
                .setShumengInitListener(SceneAdParams.this.shumengInitListener)
                .setAidListener(SceneAdParams.this.aidListener)
                .setPrivacyPolicyListener(SceneAdParams.this.privacyPolicyListener)
                .setMainActivityClass(SceneAdParams.this.mainActivityClass)
                .setLaunchPageChecker(SceneAdParams.this.launchPageChecker)
                .setCustomAttributionController(SceneAdParams.this.customAttributionController)
                .setCompanyName(SceneAdParams.this.companyName)
                .setPrivacyCategory(SceneAdParams.this.privacyCategory)
                .setLogConfig(SceneAdParams.this.logConfig)
                .setEnableAdClickStatisticsInstall(SceneAdParams.this.enableAdClickStatisticsInstall)
                .setPrivacyMode(SceneAdParams.this.privacyMode)
                .setPrivacyActivityChannel(SceneAdParams.this.privacyActivityChannel)
                .setPrivacyDialogStyle(SceneAdParams.this.privacyDialogStyle)
                .setExtraRewardParamCreator(SceneAdParams.this.extraRewardParamCreator)
                .setExistsLoginModule(SceneAdParams.this.existsLoginModule)
                .setMAppKeys(SceneAdParams.this.mAppKeys);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return builder;
    }
    
    /**
     * Mutates the built object in place; the change is visible to every holder of this instance
     * but is not written to any Builder.
     */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
        for (int i = 0; i < 10; i++) {
        }
    }
    
    /**
     * In-place update of the user identity on an already built object.
     */
    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    /**
     * In-place update of the channel; it does not affect the Builder that produced this object.
     */
    public void setChannel(String channel) {
        this.channel = channel;
        for (int i = 0; i < 10; i++) {
        }
    }
    
    /**
     * Swaps the privacy-policy listener on the built object; later getPrivacyPolicyListener()
     * calls return the new one.
     */
    public void setPrivacyPolicyListener(CompletionCallback privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Stores a fresh ArrayList for the source, so later changes to the caller's array do not reach
     * the map. Null or zero keys store an empty list rather than removing the entry, e.g.
     * setAppKeysByAdSource("X") leaves X mapped to []. If the builder was given a null map through
     * setMAppKeys(null), the put below throws NullPointerException.
     */
    public void setAppKeysByAdSource(String adSource, String... appKeys) {
        List<String> keys = new ArrayList<>();
        if (appKeys != null && appKeys.length > 0) {
            keys.addAll(Arrays.asList(appKeys));
        }
        // put replaces any earlier list for the same source, e.g. calling with ("X", "a") after
        // ("X", "b", "c") leaves only ["a"].
        mAppKeys.put(adSource, keys);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns null for a source that was never stored, and an empty list for one stored with no
     * keys. The list returned is the one held in the map, so changing it changes what later
     * callers see.
     */
    public List<String> getKeysByAdSource(String adSource) {
        List<String> keys = mAppKeys.get(adSource);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return keys;
    }

    // 优先使用远程广告源配置中的值，没有时使用本地值
    private String get(String key, String sourceId, int keyType) {
        // A keyType of -1 skips the remote map and returns the local key unchanged, even when it
        // is null.
        if (keyType == -1) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return key;
        }
        // The map returned by AdCacheStore is looked up with the upper-cased source id, so a
        // source id of "abc" matches an entry stored under "ABC" and not one stored under "abc".
        Map<String, AdSourceIDConfig> source = AdCacheStore.getAdSourceIdConfigMap();
        String upperCase = sourceId.toUpperCase();
        // Both checks are needed: an entry that exists but maps to null falls through to the local
        // value, just like a missing entry.
        if (source.containsKey(upperCase)) {
            AdSourceIDConfig adSourceIDConfig = source.get(upperCase);
            if (adSourceIDConfig != null) {
                String value = null;
                // The selector picks which remote field to read; any value other than 0, 1 or 2
                // leaves value null, so the local key is returned.
                switch (keyType) {
                    case APP_KEY:
                        value = adSourceIDConfig.appKey;
                        break;
                    case APP_SECRET:
                        value = adSourceIDConfig.appSecret;
                        break;
                    case APP_ID:
                        value = adSourceIDConfig.appId;
                        break;
                    default:
                        break;
                }
                // TextUtils.isEmpty treats both null and "" as missing, so an empty remote field
                // never blanks out a configured local value.
                if (!TextUtils.isEmpty(value)) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + sourceId + StringDecoder.decode("") + value;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return value;
                }
            }
        }
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + sourceId + StringDecoder.decode("") + key;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Fallback path, reached when the source is absent, the entry is null, the selector is
        // unknown or the chosen remote field is empty.
        return key;
    }

    /**
     * Returns the current value, including any change made through the instance setter
     * setActivityChannel().
     */
    public String getActivityChannel() {
        String activityChannel = this.activityChannel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return activityChannel;
    }

    public String getAdTalkAppKey() {
        // Routed through get(), so a non-empty remote value for this decoded source name wins over
        // the configured adTalkAppKey.
        String value = get(adTalkAppKey, StringDecoder.decode(""), APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Returned as stored; no remote lookup or fallback applies.
     */
    public String getAgreementPageUrl() {
        String agreementPageUrl = this.agreementPageUrl;
        for (int i = 0; i < 10; i++) {
        }
        return agreementPageUrl;
    }

    /**
     * Returns the listener reference given to the builder; null unless setAidListener was called.
     */
    public AidListener getAidListener() {
        AidListener aidListener = this.aidListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return aidListener;
    }

    /**
     * Returned as stored; null unless setAppName was called.
     */
    public String getAppName() {
        String appName = this.appName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appName;
    }

    /**
     * Returned as stored; nothing here compares it with the running package.
     */
    public String getAppPackageName() {
        String appPackageName = this.appPackageName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appPackageName;
    }

    /**
     * 0 when the builder never set it.
     */
    public int getAppPversionCode() {
        int appPversionCode = this.appPversionCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appPversionCode;
    }

    /**
     * Returned as stored; null unless set.
     */
    public String getAppVersion() {
        String appVersion = this.appVersion;
        for (int i = 0; i < 10; i++) {
        }
        return appVersion;
    }

    /**
     * 0 when the builder never set it.
     */
    public int getAppVersionCode() {
        int appVersionCode = this.appVersionCode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appVersionCode;
    }

    /**
     * Returns the handler given to the builder, or null.
     */
    public AuditModeHandler<Boolean> getAuditModeHandler() {
        AuditModeHandler<Boolean> auditModeHandler = this.auditModeHandler;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return auditModeHandler;
    }

    /**
     * Returned as stored, with no remote lookup.
     */
    public String getBQGameAppHost() {
        String bQGameAppHost = this.bQGameAppHost;
        for (int i = 0; i < 10; i++) {
        }
        return bQGameAppHost;
    }

    /**
     * Returned as stored, with no remote lookup.
     */
    public String getBQGameAppid() {
        String bQGameAppid = this.bQGameAppid;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bQGameAppid;
    }

    public String getBaiduAppId() {
        // Remote appId first, local baiduAppId second, both decided inside get().
        String value = get(baiduAppId, StringDecoder.decode(""), APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Returns the class object itself; this class never instantiates it.
     */
    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        Class<? extends IBeforeLogoutHint> beforeLogoutHint = this.beforeLogoutHint;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return beforeLogoutHint;
    }

    public String getBingomobiAppId() {
        // Remote appId first, local bingomobiAppId second.
        String value = get(bingomobiAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    /**
     * Reflects any later call to the instance setter setChannel().
     */
    public String getChannel() {
        String channel = this.channel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return channel;
    }

    /**
     * Returned as stored; null unless set.
     */
    public String getCompanyName() {
        String companyName = this.companyName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return companyName;
    }

    public String getCsjAppId() {
        // A non-empty remote appId for this decoded source name replaces the local csjAppId.
        String value = get(csjAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Returns the local field directly, unlike getCsjAppId(), which consults the remote map.
     */
    public String getCsjGameAppId() {
        String csjGameAppId = this.csjGameAppId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return csjGameAppId;
    }

    /**
     * Returned as stored; null unless set.
     */
    public String getCsjGameMinimumAdId() {
        String csjGameMinimumAdId = this.csjGameMinimumAdId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return csjGameMinimumAdId;
    }

    public String getCsjMediationAppId() {
        // Remote appId first, local csjMediationAppId second.
        String value = get(csjMediationAppId, StringDecoder.decode(""), APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Returns the step handler reference, or null when none was set.
     */
    public StepHandler<String> getCurrentStepHandle() {
        StepHandler<String> currentStepHandle = this.currentStepHandle;
        for (int i = 0; i < 10; i++) {
        }
        return currentStepHandle;
    }

    /**
     * Returns the controller reference, or null when none was set.
     */
    public PrejudgeNatureChecker getCustomAttributionController() {
        PrejudgeNatureChecker customAttributionController = this.customAttributionController;
        for (int i = 0; i < 10; i++) {
        }
        return customAttributionController;
    }

    /**
     * Returned as stored; no remote override applies.
     */
    public String getDianjoyAppId() {
        String dianjoyAppId = this.dianjoyAppId;
        for (int i = 0; i < 10; i++) {
        }
        return dianjoyAppId;
    }

    /**
     * Returns the creator reference, or null when none was set.
     */
    public ExtraRewardParamCreator getExtraRewardParamCreator() {
        ExtraRewardParamCreator extraRewardParamCreator = this.extraRewardParamCreator;
        for (int i = 0; i < 10; i++) {
        }
        return extraRewardParamCreator;
    }

    /**
     * 0 when the builder never called setFlags.
     */
    public int getFlags() {
        int flags = this.flags;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return flags;
    }

    /**
     * The same list object the builder received, or null.
     */
    public List<String> getForbiddenOaidChannels() {
        List<String> forbiddenOaidChannels = this.forbiddenOaidChannels;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return forbiddenOaidChannels;
    }

    public String getGdtAppId() {
        // Remote appId first, local gdtAppId second.
        String value = get(gdtAppId, StringDecoder.decode(""), APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Returns the handler reference, or null when none was set.
     */
    public AdCoreManager.GotoLoginHandler getGotoLoginHandler() {
        AdCoreManager.GotoLoginHandler gotoLoginHandler = this.gotoLoginHandler;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return gotoLoginHandler;
    }

    public String getHongYiAppId() {
        // Remote appId first, local hongYiAppId second.
        String value = get(hongYiAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    public String getInmobiAppId() {
        // Remote appId first, local inmobiAppId second.
        String value = get(inmobiAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getIqiyiAppId() {
        // Remote appId first, local iqiyiAppId second.
        String value = get(iqiyiAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    public String getKleinAppId() {
        // Remote value first, local kleinAppId second.
        String value = get(kleinAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getKuaiShouAppId() {
        // Remote appId first, local kuaiShouAppId second.
        String value = get(kuaiShouAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returns the checker class object; it is never instantiated here.
     */
    public Class<? extends Matcher2<Runnable>> getLaunchPageChecker() {
        Class<? extends Matcher2<Runnable>> launchPageChecker = this.launchPageChecker;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return launchPageChecker;
    }

    /**
     * Returned as the stored text.
     */
    public String getListenUsageTimeActivityFullName() {
        String listenUsageTimeActivityFullName = this.listenUsageTimeActivityFullName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listenUsageTimeActivityFullName;
    }

    /**
     * Null when the builder never called setLogConfig, since defaultLogConfig() returns null; also
     * null when setLogConfig(null) was called. Callers must handle null.
     */
    public LogConfigE[] getLogConfig() {
        LogConfigE[] logConfig = this.logConfig;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return logConfig;
    }

    /**
     * Exposes the live map, so changes made through it and through setAppKeysByAdSource() affect
     * each other.
     */
    public Map<String, List<String>> getMAppKeys() {
        Map<String, List<String>> mAppKeys = this.mAppKeys;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mAppKeys;
    }

    /**
     * Returns the class object, or null when none was set.
     */
    public Class<? extends Activity> getMainActivityClass() {
        Class<? extends Activity> mainActivityClass = this.mainActivityClass;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mainActivityClass;
    }

    /**
     * -1 when the builder never set a value, from defaultMaxAdCacheMinute().
     */
    public int getMaxAdCacheMinute() {
        int maxAdCacheMinute = this.maxAdCacheMinute;
        for (int i = 0; i < 10; i++) {
        }
        return maxAdCacheMinute;
    }

    public String getMercuryMediaId() {
        // Remote appId first, local mercuryMediaId second.
        String value = get(mercuryMediaId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getMercuryMediaKey() {
        // Uses the APP_KEY selector, so the remote appKey field is read rather than appId.
        String value = get(mercuryMediaKey, StringDecoder.decode(""), APP_KEY);
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    public String getMobTechAppKey() {
        // Uses APP_KEY, so the remote appKey field overrides the local mobtechAppKey.
        String value = get(mobtechAppKey, StringDecoder.decode(""), APP_KEY);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getMobTechAppSecret() {
        // Routed through get(), so a cached remote value can replace the local mobtechAppSecret.
        String value = get(mobtechAppSecret, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    public String getMobvistaAppId() {
        // Remote appId first, local mobvistaAppId second.
        String value = get(mobvistaAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getMobvistaAppKey() {
        // Uses APP_KEY, so the remote appKey field overrides the local mobvistaAppKey.
        String value = get(mobvistaAppKey, StringDecoder.decode(""), APP_KEY);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getMustangAppId() {
        // Ignores this instance's prdid field and asks AdCoreManager for the product id, so the
        // two can differ if AdCoreManager holds another value.
        String value = AdCoreManager.getPrdid();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getMustangAppKey() {
        // Returned as stored; no remote lookup applies.
        String mustangAppKey = this.mustangAppKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
        // Returned as stored; no remote lookup applies.
        String mustangSecurityKey = this.mustangSecurityKey;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mustangSecurityKey;
    }

    public int getNetMode() {
        // 1 when the builder never called setNetMode.
        int netMode = this.netMode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return netMode;
    }

    public String getNotificationContent() {
        // Returned as stored; null unless set.
        String notificationContent = this.notificationContent;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return notificationContent;
    }

    public RemoteViews getNotificationContentView() {
        // The RemoteViews object given to the builder, or null.
        RemoteViews notificationContentView = this.notificationContentView;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return notificationContentView;
    }

    public String getOneWayAppId() {
        // Remote appId first, local oneWayAppId second.
        String value = get(oneWayAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    public String getOppoAppId() {
        // Remote appId first, local oppoAppId second.
        String value = get(oppoAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getPlbAppKey() {
        // Routed through get(), so a cached remote value replaces the local plbAppKey when
        // non-empty.
        String value = get(plbAppKey, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getPolicyPageUrl() {
        // Returned as stored; null unless set.
        String policyPageUrl = this.policyPageUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return policyPageUrl;
    }

    public String getPrdid() {
        // The locally configured product id, which may differ from what getMustangAppId() reports.
        String prdid = this.prdid;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return prdid;
    }

    public List<String> getPrivacyActivityChannel() {
        // The builder's list object, or null.
        List<String> privacyActivityChannel = this.privacyActivityChannel;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return privacyActivityChannel;
    }

    public String getPrivacyCategory() {
        // Returned as stored; null unless set.
        String privacyCategory = this.privacyCategory;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return privacyCategory;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        // The builder's list object, or null.
        List<String> privacyDelayCallbackChannels = this.privacyDelayCallbackChannels;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return privacyDelayCallbackChannels;
    }

    public int getPrivacyDialogStyle() {
        // 0 when never set, from defaultPrivacyDialogStyle().
        int privacyDialogStyle = this.privacyDialogStyle;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return privacyDialogStyle;
    }

    public int getPrivacyMode() {
        // 0 when never set, from defaultPrivacyMode().
        int privacyMode = this.privacyMode;
        for (int i = 0; i < 10; i++) {
        }
        return privacyMode;
    }

    public CompletionCallback getPrivacyPolicyListener() {
        // Reflects any replacement made through the instance setter setPrivacyPolicyListener().
        CompletionCallback privacyPolicyListener = this.privacyPolicyListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return privacyPolicyListener;
    }

    public RequestHeaderHandler getRequestHeaderHandler() {
        // Returns the handler reference, or null.
        RequestHeaderHandler requestHeaderHandler = this.requestHeaderHandler;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return requestHeaderHandler;
    }

    public String getRewardUnit() {
        // Returned as stored; null unless set.
        String rewardUnit = this.rewardUnit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rewardUnit;
    }

    public String getShuMengAppKey() {
        // Null and "" both count as missing, so either one yields the built-in decoded fallback
        // instead of an empty key.
        String value = TextUtils.isEmpty(shuMengAppKey)
                ? StringDecoder.decode("")
                : shuMengAppKey;
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    public String getShumeiAppId() {
        // Returned as stored; no fallback, unlike getShuMengAppKey().
        String shumeiAppId = this.shumeiAppId;
        for (int i = 0; i < 10; i++) {
        }
        return shumeiAppId;
    }

    public AdResultCallback getShumengInitListener() {
        // Returns the listener reference, or null.
        AdResultCallback shumengInitListener = this.shumengInitListener;
        for (int i = 0; i < 10; i++) {
        }
        return shumengInitListener;
    }

    public String getSigmobAppId() {
        // Remote appId first, local sigmobAppId second.
        String value = get(sigmobAppId, StringDecoder.decode(""), APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getSigmobAppKey() {
        // Uses APP_KEY, so the remote appKey field overrides the local sigmobAppKey.
        String value = get(sigmobAppKey, StringDecoder.decode(""), APP_KEY);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getSplashSlogan() {
        // Reads the capitalised SplashSlogan field.
        String splashSlogan = SplashSlogan;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return splashSlogan;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        // Returns the class object; it is never instantiated here.
        Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass = this.thirdPartyStatisticsClass;
        for (int i = 0; i < 10; i++) {
        }
        return thirdPartyStatisticsClass;
    }

    public String getTongWanAppKey() {
        // Routed through get(), so a non-empty remote value replaces the local tongWanAppKey.
        String value = get(tongWanAppKey, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getTuiaAppId() {
        // Remote appId first, local tuiaAppId second.
        String value = get(tuiaAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getTuiaAppKey() {
        // Uses APP_KEY, so the remote appKey field overrides the local tuiaAppKey.
        String value = get(tuiaAppKey, StringDecoder.decode(""), APP_KEY);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getTuiaAppSecret() {
        // Uses APP_SECRET, so the remote appSecret field overrides the local tuiaAppSecret.
        String value = get(tuiaAppSecret, StringDecoder.decode(""), APP_SECRET);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getUMiAppId() {
        // Returned as stored; no remote override applies.
        String uMiAppId = this.uMiAppId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return uMiAppId;
    }

    public String getUMiAppSecret() {
        // Returned as stored; no remote override applies.
        String uMiAppSecret = this.uMiAppSecret;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return uMiAppSecret;
    }

    public String getUmAppKey() {
        // Routed through get(), so a cached remote value can replace the local umAppKey.
        String value = get(umAppKey, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    public String getUmAppSecret() {
        // Routed through get(), so a cached remote value can replace the local umAppSecret.
        String value = get(umAppSecret, StringDecoder.decode(""), APP_KEY);
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    public String getUserIdentify() {
        // Reflects any later call to the instance setter setUserIdentify().
        String userIdentify = this.userIdentify;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userIdentify;
    }

    public String getVivoAppId() {
        // Remote appId first, local vivoAppId second.
        String value = get(vivoAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getVloveplayerApiKey() {
        // Uses APP_KEY, so the remote appKey field overrides the local vloveplayerApiKey.
        String value = get(vloveplayerApiKey, StringDecoder.decode(""), APP_KEY);
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    public String getVloveplayerAppId() {
        // Remote appId first, local vloveplayerAppId second.
        String value = get(vloveplayerAppId, StringDecoder.decode(""), APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getWangMaiAppKey() {
        // Returned as stored; no remote lookup applies.
        String wangMaiAppKey = this.wangMaiAppKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        // Returned as stored; no remote lookup applies.
        String wangMaiApptoken = this.wangMaiApptoken;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return wangMaiApptoken;
    }

    public String getWxAppId() {
        // Returned as stored; no remote lookup applies.
        String wxAppId = this.wxAppId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return wxAppId;
    }

    public String getWxSecret() {
        // Returned as stored; no remote lookup applies.
        String wxSecret = this.wxSecret;
        for (int i = 0; i < 10; i++) {
        }
        return wxSecret;
    }

    public String getXiaomiAppId() {
        // Returned as stored, unlike most other per-source ids.
        String xiaomiAppId = this.xiaomiAppId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return xiaomiAppId;
    }

    public String getXiaomiChannel() {
        // The value set on the builder, or the defaultXiaomiChannel() result when none was set.
        String xiaomiChannel = this.xiaomiChannel;
        for (int i = 0; i < 10; i++) {
        }
        return xiaomiChannel;
    }

    public String getYingyongbaoChannel() {
        // The value set on the builder, or the defaultYingyongbaoChannel() result when none was
        // set.
        String yingyongbaoChannel = this.yingyongbaoChannel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return yingyongbaoChannel;
    }

    public String getYmNovelAppId() {
        // Returned as stored; no remote lookup applies.
        String ymNovelAppId = this.ymNovelAppId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ymNovelAppId;
    }

    public String getkuaiShouAppKey() {
        // Lowercase k in the name; uses APP_KEY, so the remote appKey field overrides the local
        // kuaiShouAppKey.
        String value = get(kuaiShouAppKey, StringDecoder.decode(""), APP_KEY);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getkuaiShouAppWebKey() {
        // Lowercase k in the name; returns the local web key directly, with no remote lookup.
        String kuaiShouAppWebKey = this.kuaiShouAppWebKey;
        for (int i = 0; i < 10; i++) {
        }
        return kuaiShouAppWebKey;
    }

    public boolean isCanShowNotification() {
        // True when never set, from defaultCanShowNotification().
        boolean canShowNotification = this.canShowNotification;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return canShowNotification;
    }

    public boolean isCanWriteLogFile() {
        // False when never set, from defaultCanWriteLogFile().
        boolean canWriteLogFile = this.canWriteLogFile;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return canWriteLogFile;
    }

    public boolean isDebug() {
        // False unless setIsDebug(true) was called; there is no default hook.
        boolean isDebug = this.isDebug;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isDebug;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        // False unless set; there is no default hook.
        boolean enableAdClickStatisticsInstall = this.enableAdClickStatisticsInstall;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return enableAdClickStatisticsInstall;
    }

    public boolean isEnableAidRiskManagement() {
        // False when never set, from defaultEnableAidRiskManagement().
        boolean enableAidRiskManagement = this.enableAidRiskManagement;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return enableAidRiskManagement;
    }

    public boolean isEnableInnerAttribution() {
        // True when never set, from defaultEnableInnerAttribution().
        boolean enableInnerAttribution = this.enableInnerAttribution;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return enableInnerAttribution;
    }

    public boolean isEnableInnerTrack() {
        // False unless set; there is no default hook.
        boolean enableInnerTrack = this.enableInnerTrack;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enableInnerTrack;
    }

    public boolean isEnableLocationAttribution() {
        // False unless set; there is no default hook.
        boolean enableLocationAttribution = this.enableLocationAttribution;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return enableLocationAttribution;
    }

    public boolean isEnableProductId() {
        // False when never set, from defaultEnableProductId().
        boolean enableProductId = this.enableProductId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return enableProductId;
    }

    public boolean isExistsLoginModule() {
        // True when never set, from defaultExistsLoginModule().
        boolean existsLoginModule = this.existsLoginModule;
        for (int i = 0; i < 10; i++) {
        }
        return existsLoginModule;
    }

    public boolean isForceNatureUser() {
        // False when never set, from defaultForceNatureUser().
        boolean forceNatureUser = this.forceNatureUser;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return forceNatureUser;
    }

    public boolean isNeedInitOaid() {
        // False unless set; there is no default hook.
        boolean needInitOaid = this.needInitOaid;
        for (int i = 0; i < 10; i++) {
        }
        return needInitOaid;
    }

    public boolean isNeedRequestIMEI() {
        // False unless set; there is no default hook.
        boolean needRequestIMEI = this.needRequestIMEI;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return needRequestIMEI;
    }

    public boolean isSpecialHuaweiOaid() {
        // False unless set; there is no default hook.
        boolean specialHuaweiOaid = this.specialHuaweiOaid;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return specialHuaweiOaid;
    }

    public boolean isSupportGroupPackages() {
        // False when never set, from defaultSupportGroupPackages().
        boolean supportGroupPackages = this.supportGroupPackages;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return supportGroupPackages;
    }

    public boolean isUseLocalAndroid() {
        // False unless set; there is no default hook.
        boolean useLocalAndroid = this.useLocalAndroid;
        for (int i = 0; i < 10; i++) {
        }
        return useLocalAndroid;
    }

    /**
     * False when never set, from defaultUseTTCustomImei().
     */
    @Deprecated
    public boolean isUseTTCustomImei() {
        boolean useTTCustomImei = this.useTTCustomImei;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return useTTCustomImei;
    }

    /**
     * Used by build() only when setForceNatureUser was never called; the result is always false.
     */
    private static boolean defaultForceNatureUser() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * Used by build() only when setCanWriteLogFile was never called; the result is always false.
     */
    private static boolean defaultCanWriteLogFile() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * Used by build() only when setMaxAdCacheMinute was never called; -1 is the unset marker,
     * distinct from any explicit 0.
     */
    private static int defaultMaxAdCacheMinute() {
        for (int i = 0; i < 10; i++) {
        }
        return -1;
    }

    /**
     * Used by build() only when setSupportGroupPackages was never called; the result is always
     * false.
     */
    private static boolean defaultSupportGroupPackages() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * Used by build() only when setEnableProductId was never called; the result is always false.
     */
    private static boolean defaultEnableProductId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * Used by build() only when setEnableAidRiskManagement was never called; the result is always
     * false.
     */
    private static boolean defaultEnableAidRiskManagement() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Used by build() only when setEnableInnerAttribution was never called; the result is true, so
     * inner attribution is on by default.
     */
    private static boolean defaultEnableInnerAttribution() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Used by build() only when setPrivacyDialogStyle was never called; the style is 0.
     */
    private static int defaultPrivacyDialogStyle() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 0;
    }

    /**
     * Used by build() only when setLogConfig was never called; null means no log configuration
     * array, so getLogConfig() callers must expect null.
     */
    private static LogConfigE[] defaultLogConfig() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Used by build() only when setPrivacyMode was never called; the mode is 0.
     */
    private static int defaultPrivacyMode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * Used by build() only when setExistsLoginModule was never called; the result is true.
     */
    private static boolean defaultExistsLoginModule() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * A new HashMap on each call, so two objects built without setMAppKeys never share a key map,
     * and setAppKeysByAdSource() works on them without a null check.
     */
    private static Map<String, List<String>> defaultMAppKeys() {
        Map<String, List<String>> hashMap = new HashMap<>();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hashMap;
    }

    /**
     * Used by build() only when setXiaomiChannel was never called; the channel comes from a
     * decoded built-in string.
     */
    private static String defaultXiaomiChannel() {
        String channel = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return channel;
    }

    /**
     * Used by build() only when setYingyongbaoChannel was never called; the channel comes from a
     * decoded built-in string.
     */
    private static String defaultYingyongbaoChannel() {
        String channel = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return channel;
    }

    /**
     * Used by build() only when setNetMode was never called; the mode is 1.
     */
    private static int defaultNetMode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 1;
    }

    /**
     * Used by build() only when setCanShowNotification was never called; the result is true.
     */
    private static boolean defaultCanShowNotification() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * Used by build() only when setUseTTCustomImei was never called; the result is false.
     */
    private static boolean defaultUseTTCustomImei() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * Mutable, chainable collector for every SceneAdParams value. Fields that have a default hook
     * pair with a *Set flag; all other fields stay at Java defaults (null, false, 0) when their
     * setter is never called. A Builder can be reused: each build() call creates a new
     * SceneAdParams from the current state.
     */
    public static class Builder {
        private int netMode;
        // 以下 *Set 标记表示对应字段是否被显式设置，未设置时在 build() 中使用默认值
        private boolean netModeSet;
        private boolean isDebug;
        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        private String policyPageUrl;
        private String agreementPageUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        private String rewardUnit;
        private AdCoreManager.GotoLoginHandler gotoLoginHandler;
        private RequestHeaderHandler requestHeaderHandler;
        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;
        private String tuiaAppId;
        private String tuiaAppKey;
        private String tuiaAppSecret;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        private boolean needInitOaid;
        private boolean specialHuaweiOaid;
        private String yingyongbaoChannel;
        /**
         * Set to true by setYingyongbaoChannel; it decides whether build() calls
         * defaultYingyongbaoChannel().
         */
        private boolean yingyongbaoChannelSet;
        private String xiaomiChannel;
        /**
         * Set to true by setXiaomiChannel; it decides whether build() calls
         * defaultXiaomiChannel().
         */
        private boolean xiaomiChannelSet;
        private List<String> forbiddenOaidChannels;
        private List<String> privacyDelayCallbackChannels;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        private String SplashSlogan;
        private boolean enableInnerAttribution;
        /**
         * Set to true by setEnableInnerAttribution; without it, build() would store true from the
         * default.
         */
        private boolean enableInnerAttributionSet;
        private boolean enableLocationAttribution;
        private boolean forceNatureUser;
        /**
         * Set to true by setForceNatureUser.
         */
        private boolean forceNatureUserSet;
        private String wangMaiAppKey;
        private String wangMaiApptoken;
        private boolean useTTCustomImei;
        /**
         * Set to true by setUseTTCustomImei.
         */
        private boolean useTTCustomImeiSet;
        private String notificationContent;
        private boolean canShowNotification;
        /**
         * Set to true by setCanShowNotification; without it, build() stores true.
         */
        private boolean canShowNotificationSet;
        private String shuMengAppKey;
        private String shumeiAppId;
        private String csjGameAppId;
        private String csjGameMinimumAdId;
        private RemoteViews notificationContentView;
        private boolean useLocalAndroid;
        private boolean canWriteLogFile;
        /**
         * Set to true by setCanWriteLogFile.
         */
        private boolean canWriteLogFileSet;
        private int maxAdCacheMinute;
        /**
         * Set to true by setMaxAdCacheMinute; without it, build() stores -1 rather than this
         * field's Java default of 0.
         */
        private boolean maxAdCacheMinuteSet;
        private boolean supportGroupPackages;
        /**
         * Set to true by setSupportGroupPackages.
         */
        private boolean supportGroupPackagesSet;
        private boolean enableProductId;
        /**
         * Set to true by setEnableProductId.
         */
        private boolean enableProductIdSet;
        private String listenUsageTimeActivityFullName;
        private boolean enableAidRiskManagement;
        /**
         * Set to true by setEnableAidRiskManagement.
         */
        private boolean enableAidRiskManagementSet;
        private int flags;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private StepHandler<String> currentStepHandle;
        private AuditModeHandler<Boolean> auditModeHandler;
        private AdResultCallback shumengInitListener;
        private AidListener aidListener;
        private CompletionCallback privacyPolicyListener;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends Matcher2<Runnable>> launchPageChecker;
        private PrejudgeNatureChecker customAttributionController;
        private String companyName;
        private String privacyCategory;
        private LogConfigE[] logConfig;
        /**
         * Set to true by setLogConfig, even when the array passed is null.
         */
        private boolean logConfigSet;
        private boolean enableAdClickStatisticsInstall;
        private int privacyMode;
        /**
         * Set to true by setPrivacyMode.
         */
        private boolean privacyModeSet;
        private List<String> privacyActivityChannel;
        private int privacyDialogStyle;
        /**
         * Set to true by setPrivacyDialogStyle.
         */
        private boolean privacyDialogStyleSet;
        private ExtraRewardParamCreator extraRewardParamCreator;
        private boolean existsLoginModule;
        /**
         * Set to true by setExistsLoginModule; without it, build() stores true.
         */
        private boolean existsLoginModuleSet;
        private Map<String, List<String>> mAppKeys;
        /**
         * Set to true by setMAppKeys, even for a null map, in which case build() passes null
         * instead of a fresh HashMap.
         */
        private boolean mAppKeysSet;

        /**
         * Package-private, so outside this package a Builder comes only from
         * SceneAdParams.builder() or toBuilder().
         */
        Builder() {
        }

        public Builder setAppPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setInmobiAppId(String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * Also raises xiaomiChannelSet, so a later build() keeps this value, null included,
         * instead of the default channel.
         */
        public Builder setXiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            xiaomiChannelSet = true;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setAgreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Writes the capitalised SplashSlogan field that build() forwards to the constructor.
         */
        public Builder setSplashSlogan(String splashSlogan) {
            SplashSlogan = splashSlogan;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setBeforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setEnableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setWangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setKleinAppId(String kleinAppId) {
            this.kleinAppId = kleinAppId;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setUmAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setMustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Raises forceNatureUserSet, so build() keeps this value rather than the false default.
         */
        public Builder setForceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            forceNatureUserSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Keeps the caller's map reference and raises mAppKeysSet. Passing null gives the built
         * object a null key map, and its setAppKeysByAdSource() then throws NullPointerException.
         */
        public Builder setMAppKeys(Map<String, List<String>> mAppKeys) {
            this.mAppKeys = mAppKeys;
            mAppKeysSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setCsjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setXiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setPrdid(String prdid) {
            this.prdid = prdid;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setCompanyName(String companyName) {
            this.companyName = companyName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setKuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Raises canShowNotificationSet; calling setCanShowNotification(false) is the only way to
         * get false, since the default is true.
         */
        public Builder setCanShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            canShowNotificationSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Raises supportGroupPackagesSet so the value survives build().
         */
        public Builder setSupportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            supportGroupPackagesSet = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setVloveplayerApiKey(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setCurrentStepHandle(StepHandler<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setSigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setMobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setNeedInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setPolicyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setMercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setLaunchPageChecker(Class<? extends Matcher2<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setMobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setMainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setBQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setMercuryMediaKey(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Raises yingyongbaoChannelSet, so build() keeps this value, null included, rather than
         * the default channel.
         */
        public Builder setYingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            yingyongbaoChannelSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Raises useTTCustomImeiSet; toBuilder() calls this setter too, so rebuilt objects keep
         * their copied value.
         */
        @Deprecated
        public Builder setUseTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            useTTCustomImeiSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setUserIdentify(String userIdentify) {
            this.userIdentify = userIdentify;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setPrivacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setActivityChannel(String activityChannel) {
            this.activityChannel = activityChannel;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setPlbAppKey(String plbAppKey) {
            this.plbAppKey = plbAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises existsLoginModuleSet; setExistsLoginModule(false) is needed to get false, since
         * the default is true.
         */
        public Builder setExistsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            existsLoginModuleSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Raises privacyDialogStyleSet so an explicit style, including 0, is kept.
         */
        public Builder setPrivacyDialogStyle(int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            privacyDialogStyleSet = true;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setVivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setCsjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setTongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setBaiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setTuiaAppId(String tuiaAppId) {
            this.tuiaAppId = tuiaAppId;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setRequestHeaderHandler(RequestHeaderHandler requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setIqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setEnableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setTuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setCsjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setPrivacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setPrivacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setExtraRewardParamCreator(ExtraRewardParamCreator extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setAuditModeHandler(AuditModeHandler<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setListenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setMobTechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setCustomAttributionController(PrejudgeNatureChecker customAttributionController) {
            this.customAttributionController = customAttributionController;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setDianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setShumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setOppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setKuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setAidListener(AidListener aidListener) {
            this.aidListener = aidListener;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setKuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setNeedRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setUseLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setShumengInitListener(AdResultCallback shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises canWriteLogFileSet so the value survives build().
         */
        public Builder setCanWriteLogFile(boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            canWriteLogFileSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises netModeSet, so build() keeps even 0 rather than replacing it with 1.
         */
        public Builder setNetMode(int netMode) {
            this.netMode = netMode;
            netModeSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setPrivacyPolicyListener(CompletionCallback privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setBingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setSpecialHuaweiOaid(boolean specialHuaweiOaid) {
            this.specialHuaweiOaid = specialHuaweiOaid;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setUMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setTuiaAppSecret(String tuiaAppSecret) {
            this.tuiaAppSecret = tuiaAppSecret;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setGotoLoginHandler(AdCoreManager.GotoLoginHandler gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setUMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setHongYiAppId(String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setMobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setNotificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setForbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setWxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Resolves each field that has a default hook, then calls the constructor; every other
         * field is passed as currently held. For example, new Builder().build() yields netMode 1,
         * canShowNotification true, maxAdCacheMinute -1, existsLoginModule true and an empty key
         * map, while isDebug is false and flags is 0.
         */
        public SceneAdParams build() {
            // Each line picks the default when its *Set flag is false, e.g. a builder that only
            // called setMaxAdCacheMinute(5) gets maxAdCacheMinute 5 but netMode 1.
            int netMode = !netModeSet ? SceneAdParams.defaultNetMode() : this.netMode;
            String yingyongbaoChannel = !yingyongbaoChannelSet ? SceneAdParams.defaultYingyongbaoChannel() : this.yingyongbaoChannel;
            String xiaomiChannel = !xiaomiChannelSet ? SceneAdParams.defaultXiaomiChannel() : this.xiaomiChannel;
            boolean enableInnerAttribution = !enableInnerAttributionSet ? SceneAdParams.defaultEnableInnerAttribution() : this.enableInnerAttribution;
            boolean forceNatureUser = !forceNatureUserSet ? SceneAdParams.defaultForceNatureUser() : this.forceNatureUser;
            boolean useTTCustomImei = !useTTCustomImeiSet ? SceneAdParams.defaultUseTTCustomImei() : this.useTTCustomImei;
            boolean canShowNotification = !canShowNotificationSet ? SceneAdParams.defaultCanShowNotification() : this.canShowNotification;
            boolean canWriteLogFile = !canWriteLogFileSet ? SceneAdParams.defaultCanWriteLogFile() : this.canWriteLogFile;
            int maxAdCacheMinute = !maxAdCacheMinuteSet ? SceneAdParams.defaultMaxAdCacheMinute() : this.maxAdCacheMinute;
            boolean supportGroupPackages = !supportGroupPackagesSet ? SceneAdParams.defaultSupportGroupPackages() : this.supportGroupPackages;
            boolean enableProductId = !enableProductIdSet ? SceneAdParams.defaultEnableProductId() : this.enableProductId;
            boolean enableAidRiskManagement = !enableAidRiskManagementSet ? SceneAdParams.defaultEnableAidRiskManagement() : this.enableAidRiskManagement;
            LogConfigE[] logConfig = !logConfigSet ? SceneAdParams.defaultLogConfig() : this.logConfig;
            int privacyMode = !privacyModeSet ? SceneAdParams.defaultPrivacyMode() : this.privacyMode;
            int privacyDialogStyle = !privacyDialogStyleSet ? SceneAdParams.defaultPrivacyDialogStyle() : this.privacyDialogStyle;
            boolean existsLoginModule = !existsLoginModuleSet ? SceneAdParams.defaultExistsLoginModule() : this.existsLoginModule;
            // The default map is created at this point, so each build() without setMAppKeys gets
            // its own empty HashMap; with setMAppKeys, every object built from this builder shares
            // the one map.
            Map<String, List<String>> mAppKeys = !mAppKeysSet ? SceneAdParams.defaultMAppKeys() : this.mAppKeys;
            // Arguments follow the constructor's parameter order, with the resolved locals
            // replacing their raw fields; a wrong position here compiles whenever the neighbouring
            // types match.
            SceneAdParams params = new SceneAdParams(netMode, isDebug, xiaomiAppId, gdtAppId, csjAppId,
                    csjMediationAppId, ymNovelAppId, baiduAppId, uMiAppId, uMiAppSecret, dianjoyAppId,
                    mercuryMediaId, mercuryMediaKey, oneWayAppId, prdid, policyPageUrl, agreementPageUrl, channel,
                    activityChannel, userIdentify, appName, appPackageName, appVersion, appVersionCode,
                    appPversionCode, wxAppId, wxSecret, bQGameAppid, bQGameAppHost, rewardUnit, gotoLoginHandler,
                    requestHeaderHandler, mobvistaAppId, mobvistaAppKey, bingomobiAppId, tuiaAppId, tuiaAppKey,
                    tuiaAppSecret, tongWanAppKey, kuaiShouAppId, kuaiShouAppKey, kuaiShouAppWebKey, hongYiAppId,
                    sigmobAppId, sigmobAppKey, adTalkAppKey, vloveplayerAppId, vloveplayerApiKey, kleinAppId,
                    plbAppKey, umAppKey, umAppSecret, inmobiAppId, iqiyiAppId, mobtechAppKey, mobtechAppSecret,
                    needInitOaid, specialHuaweiOaid, yingyongbaoChannel, xiaomiChannel, forbiddenOaidChannels,
                    privacyDelayCallbackChannels, needRequestIMEI, enableInnerTrack, mustangAppKey,
                    mustangSecurityKey, oppoAppId, vivoAppId, SplashSlogan, enableInnerAttribution,
                    enableLocationAttribution, forceNatureUser, wangMaiAppKey, wangMaiApptoken, useTTCustomImei,
                    notificationContent, canShowNotification, shuMengAppKey, shumeiAppId, csjGameAppId,
                    csjGameMinimumAdId, notificationContentView, useLocalAndroid, canWriteLogFile, maxAdCacheMinute,
                    supportGroupPackages, enableProductId, listenUsageTimeActivityFullName, enableAidRiskManagement,
                    flags, thirdPartyStatisticsClass, beforeLogoutHint, currentStepHandle, auditModeHandler,
                    shumengInitListener, aidListener, privacyPolicyListener, mainActivityClass, launchPageChecker,
                    customAttributionController, companyName, privacyCategory, logConfig,
                    enableAdClickStatisticsInstall, privacyMode, privacyActivityChannel, privacyDialogStyle,
                    extraRewardParamCreator, existsLoginModule, mAppKeys);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return params;
        }

        public Builder setEnableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setSigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setOneWayAppId(String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setAdTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setRewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setBQGameAppid(String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * Raises enableProductIdSet so the value survives build().
         */
        public Builder setEnableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            enableProductIdSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setYmNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setWangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Raises enableAidRiskManagementSet so the value survives build().
         */
        public Builder setEnableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            enableAidRiskManagementSet = true;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * Raises enableInnerAttributionSet; setEnableInnerAttribution(false) is needed to turn it
         * off, since the default is true.
         */
        public Builder setEnableInnerAttribution(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            enableInnerAttributionSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises privacyModeSet so an explicit mode, including 0, is kept.
         */
        public Builder setPrivacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            privacyModeSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Raises maxAdCacheMinuteSet, so build() stores this value, e.g. 0, instead of the -1
         * default.
         */
        public Builder setMaxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            maxAdCacheMinuteSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setMustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setVloveplayerAppId(String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Raises logConfigSet even for null; the built object then holds null, the same as the
         * default.
         */
        public Builder setLogConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            logConfigSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setUmAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setIsDebug(boolean isDebug) {
            this.isDebug = isDebug;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setShuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        @Override
        public String toString() {
            // Lists the builder's raw fields in declaration order, separated by decoded labels,
            // and reads them as held by the builder, not as build() would resolve them: an unset
            // netMode prints 0 although build() would store 1. The LogConfigE array goes through
            // Arrays.deepToString so its elements are printed, not an array identity string; a
            // null array prints as null.
            return new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(netMode).append(StringDecoder.decode("")).append(isDebug)
                    .append(StringDecoder.decode("")).append(xiaomiAppId)
                    .append(StringDecoder.decode("")).append(gdtAppId)
                    .append(StringDecoder.decode("")).append(csjAppId)
                    .append(StringDecoder.decode("")).append(csjMediationAppId)
                    .append(StringDecoder.decode("")).append(ymNovelAppId)
                    .append(StringDecoder.decode("")).append(baiduAppId)
                    .append(StringDecoder.decode("")).append(uMiAppId)
                    .append(StringDecoder.decode("")).append(uMiAppSecret)
                    .append(StringDecoder.decode("")).append(dianjoyAppId)
                    .append(StringDecoder.decode("")).append(mercuryMediaId)
                    .append(StringDecoder.decode("")).append(mercuryMediaKey)
                    .append(StringDecoder.decode("")).append(oneWayAppId)
                    .append(StringDecoder.decode("")).append(prdid)
                    .append(StringDecoder.decode("")).append(policyPageUrl)
                    .append(StringDecoder.decode("")).append(agreementPageUrl)
                    .append(StringDecoder.decode("")).append(channel)
                    .append(StringDecoder.decode("")).append(activityChannel)
                    .append(StringDecoder.decode("")).append(userIdentify)
                    .append(StringDecoder.decode("")).append(appName)
                    .append(StringDecoder.decode("")).append(appPackageName)
                    .append(StringDecoder.decode("")).append(appVersion)
                    .append(StringDecoder.decode("")).append(appVersionCode)
                    .append(StringDecoder.decode("")).append(appPversionCode)
                    .append(StringDecoder.decode("")).append(wxAppId)
                    .append(StringDecoder.decode("")).append(wxSecret)
                    .append(StringDecoder.decode("")).append(bQGameAppid)
                    .append(StringDecoder.decode("")).append(bQGameAppHost)
                    .append(StringDecoder.decode("")).append(rewardUnit)
                    .append(StringDecoder.decode("")).append(gotoLoginHandler)
                    .append(StringDecoder.decode("")).append(requestHeaderHandler)
                    .append(StringDecoder.decode("")).append(mobvistaAppId)
                    .append(StringDecoder.decode("")).append(mobvistaAppKey)
                    .append(StringDecoder.decode("")).append(bingomobiAppId)
                    .append(StringDecoder.decode("")).append(tuiaAppId)
                    .append(StringDecoder.decode("")).append(tuiaAppKey)
                    .append(StringDecoder.decode("")).append(tuiaAppSecret)
                    .append(StringDecoder.decode("")).append(tongWanAppKey)
                    .append(StringDecoder.decode("")).append(kuaiShouAppId)
                    .append(StringDecoder.decode("")).append(kuaiShouAppKey)
                    .append(StringDecoder.decode("")).append(kuaiShouAppWebKey)
                    .append(StringDecoder.decode("")).append(hongYiAppId)
                    .append(StringDecoder.decode("")).append(sigmobAppId)
                    .append(StringDecoder.decode("")).append(sigmobAppKey)
                    .append(StringDecoder.decode("")).append(adTalkAppKey)
                    .append(StringDecoder.decode("")).append(vloveplayerAppId)
                    .append(StringDecoder.decode("")).append(vloveplayerApiKey)
                    .append(StringDecoder.decode("")).append(kleinAppId)
                    .append(StringDecoder.decode("")).append(plbAppKey)
                    .append(StringDecoder.decode("")).append(umAppKey)
                    .append(StringDecoder.decode("")).append(umAppSecret)
                    .append(StringDecoder.decode("")).append(inmobiAppId)
                    .append(StringDecoder.decode("")).append(iqiyiAppId)
                    .append(StringDecoder.decode("")).append(mobtechAppKey)
                    .append(StringDecoder.decode("")).append(mobtechAppSecret)
                    .append(StringDecoder.decode("")).append(needInitOaid)
                    .append(StringDecoder.decode("")).append(specialHuaweiOaid)
                    .append(StringDecoder.decode("")).append(yingyongbaoChannel)
                    .append(StringDecoder.decode("")).append(xiaomiChannel)
                    .append(StringDecoder.decode("")).append(forbiddenOaidChannels)
                    .append(StringDecoder.decode("")).append(privacyDelayCallbackChannels)
                    .append(StringDecoder.decode("")).append(needRequestIMEI)
                    .append(StringDecoder.decode("")).append(enableInnerTrack)
                    .append(StringDecoder.decode("")).append(mustangAppKey)
                    .append(StringDecoder.decode("")).append(mustangSecurityKey)
                    .append(StringDecoder.decode("")).append(oppoAppId)
                    .append(StringDecoder.decode("")).append(vivoAppId)
                    .append(StringDecoder.decode("")).append(SplashSlogan)
                    .append(StringDecoder.decode("")).append(enableInnerAttribution)
                    .append(StringDecoder.decode("")).append(enableLocationAttribution)
                    .append(StringDecoder.decode("")).append(forceNatureUser)
                    .append(StringDecoder.decode("")).append(wangMaiAppKey)
                    .append(StringDecoder.decode("")).append(wangMaiApptoken)
                    .append(StringDecoder.decode("")).append(useTTCustomImei)
                    .append(StringDecoder.decode("")).append(notificationContent)
                    .append(StringDecoder.decode("")).append(canShowNotification)
                    .append(StringDecoder.decode("")).append(shuMengAppKey)
                    .append(StringDecoder.decode("")).append(shumeiAppId)
                    .append(StringDecoder.decode("")).append(csjGameAppId)
                    .append(StringDecoder.decode("")).append(csjGameMinimumAdId)
                    .append(StringDecoder.decode("")).append(notificationContentView)
                    .append(StringDecoder.decode("")).append(useLocalAndroid)
                    .append(StringDecoder.decode("")).append(canWriteLogFile)
                    .append(StringDecoder.decode("")).append(maxAdCacheMinute)
                    .append(StringDecoder.decode("")).append(supportGroupPackages)
                    .append(StringDecoder.decode("")).append(enableProductId)
                    .append(StringDecoder.decode("")).append(listenUsageTimeActivityFullName)
                    .append(StringDecoder.decode("")).append(enableAidRiskManagement)
                    .append(StringDecoder.decode("")).append(flags)
                    .append(StringDecoder.decode("")).append(thirdPartyStatisticsClass)
                    .append(StringDecoder.decode("")).append(beforeLogoutHint)
                    .append(StringDecoder.decode("")).append(currentStepHandle)
                    .append(StringDecoder.decode("")).append(auditModeHandler)
                    .append(StringDecoder.decode("")).append(shumengInitListener)
                    .append(StringDecoder.decode("")).append(aidListener)
                    .append(StringDecoder.decode("")).append(privacyPolicyListener)
                    .append(StringDecoder.decode("")).append(mainActivityClass)
                    .append(StringDecoder.decode("")).append(launchPageChecker)
                    .append(StringDecoder.decode("")).append(customAttributionController)
                    .append(StringDecoder.decode("")).append(companyName)
                    .append(StringDecoder.decode("")).append(privacyCategory)
                    .append(StringDecoder.decode("")).append(Arrays.deepToString(logConfig))
                    .append(StringDecoder.decode("")).append(enableAdClickStatisticsInstall)
                    .append(StringDecoder.decode("")).append(privacyMode)
                    .append(StringDecoder.decode("")).append(privacyActivityChannel)
                    .append(StringDecoder.decode("")).append(privacyDialogStyle)
                    .append(StringDecoder.decode("")).append(extraRewardParamCreator)
                    .append(StringDecoder.decode("")).append(existsLoginModule)
                    .append(StringDecoder.decode("")).append(mAppKeys).append(StringDecoder.decode(""))
                    .toString();
        }
    }
}
