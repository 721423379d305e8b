/*
 * Central static entry point of an Android ad SDK that keeps process-wide state (application,
 * scene parameters, device ids, init flags) and exposes login, channel, reporting and activation
 * calls. init() is the lightweight path: it sets up shared components and marks started. initSdk()
 * is the full path: it runs once, sets up the Shumeng device id, config, risk checks and
 * background work, then flips sdkInitialized. Many calls return early or throw until one of these
 * has run. A two-slot latch links the Shumeng cdid callback and the ad-head login, so that a
 * background task can upload a changed cdid once both finish or 20 seconds pass.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import cn.shuzilm.core.Main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.xm.ark.adcore.ad.controller.AdStatsReporter;
import com.xm.ark.adcore.ad.loader.AdPreloader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.core.managers.AdCacheController;
import com.xm.ark.adcore.core.managers.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.IProcess;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.adcore.utils.ap.InstallTimeStore;
import com.xm.ark.adcore.utils.common.MultiCompletionLatch;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.sdk.SceneStatusUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.DebugPermissionHelper;
import com.xm.ark.debug.PropertyStore;
import com.xm.ark.deviceActivate.AttributionState;
import com.xm.ark.deviceActivate.DeviceActivateListener;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.PrejudgeListener;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xm.ark.deviceActivate.operation.OperationCallback;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.xm.ark.privacyAgreement.ChannelChecker;
import com.xm.ark.privacyAgreement.PrivacyAgreementCache;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.xm.ark.sensorsdata.SensorsLifecycleTracker;
import com.xm.ark.sensorsdata.SensorsTracker;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.standard.PermissionRequestManager;
import com.xm.ark.standard.StandardStatus;
import com.xm.ark.statistics.StatisticsReporter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPreloadManager;
import com.xm.ark.channel.library.ChannelReader;
import unnamed.DebugFlags;
import unnamed.DeviceIdManager;
import unnamed.WebMessageEvent;
import unnamed.FraudDetector;
import unnamed.InstallTracker;
import unnamed.KeyValuePair;
import unnamed.MediaStoreWatcher;
import unnamed.ProcessInitializer;
import unnamed.StatsReporter;
import unnamed.TextEncryptor;
import unnamed.UserIdChangeEvent;

/**
 * <p>
 * 描述：SDK 入口管理类，负责初始化以及设备、渠道、用户等信息的管理
 */
public class AdCoreManager {
    /**
     * Set by init, initSdk and startDeviceActivation, so the last caller wins; getAppContext falls
     * back to Utils.getApp() while this is still null.
     */
    private static Application appContext;
    /**
     * True after init() has run initSdkComponents; initSdk checks it to avoid building those
     * components twice, then resets it to false once the full init is done.
     */
    private static boolean started;
    private static boolean loggedIn;
    private static AdPlaceholder pendingCallback;
    private static IWxLoginCallback wxLoginCallback;
    private static IWxCallback wxCallback;
    private static AidRiskController userSession;
    private static String processName;
    /**
     * One shared instance holds oaid, device id and cdid; the setters below change it in place and
     * return it so callers can chain calls.
     */
    private static MdidInfo mdidInfo = new MdidInfo();
    private static String channelOverride;
    /**
     * Holds an activity channel given before initSdk finished; only the latest value survives, and
     * flushPendingChannel applies it once initialization completes.
     */
    private static String pendingChannel = null;
    /**
     * Null until init or initSdk runs; getters that guard for null return defaults, while the
     * others dereference it directly and so require one of the init methods first.
     */
    private static SceneAdParams sceneParams;
    private static boolean sdkInitialized;
    /**
     * Two-slot completion latch: the Shumeng queryID callback counts down slot 2 and a successful
     * ad-head login counts down slot 1; the cdid upload task waits on it.
     */
    private static final MultiCompletionLatch initLatch = new MultiCompletionLatch(2);

    public static LogoutUiStyle getLogoutUiStyle() {
        // With no params, or when the host has its own login module, the default logout style is
        // used; only a non-null params without a login module gets InfoClear.
        return sceneParams == null || sceneParams.isExistsLoginModule() ? LogoutUiStyle.Default : LogoutUiStyle.InfoClear;
    }

    public static String getProcessName() {
        return loadProcessName(appContext);
    }

    /**
     * Caches the name of the current process on first use, so later calls skip the lookup; an
     * empty result is looked up again on the next call.
     */
    public static String loadProcessName(Context context) {
        if (TextUtils.isEmpty(processName)) {
            processName = AppUtils.getCurProcessName(context);
        }
        return processName;
    }

    public static String getChannelName() {
        return getChannel(appContext);
    }

    public static void setLogEnabled(boolean enable) {
        AuditModeController.getInstance().applyAuditState(enable);
    }

    /**
     * The setters below write into the shared MdidInfo instance and return it, so a caller can
     * chain several setters on the result.
     */
    public static MdidInfo setOaid(String oaid) {
        mdidInfo.setOaid(oaid);
        return mdidInfo;
    }

    public static MdidInfo setDeviceid(String deviceid) {
        mdidInfo.setDeviceid(deviceid);
        return mdidInfo;
    }

    public static MdidInfo updateCdid(String cdid) {
        mdidInfo.setCdid(cdid);
        return mdidInfo;
    }

    public static String signRequest(@NonNull String content) {
        return EncodeUtils.signRequestBody(content);
    }

    /**
     * Before any init call has stored the application, this falls back to the utility library's
     * global application instance rather than returning null.
     */
    public static Application getAppContext() {
        if (appContext == null) {
            return Utils.getApp();
        }
        return appContext;
    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static AdPlaceholder getPendingCallback() {
        return pendingCallback;
    }

    public static boolean checkPendingCallback() {
        if (pendingCallback != null) {
            throw new NullPointerException();
        }
        return false;
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static void aliLogin(Activity act, final IAliCallback aliCallback) {
        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(act, true, aliCallback);
    }

    public static void wxLogin(Context context, IWxCallback callback) {
        IWeChatService weChatService = ModuleService.getService(IWeChatService.class);
        weChatService.callWxLoginAuthorize(context, 1, callback);
    }

    public static void setChannelOverride(String value) {
        channelOverride = value;
    }

    public static String getChannelOverride() {
        return channelOverride;
    }

    /**
     * Does nothing unless the SDK is started (init) or fully initialized (initSdk); only then does
     * it open the debug permission request for this activity.
     */
    public static void showPermissionDialog(Activity activity) {
        if (!isStarted() && !isSdkInitialized()) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }
        new DebugPermissionHelper(activity).requestDebugPermission();
    }

    /**
     * Net mode 1 is the value used when no params are set, so this is false before init and true
     * for any other configured mode.
     */
    public static boolean isNetModeEnabled() {
        return getNetMode() != 1;
    }

    public static int getNetMode() {
        return sceneParams == null ? 1 : sceneParams.getNetMode();
    }

    public static boolean isDebug() {
        if (sceneParams == null) {
            return false;
        }
        return sceneParams.isDebug();
    }

    /**
     * Channel is chosen in order: the params channel, then in debug mode a stored property that
     * overrides it when present, then the channel read from the APK when still empty, and finally
     * a fixed default. A null context skips the property and APK steps entirely.
     */
    public static String getChannel(Context context) {
        String channel = null;
        if (sceneParams != null) {
            channel = sceneParams.getChannel();
        }
        if (context != null) {
            if (isDebug()) {
                String value = PropertyStore.getInstance().getProperty(com.obraren.step_obraren.StringDecoder.decode(""), null);
                if (value != null) {
                    channel = value;
                }
            }
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReader.getChannel(context);
            }
        }
        if (TextUtils.isEmpty(channel)) {
            channel = com.obraren.step_obraren.StringDecoder.decode("");
        }
        return channel;
    }

    /**
     * Prefers the device id set through setDeviceid; when that is empty it uses the Android ID of
     * the device.
     */
    public static String getDeviceId(Context context) {
        String oaid = AdCoreManager.getMdidInfo().getDeviceid();
        if (TextUtils.isEmpty(oaid)) {
            oaid = Machine.getAndroidId(context);
        }
        return oaid;
    }

    public static Activity getCurrentActivity() {
        return ActivityLifecycleTracker.getCurrentActivity();
    }

    public static String getActivityChannel() {
        if (sceneParams != null) {
            return sceneParams.getActivityChannel();
        } else {
            return "";
        }
    }

    /**
     * Before initSdk completes, the channel is only buffered and applied later. After that, an
     * empty channel is ignored, while a non-empty one updates the params and is reported through
     * AdStatsReporter.
     */
    public static void applyActivityChannel(String channel) {
        if (!sdkInitialized) {
            pendingChannel = channel;
            return;
        }
        checkInitialized();
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        if (sceneParams != null) {
            sceneParams.setActivityChannel(channel);
        }
        AdStatsReporter.getInstance(appContext).reportEvent(channel);
    }

    /**
     * Runs at the end of initSdk, after sdkInitialized is true, so applyActivityChannel takes the
     * apply branch instead of buffering the value again; the buffer is cleared afterwards.
     */
    private static void flushPendingChannel() {
        if (!TextUtils.isEmpty(pendingChannel)) {
            applyActivityChannel(pendingChannel);
            pendingChannel = null;
        }
    }

    /**
     * Throws if initSdk has not finished. A UserIdChangeEvent is posted only when the id really
     * changes; TextUtils.equals treats two nulls as equal, so setting null over null posts
     * nothing.
     */
    public static void setUserIdentify(String userId) {
        checkInitialized();
        String oldUserId = sceneParams.getUserIdentify();
        sceneParams.setUserIdentify(userId);
        if (!TextUtils.equals(oldUserId, userId)) {
            EventBus.getDefault().post(new UserIdChangeEvent(1, userId));
        }
    }

    /**
     * These user-identity getters read sceneParams without a null check, so they need init or
     * initSdk to have stored params first.
     */
    public static String getWxAppId() {
        return sceneParams.getWxAppId();
    }

    public static String getUserIdentify() {
        return sceneParams.getUserIdentify();
    }

    public static boolean hasUserIdentify() {
        return !TextUtils.isEmpty(sceneParams.getUserIdentify());
    }

    public static String getPrdid() {
        return sceneParams == null ? "" : sceneParams.getPrdid();
    }

    public static boolean isDeviceActivated() {
        return AttributionState.getInstance().isActivated();
    }

    public static void showWinningDialog(String prize, @NonNull SceneAdPath scene) {
        ISupportService supportService = ModuleService.getService(ISupportService.class);
        supportService.showGeneralWinningDialog(prize, scene);
    }

    public static void showWinningDialogBean(GeneralWinningDialogBean winningDialogBean, @NonNull SceneAdPath scene) {
        ISupportService supportService = ModuleService.getService(ISupportService.class);
        supportService.showGeneralWinningDialog(winningDialogBean, scene);
    }

    @Deprecated
    public static void reportLegacyEvent() {
        com.obraren.step_obraren.StringDecoder.decode("");
    }


    /**
     * Event reporting is dropped unless init or initSdk has run, because SensorsTracker is only
     * set up during component initialization.
     */
    public static void reportSensorEvent(JSONObject event) {
        if (!isStarted() && !isSdkInitialized()) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }
        SensorsTracker tracker = SensorsTracker.getInstance();
        tracker.trackSensor(event);
    }


    public static void reportEvent(String event, JSONObject data) {
        if (!isStarted() && !isSdkInitialized()) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }
        SensorsTracker tracker = SensorsTracker.getInstance();
        tracker.track(event, data);
    }

    /**
     * Resets the standard status to 0 before asking the activation manager for activation; the
     * result reaches the caller through the callback.
     */
    public static void startOperation(Activity activity, OperationCallback callback) {
        if (!isStarted() && !isSdkInitialized()) {
            com.obraren.step_obraren.StringDecoder.decode("");
        }
        StandardStatus.setStatus(0);
        com.xm.ark.deviceActivate.operation.DeviceActivateManager.getInstance().requestActivation(callback);
    }

    /**
     * Starts the Shumeng device-id SDK and obtains a queryID that becomes the cdid, then starts a
     * worker that waits for the latch and uploads the cdid to the user service when it differs
     * from the locally stored one. With no app key, the listener is told of failure and nothing
     * else happens, so slot 2 of the latch is never counted down.
     */
    private static void initShumeng(final Application application, final SceneAdParams sceneParams) {
        //判断是否传入了数盟的appkey
        String shuMengAppKey = sceneParams.getShuMengAppKey();
        if (TextUtils.isEmpty(shuMengAppKey)) {
            if (sceneParams.getShumengInitListener() != null) {
                sceneParams.getShumengInitListener().onResult(false, null);
            }
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }

        // Read before the new queryID arrives, so that the worker below compares the fresh cdid
        // against the value saved from an earlier successful upload.
        String localCdid = new SharePrefenceUtils(application, com.obraren.step_obraren.StringDecoder.decode("")).getString(com.obraren.step_obraren.StringDecoder.decode(""));

        Main.init(application, shuMengAppKey);
        Main.setConfig(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));

        Main.setConfig(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));

        //获取数盟 queryID
        Main.getQueryID(application, sceneParams.getActivityChannel(), null, 1, queryID -> {
            // The queryID is treated as valid unless it is empty or, after trimming, consists only
            // of '0' characters: "0000" and " 00 " fail, while "0a0" passes at the first non-zero
            // character.
            boolean isSuccess = true;

            // 为空或全为0的queryID视为获取失败
            if (TextUtils.isEmpty(queryID)) {
                isSuccess = false;
            } else {
                boolean allNumberZero = true;
                char[] chars = queryID.trim().toCharArray();
                for (char c : chars) {
                    if (c != '0') {
                        allNumberZero = false;
                        break;
                    }
                }

                if (allNumberZero) {
                    isSuccess = false;
                }
            }

            com.obraren.step_obraren.StringDecoder.decode("");
            String message = com.obraren.step_obraren.StringDecoder.decode("") + queryID;


            if (!isSuccess) {
                com.obraren.step_obraren.StringDecoder.decode("");
                com.obraren.step_obraren.StringDecoder.decode("");

                // On failure the cdid is cleared, so the upload worker finds it empty and stops
                // without a request.
                updateCdid(null);
            } else {
                com.obraren.step_obraren.StringDecoder.decode("");
                com.obraren.step_obraren.StringDecoder.decode("");

                //设置cdid
                updateCdid(queryID);
            }

            // Marks the Shumeng half of the latch as done whatever the outcome, so the waiting
            // worker can continue without running into the 20-second timeout.
            initLatch.countDown(2);

            if (sceneParams.getShumengInitListener() != null) {
                // The listener gets the cdid read back from the shared MdidInfo, which is null
                // after a failure.
                sceneParams.getShumengInitListener().onResult(isSuccess, AdCoreManager.getMdidInfo().getCdid());
            }
        });

        // Runs on a cached worker thread because it blocks for up to 20 seconds waiting for the
        // login and queryID results.
        CommonCachedExecutors.runInThread(() -> {
            try {
                initLatch.await(20, TimeUnit.SECONDS);
            } catch (Exception e) {
                com.obraren.step_obraren.StringDecoder.decode("");
                com.obraren.step_obraren.StringDecoder.decode("");
            }

            // After the wait, no cdid means the queryID failed or never arrived in time, so there
            // is nothing to upload.
            if (mdidInfo == null || TextUtils.isEmpty(mdidInfo.getCdid())) {
                com.obraren.step_obraren.StringDecoder.decode("");
                com.obraren.step_obraren.StringDecoder.decode("");
                return;
            }

            String cdid = mdidInfo.getCdid();
            // The same cdid as the one stored after an earlier upload needs no request, so the
            // upload happens only when the id is new or has changed.
            if (cdid.equals(localCdid)) {
                com.obraren.step_obraren.StringDecoder.decode("");
                com.obraren.step_obraren.StringDecoder.decode("");
                return;
            }

            com.obraren.step_obraren.StringDecoder.decode("");
            com.obraren.step_obraren.StringDecoder.decode("");

            IUserService userService = ModuleService.getService(IUserService.class);
            // The cdid is stored locally only in the success listener, so a failed upload leaves
            // the old value and the next startup tries again.
            userService.updateUserCdid(cdid, response -> {
                new SharePrefenceUtils(application, com.obraren.step_obraren.StringDecoder.decode("")).putString(com.obraren.step_obraren.StringDecoder.decode(""), cdid);

                com.obraren.step_obraren.StringDecoder.decode("");
                com.obraren.step_obraren.StringDecoder.decode("");
            }, error -> {
                com.obraren.step_obraren.StringDecoder.decode("");
                String message = com.obraren.step_obraren.StringDecoder.decode("") + error.networkResponse;
            });
        });

    }


    /**
     * Delegates the natural-user check to AttributionState using the given bean.
     */
    public static boolean prejudge(PrejudgeNatureBean natureBean) {
        return AttributionState.getInstance().checkNature(natureBean);
    }

    public interface Callback2 {
        void onComplete();
    }

    /**
     * 业务方跳转登录
     */
    public interface GotoLoginHandler {
        void onGotoLogin();
    }

    @MainThread
    public static void init(Application application, SceneAdParams params) {
        appContext = application;
        if (!isAllowedProcess(application)) {
            return;
        }
        sceneParams = params;
        LogUtils.setDebug(params.isDebug());
        BaseApplicationProxy.init(application);
        DeviceActivateManager.getInstance().loadFromPrefs();
        // The user agent is set up only when the channel policy reports that this is not a Xiaomi
        // or alternate channel.
        if (!ChannelChecker.ChannelPolicy.isXiaomiOrAltChannel()) {
            Machine.initUserAgent(appContext);
        }
        if (!sdkInitialized) {
            started = true;
            initSdkComponents();
        }
        if (isMainProcess(appContext)) {
            if (params.isNeedInitOaid() && !ChannelChecker.ChannelPolicy.isInForbiddenOaidChannel()) {
                initOaid();
            }
            loginByAdHead();
        }
    }

    /**
     * Throws IllegalStateException if the params did not request oaid, so callers must check
     * isNeedInitOaid first. When the oaid lookup finishes, the risk controller gets the params,
     * but only if initSdk has already created it.
     */
    public static void initOaid() {
        if (!sceneParams.isNeedInitOaid()) {
            throw new IllegalStateException(com.obraren.step_obraren.StringDecoder.decode(""));
        }
        OaidHelper oaidHelper = OaidHelper.getInstance(appContext);
        oaidHelper.getOaid(appContext, new Runnable() {
            @Override
            public void run() {
                if (userSession != null) {
                    userSession.handleRiskResult(sceneParams);
                }
            }
        });
    }


    /**
     * Builds the shared components; sceneParams must be set because its log config and privacy
     * category are read without a null check. Utils and MMKV are set up before ModuleService and
     * the log setup that may use them.
     */
    private static void initSdkComponents() {
        Utils.init(appContext);

        MMKV.initialize(appContext);
        if (isDebug()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }

        ModuleService.init(appContext);

        LogConfigE[] enableLog = sceneParams.getLogConfig();
        if (enableLog == null) {
            // When the params give no log config, the log types enabled on the debug log page are
            // used instead.
            LogConfigE[] enableLog2 = ADLogPageDebug.getEnabledLogConfigs();
            LogManagement.getInstance().initEnableLog(enableLog2);
        } else {
            LogManagement.getInstance().initEnableLog(enableLog);
        }

        boolean isMain = isMainProcess(appContext);
        // Activity tracking is registered only in the main process, so getCurrentActivity has no
        // tracker to read in other processes.
        if (isMain) {
            ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker(sceneParams);
            appContext.registerActivityLifecycleCallbacks(lifecycleTracker);
        }

        StatisticsReporter.getInstance(appContext).sendAppLaunchEvent();

        // Inner sensor tracking, including app and device info reports, runs only in the main
        // process and only when enabled in the params.
        if (isMain && sceneParams != null && sceneParams.isEnableInnerTrack()) {
            appContext.registerActivityLifecycleCallbacks(new SensorsLifecycleTracker());
            StatisticsDataAUtils.reportAppInfo();
            StatisticsDataAUtils.reportDeviceInfo();
        }

        //日志开启
        if (sceneParams != null) {
            DebugFlags.enabled = sceneParams.isDebug();
            AuditModeController.getInstance().setFlags(sceneParams.getFlags());
        }

        //广告下载支持
        FileDownloader.setup(appContext);

        //缓存管理
        AdCacheController cacheController = new AdCacheController();
        // Registers the ad cache controller so cached ads are managed from this point on.
        cacheController.register();

        AdConfigManager.getInstance().initPreload();

        PrivacyAgreementCache.cacheAgreement(sceneParams.getPrivacyCategory());
    }

    private static void runBackgroundInit(final Application application) {
        // Everything here runs on the global worker thread, so initSdk returns without waiting for
        // oaid, storage permission, login or the Shumei device-id setup.
        ThreadUtils.runInGlobalWorkThread(() -> {
            if (sceneParams != null && sceneParams.isNeedInitOaid()) {
                initOaid();
            }

            if (sceneParams != null && sceneParams.isNeedRequestIMEI()) {
                requestImei();
            }

            if (sceneParams != null) {
                // A second ad-head login attempt; loginByAdHead itself returns early once the
                // device is activated.
                loginByAdHead();
            }

            if (sceneParams != null && !TextUtils.isEmpty(sceneParams.getShumeiAppId())) {
                DeviceIdManager.getInstance().initialize(application, sceneParams.getShumeiAppId());
            }

            StatsReporter.startReporting();
        });
    }

    /**
     * Throws IllegalStateException unless the params asked for IMEI, then requests storage
     * permission through PermissionRequestManager.
     */
    public static void requestImei() {
        if (!sceneParams.isNeedRequestIMEI()) {
            throw new IllegalStateException(com.obraren.step_obraren.StringDecoder.decode(""));
        }

        PermissionRequestManager permissionManager = PermissionRequestManager.getInstance();
        permissionManager.requestStoragePermission(appContext);
    }

    /**
     * 启动设备激活
     */
    public static void initActivation(Application application, boolean isIgnoreLogout) {
        // Same as startDeviceActivation with privacy handling enabled.
        startDeviceActivation(application, isIgnoreLogout, true);
    }

    /**
     * Replaces the stored application, then starts attribution with the given logout and privacy
     * flags.
     */
    public static void startDeviceActivation(Application appContext, boolean isIgnoreLogout, boolean isEnablePrivacy) {
        AdCoreManager.appContext = appContext;
        AttributionState.getInstance().startActivation(isIgnoreLogout, isEnablePrivacy);
    }

    /**
     * Needs initSdk to have completed and a login handler set in the params, since the handler is
     * called without a null check.
     */
    public static void gotoLogin() {
        checkInitialized();
        sceneParams.getGotoLoginHandler().onGotoLogin();
    }

    public static void notifyActivity(Activity activity) {
        AttributionState.getInstance().bindActivity(activity);
    }

    public static void attachPrivacy(Activity activity, PrivacyCallback callback) {
        AttributionState.getInstance().attach(activity, callback);
    }

    /**
     * 网页中撤回隐私协议授权：弹出退出前的隐私协议确认
     */
    public static void revokePrivacyAgreement(Activity activity) {
        BackPrivacyAgreementAuthorizeDialog.showDialog(activity, null, null);
    }

    public static void launchPage(Context context, String jsonData) {
        LaunchHelper.launchFromJson(context, jsonData);
    }

    /**
     * Preloading needs the full initSdk; before that the call returns without loading anything.
     */
    public static void preloadAd() {
        if (!isSdkInitialized()) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }
        AdPreloader.getInstance().preloadConfig();
    }

    public static String getCommonStatus(Context context) {
        return SceneStatusUtils.getCommonStatusJson(context);
    }

    /**
     * When the host supplies a header handler, its header is used and only missing fields are
     * filled in, each with an encrypted form of the Android ID, or with an empty string when there
     * is no Android ID. Otherwise a new header is built from prdid, a fixed value and the same two
     * encrypted fields. Exceptions are printed and the partly filled header is returned.
     */
    public static JSONObject buildRequestHeader() {
        if (sceneParams != null && sceneParams.getRequestHeaderHandler() != null) {
            JSONObject requestHeader = sceneParams.getRequestHeaderHandler().getRequestHeader();
            String oaid = Machine.getAndroidId(appContext);
            try {
                if (!requestHeader.has(com.obraren.step_obraren.StringDecoder.decode(""))) {
                    String adhead_5_adversion = "";
                    if (!TextUtils.isEmpty(oaid)) {
                        adhead_5_adversion = EncodeUtils.encryptPayload(oaid);
                    }
                    requestHeader.put(com.obraren.step_obraren.StringDecoder.decode(""), adhead_5_adversion);
                }

                if (!requestHeader.has(com.obraren.step_obraren.StringDecoder.decode(""))) {
                    String imei = "";
                    if (!TextUtils.isEmpty(oaid)) {
                        imei = AESUtils.encrypt(oaid);
                    }
                    requestHeader.put(com.obraren.step_obraren.StringDecoder.decode(""), imei);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestHeader;
        }
        // This fallback branch reads sceneParams.getPrdid() without a null check, so it needs
        // params set by init or initSdk.
        JSONObject jsonObject = new JSONObject();
        try {
            String oaid = Machine.getAndroidId(appContext);
            jsonObject.put(com.obraren.step_obraren.StringDecoder.decode(""), sceneParams.getPrdid());
            jsonObject.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
            try {
                String imei = "";
                if (!TextUtils.isEmpty(oaid)) {
                    imei = AESUtils.encrypt(oaid);
                }
                jsonObject.put(com.obraren.step_obraren.StringDecoder.decode(""), imei);
                String adhead_5_adversion = "";
                if (!TextUtils.isEmpty(oaid)) {
                    adhead_5_adversion = EncodeUtils.encryptPayload(oaid);
                }
                jsonObject.put(com.obraren.step_obraren.StringDecoder.decode(""), adhead_5_adversion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Starts from the common phead JSON, adds the current time, signs the whole object including
     * that time, then adds the signature. The order matters: a field added after signing is not
     * covered by the signature. A JSONException is swallowed and the partly built JSON is still
     * returned.
     */
    public static String buildRequestHead(Context context) {
        JSONObject jsonObject = NetSeverUtils.getPheadJson(context);

        try {
            long timestamp = System.currentTimeMillis();
            jsonObject.put(com.obraren.step_obraren.StringDecoder.decode(""), timestamp);
            String sign = EncodeUtils.signFromJson(jsonObject);
            jsonObject.put(com.obraren.step_obraren.StringDecoder.decode(""), sign);

            SecureVerifier.SecureVerifyAdHead(jsonObject);
        } catch (JSONException e) {

        }
        return jsonObject.toString();
    }

    /**
     * Returns true by default and false only when the process name, after the character
     * replacement, is listed in IProcess.processNames; an exception during the check also yields
     * true.
     */
    private static boolean isAllowedProcess(Application paramContext) {
        boolean isMainProcess = true;
        try {
            String processName = getProcessName();
            if (processName != null) {
                String wantedProcessName = processName.replaceAll(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
                if (IProcess.processNames.contains(wantedProcessName))
                    isMainProcess = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMainProcess;
    }

    /**
     * Main process means the current process name equals the package name; a name such as the
     * package name plus a colon suffix does not match.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName();
        return TextUtils.equals(processName, context.getPackageName());
    }

    /**
     * 初始化 SDK，重复调用无效
     */
    @MainThread
    public static void initSdk(Application application, SceneAdParams params) {
        if (sdkInitialized) {
            return;
        }

        // 调试模式下渠道号必须为数字
        if (params.isDebug()) {
            String channel = params.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                // In debug mode a non-numeric channel makes parseInt throw NumberFormatException
                // out of initSdk, before any state is set, so a bad channel stops startup early.
                Integer.parseInt(channel);
            }
        }

        Utils.init(application);
        appContext = application;
        LogUtils.setDebug(params.isDebug());

        sceneParams = params;

        BaseApplicationProxy.init(application);

        //存储安装时间
        InstallTimeStore.ensureInstallTime(application);

        SystemClock.currentThreadTimeMillis();
        initShumeng(appContext, params);

        if (!isAllowedProcess(application)) {
            //不需要初始化的进程
            return;
        }

        bypassHiddenApi();

        DeviceActivateManager.getInstance().loadFromPrefs();
        Machine.initUserAgent(appContext);

        //初始化SDK相关组件
        if (!started) {
            initSdkComponents();
        }

        AdConfigManager.getInstance().initConfig();

        if (userSession == null) {
            userSession = new AidRiskController();
        }
        // The risk controller is created once and reused; checkAndRequest runs on every initSdk
        // call that gets past the guard.
        userSession.checkAndRequest(appContext, params);

        //加载图片的全局配置
        ImageOptionUtils.initImageLoaderConfig(appContext);
        //广告相关util初始化
        AdSourceManager.getInstance(params);

        sdkInitialized = true;
        // Cleared so that the started flag only covers the window between init() and initSdk
        // completing.
        started = false;

        //非主进程不上传信息
        if (isMainProcess(appContext)) {
            StatisticsReporter.getInstance(application).reportServiceEvent();

            ProcessLifecycleObserver.init();

            runBackgroundInit(application);

            FraudDetector.initFraudAgent(appContext);
        }

        // A negative max cache time keeps the preload manager's default; zero or more replaces it,
        // e.g. 30 sets a 30-minute expiry.
        if (params.getMaxAdCacheMinute() >= 0) {
            AdPreloadManager.getInstance().setCacheExpireMinutes(params.getMaxAdCacheMinute());
        }

        // The vendor SDK is started only when the params give a CSJ game app id.
        if (!TextUtils.isEmpty(params.getCsjGameAppId())) {
            initVendorSdk();
        } else {
            com.obraren.step_obraren.StringDecoder.decode("");
        }

        //刷新未落地的渠道
        flushPendingChannel();

        InstallTracker.getInstance().resumeCheck();
        // Debug 模式：执行配置校验链
        if (isDebug()) {
            com.xm.ark.debug.check.DebugCheckChain.create().warnOutdated(application);
        }

        MediaStoreWatcher watcher = new MediaStoreWatcher();
        watcher.registerObserver(application);
    }

    public static void startDeviceActivation(Application application, boolean isIgnoreLogout) {
        startDeviceActivation(application, isIgnoreLogout, true);
    }

    /**
     * Skipped once the device is activated. On success the result goes to the WeChat callback, the
     * risk controller binds its uuid, and latch slot 1 is counted down; on error the callback gets
     * null and the latch is not counted down, so the cdid upload waits for the timeout.
     */
    private static void loginByAdHead() {
        if (AttributionState.getInstance().isActivated()) {
            return;
        }
        ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
            @Override
            public void onResponse(WxUserLoginResult result) {
                com.obraren.step_obraren.StringDecoder.decode("");
                String message = com.obraren.step_obraren.StringDecoder.decode("") + result.toString();
                com.obraren.step_obraren.StringDecoder.decode("");
                String message2 = com.obraren.step_obraren.StringDecoder.decode("") + result.toString();
                if (wxCallback != null) {
                    wxCallback.loginCallback(result);
                }
                if (userSession != null) {
                    userSession.bindUuid();
                }
                initLatch.countDown(1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                com.obraren.step_obraren.StringDecoder.decode("");
                String message = com.obraren.step_obraren.StringDecoder.decode("") + error.getMessage();
                if (wxCallback != null) {
                    wxCallback.loginCallback(null);
                }
            }
        });
    }

    /**
     * 按类名反射初始化第三方 SDK，仅在主进程或其子进程执行
     */
    private static void initVendorSdk() {
        com.obraren.step_obraren.StringDecoder.decode("");

        // 验证进程
        String appProcessName = appContext.getPackageName();
        String bluePrefix = appProcessName + com.obraren.step_obraren.StringDecoder.decode("");
        String processName = getProcessName();

        // A process name equal to the package passes, as does any name starting with the prefix.
        boolean blueProcess = processName.equals(appProcessName) ||
                processName.startsWith(bluePrefix);

        if (!blueProcess) {
            String message = com.obraren.step_obraren.StringDecoder.decode("") + processName;
            return;
        }

        String message = com.obraren.step_obraren.StringDecoder.decode("") + processName;

        ProcessInitializer initializer = null;

        try {
            Class<?> clazz = Class.forName(com.obraren.step_obraren.StringDecoder.decode(""));
            initializer = (ProcessInitializer) clazz.newInstance();
        } catch (Exception e) {
            com.obraren.step_obraren.StringDecoder.decode("");
        }

        if (initializer != null) {
            initializer.init(appContext);
        }
    }

    /**
     * 获取当前组件SDK的广告参数
     */
    public static SceneAdParams getSceneParams() {
        return sceneParams;
    }

    /**
     * Wraps the key and value in a KeyValuePair inside a WebMessageEvent with type 0 and posts it
     * on the default EventBus.
     */
    public static void postLoginEvent(String key, String value) {
        EventBus.getDefault().post(new WebMessageEvent(0, new KeyValuePair(key, value)));
    }

    /**
     * 按调试配置启动小程序页面
     *
     * @param activity
     */
    public static void launchMiniProgram(Activity activity) {
        if (!isSdkInitialized()) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));

            JSONObject miniProgramData = new JSONObject();
            miniProgramData.put(com.obraren.step_obraren.StringDecoder.decode(""), NetSeverUtils.getHost2() + com.obraren.step_obraren.StringDecoder.decode("") + com.blankj.utilcode.util.AppUtils.getAppName());
            miniProgramData.put(com.obraren.step_obraren.StringDecoder.decode(""), true);
            jsonObject.put(com.obraren.step_obraren.StringDecoder.decode(""), miniProgramData);
            LaunchHelper.launchFromJson(activity, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String encryptString(String content) {
        return TextEncryptor.encrypt(content);
    }

    /**
     * 获取建立连接首请求参数
     */
    public static void requestDeviceInfo(PrejudgeListener listener) {
        // The false argument is passed through to requestAttribution unchanged, and its result
        // reaches the given listener.
        DeviceActivateManager deviceActivateManager = DeviceActivateManager.getInstance();
        deviceActivateManager.requestAttribution(listener, false);
    }

    /**
     * 处理错误码，部分错误码不处理
     */
    public static void handleErrorCode(int what, String msg) {
        // Codes 5, 6, 7, 10, 10029 and 10030 are dropped; any other code, e.g. 404, goes to
        // prejudgeByCode together with its message.
        if (what != 5 && what != 6 && what != 7 && what != 10 && what != 10029 && what != 10030) {
            DeviceActivateManager.getInstance().prejudgeByCode(what, msg);
        }
    }

    public static void requestActivation(int identifiedMethod, DeviceActivateListener listener) {
        DeviceActivateManager.getInstance().fetchDeviceActivate(identifiedMethod, listener);
    }

    /**
     * Returns 0 when the user service is missing or has no logged-in WeChat user info.
     */
    public static int getMustangUserNum() {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            if (wxUserInfo != null) {
                return wxUserInfo.getMustangUserNum();
            }
        }
        return 0;
    }

    /**
     * Callers never get null: before initSdk, or when no inner-buy service is registered, an
     * EmptyService is returned instead.
     */
    public static FunctionInnerBuy getInnerBuyService() {
        if (sdkInitialized) {
            IInnerBuyService iInnerBuyService = ModuleService.getService(IInnerBuyService.class);
            if (iInnerBuyService != null) {
                return iInnerBuyService;
            }
        }
        return new IInnerBuyService.EmptyService();
    }

    /**
     * Guard for calls that need initSdk to have completed; before that they throw a
     * RuntimeException.
     */
    private static void checkInitialized() {
        if (!sdkInitialized) {
            throw new RuntimeException(com.obraren.step_obraren.StringDecoder.decode(""));
        }
    }


    private static void bypassHiddenApi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class<?> vmRuntimeClass = Class.forName(com.obraren.step_obraren.StringDecoder.decode(""));
            Constructor<?> constructor = vmRuntimeClass.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> clazz = Class.forName(com.obraren.step_obraren.StringDecoder.decode(""));

            Method getRuntime = clazz.getDeclaredMethod(com.obraren.step_obraren.StringDecoder.decode(""));
            getRuntime.setAccessible(true);
            Object vmRuntime = getRuntime.invoke(null);

            Field field = clazz.getDeclaredField(com.obraren.step_obraren.StringDecoder.decode(""));
            field.setAccessible(true);
            field.setBoolean(vmRuntime, true);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 当前用户分组（调试信息页展示）
     */
    private static int currentGroup;

    public static int getCurrentGroup() {
        return currentGroup;
    }

    public static String getGroupName() {
        return getGroupTag(currentGroup);
    }

    /**
     * Builds the tag by appending the group number to a fixed prefix; getGroupName applies it to
     * currentGroup.
     */
    public static String getGroupTag(int group) {
        return com.obraren.step_obraren.StringDecoder.decode("") + group;
    }
}
