/*
 * Drives the launch activity's startup as a chain of asynchronous callbacks, where each step calls
 * the next from its result. start() stores the activity, then either waits for the privacy
 * callback or goes straight on to checkPrivacyStatus. That leads through the optional permission
 * prompt to device activation, and handleActivation stores the returned channel and hands off to
 * ad setup. initAdSdk, fetchConfig and checkUserState follow, ending in navigateToHome, which
 * reports onLaunchResult. The steps share the activity field and values persisted in UsagePrefs,
 * so start() must run before any other public method.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.app.utils.ActivityUtils;
import com.app.utils.AnalyticsTracker;
import com.app.utils.StartupInitializer;
import com.app.utils.TimestampStore;
import com.quavafen.launch.R;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

/**
 * App startup flow.
 * Handles: privacy agreement → permission → device activation → config → user check → result.
 */
public abstract class LaunchFlow implements LaunchCallback {

    /**
     * Set only by start(); every later step takes its context or application from it.
     */
    private AppCompatActivity activity;


    /**
     * The event is sent only when a manager exists; without one, fetchConfig is not reached from
     * here and the chain stops. Success and failure both continue to fetchConfig, and failure also
     * asks ApiClient to report. Device info is reported right after the send, without waiting for
     * its result.
     */
    private void initAdSdk() {
        if (SdkBootstrap.getManager() != null) {
            SdkBootstrap.getManager().sendEvent(
                    activity.getApplicationContext(),
                    false,
                    UsagePrefs.getActivityChannel(),
                    UsagePrefs.isAdInitSkipped(),
                    new IResponse<Object>() {
                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            fetchConfig();
                            ApiClient.getInstance().reportIfNeeded();
                        }

                        @Override
                        public void onSuccess(Object data) {
                            fetchConfig();
                        }
                    }
            );
            SdkBootstrap.getManager().reportDeviceInfo(activity.getApplicationContext());
        }
    }

    /**
     * Runs once per install: the setup-done flag is set after tracking and activation, so later
     * starts skip this block.
     */
    private void resetSession() {
        if (!UsagePrefs.isInitialSetupDone()) {
            AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
            SdkBootstrap.activateIfNeeded();
            UsagePrefs.setInitialSetupDone(true);
        }
    }

    private void handleActivation(DeviceActivateBean data) {
        // A null result or an empty channel skips storing and ad setup and goes straight to
        // fetchConfig.
        if (data == null || TextUtils.isEmpty(data.activityChannel)) {
            fetchConfig();
            return;
        }

        String channel = data.activityChannel;
        AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + channel
                + StringDecoder.decode("") + ChannelUtils.getChannelName(activity)
                + StringDecoder.decode("") + data.isNatureChannel);
        // Once a channel is stored, later start() calls take the branch that skips the privacy
        // agreement step.
        UsagePrefs.setActivityChannel(channel);
        SensorsTracker.registerSuperProperty(channel);
        UsagePrefs.setNatureChannel(data.isNatureChannel);
        UsagePrefs.setWinningIdea(data.winningIdea);
        AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));

        com.xm.ark.adcore.core.AdCoreManager.startOperation(activity, new com.xm.ark.deviceActivate.operation.OperationCallback() {
            @Override
            public void onUnavailable() {
                AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                scheduleAdInit();
            }

            @Override
            public void onResult(boolean isOperation) {
                AnalyticsTracker.track(StringDecoder.decode("") + isOperation,
                        StringDecoder.decode("") + isOperation);
                // When isOperation is true nothing further is called from here, so the chain
                // toward fetchConfig continues only when it is false or the operation is
                // unavailable.
                if (!isOperation) {
                    scheduleAdInit();
                }
            }
        });
    }

    /**
     * Ad init is posted 1000 ms later, and only when it is not flagged as skipped, while initAdSdk
     * is called at once in either case. The event send therefore starts before the delayed ad init
     * runs.
     */
    private void scheduleAdInit() {
        if (!UsagePrefs.isAdInitSkipped()) {
            ThreadUtils2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                    SdkBootstrap.getManager().initAds(LaunchFlow.this.activity.getApplication(), true);
                }
            }, 1000L);
        }
        initAdSdk();
    }

    /**
     * The guide is shown only when the stored timestamp is due and the device runs API 28 (Android
     * 9) or lower; otherwise the flag is set false. Both paths end in requestDeviceActivation.
     */
    public void requestImeiPermission() {
        if (TimestampStore.isDue(StringDecoder.decode(""))
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
            AnalyticsTracker.setFlag(StringDecoder.decode(""), false);
            PermissionGuideActivity.start(activity,
                    activity.getResources().getString(R.string.imei_permission_tips),
                    new PermissionGuideActivity.Callback() {
                        @Override
                        public void onResult(boolean success, List<String> fail,
                                             List<String> permanentlyDeny) {
                            AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + success);
                            AnalyticsTracker.setFlag(StringDecoder.decode(""), success);
                            // Recording the prompt time here lets the next isDue check on this key
                            // decide whether the guide appears again.
                            TimestampStore.record(StringDecoder.decode(""));
                            requestDeviceActivation();
                        }
                    }, StringDecoder.decode(""));
        } else {
            AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
            AnalyticsTracker.setFlag(StringDecoder.decode(""), false);
            requestDeviceActivation();
        }
    }

    public void requestDeviceActivation() {
        AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
        // Requests activation with argument 1; the result goes to handleActivation, which also
        // handles a null bean.
        com.xm.ark.adcore.core.AdCoreManager.requestActivation(1, bean -> handleActivation(bean));
    }

    public void checkPrivacyStatus() {
        SdkBootstrap.getManager().queryFlag(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean hasReject) {
                // A true query result takes the permission path first; false, or a failed query,
                // goes straight to activation, so every outcome reaches requestDeviceActivation.
                if (hasReject) {
                    AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                    requestImeiPermission();
                } else {
                    AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                    requestDeviceActivation();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                requestDeviceActivation();
            }
        });
    }

    public void fetchConfig() {
        SdkBootstrap.getManager().fetchInfo(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject config) {
                // The remote switch is overwritten only when the config holds the key; otherwise
                // the value stored on an earlier run is kept and logged. Both outcomes continue to
                // checkUserState.
                if (config != null && config.containsKey(StringDecoder.decode(""))) {
                    UsagePrefs.setRemoteSwitch(config.getBoolean(StringDecoder.decode("")));
                }
                AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + UsagePrefs.isRemoteSwitchOn());
                checkUserState();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                checkUserState();
            }
        });
    }



    /**
     * In restrict mode, logging is enabled and onLaunchResult gets true without launching the main
     * screen. Otherwise onLaunchResult gets false, the main service launches with the current
     * bucket key and value, and the launch is finished.
     */
    public void navigateToHome() {
        ActivityUtils.prepare(activity);
        if (UsagePrefs.isRestrictMode()) {
            com.xm.ark.adcore.core.AdCoreManager.setLogEnabled(true);
            onLaunchResult(UsagePrefs.isRestrictMode());
        } else {
            onLaunchResult(UsagePrefs.isRestrictMode());

            ProviderRouter.getInstance().getMainService().launchMain(
                    BucketManager.getBucketKey(),
                    BucketManager.getInstance().getBucketValue()
            );

            ProviderRouter.getInstance().getMainService().finishLaunch();
        }
    }

    public void start(AppCompatActivity activity) {
        this.activity = activity;

        resetSession();
        AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));

        String channel = UsagePrefs.getActivityChannel();
        // An empty stored channel means none has been stored yet, or a type 2 privacy event
        // cleared it. The privacy agreement is then attached, and the rest of startup waits for
        // onPrivacyReset.
        if (TextUtils.isEmpty(channel)) {
            AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));

            com.xm.ark.adcore.core.AdCoreManager.attachPrivacy(
                    activity,
                    new com.xm.ark.privacyAgreement.PrivacyCallback() {
                        @Override
                        public void onPrivacyReset() {
                            // Initializes activation first, then repeats the steps of the
                            // stored-channel branch below.
                            com.xm.ark.adcore.core.AdCoreManager.initActivation(
                                    activity.getApplication(), false);
                            AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                            UsagePrefs.setPrivacyAgreed(true);

                            SdkBootstrap.startSdk();
                            AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                            checkPrivacyStatus();

                            if (ProviderRouter.getInstance().getModuleInitializer() != null) {
                                ProviderRouter.getInstance().getModuleInitializer()
                                        .init(activity.getApplicationContext());
                            }
                            StartupInitializer.init(activity);

                            if (!UsagePrefs.isAdInitSkipped()) {
                                AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                                loadAd();
                            }
                        }

                        @Override
                        public void onPrivacyEvent(int type) {
                            // Type 2 clears the channel, the agreement flag and the super
                            // property, so the next start() goes through the privacy step again;
                            // every type is tracked.
                            if (type == 2) {
                                UsagePrefs.setActivityChannel("");
                                UsagePrefs.setPrivacyAgreed(false);
                                SensorsTracker.registerSuperProperty("");
                            }
                            AnalyticsTracker.track(StringDecoder.decode(""), "" + type);
                        }
                    }
            );
        } else {
            SdkBootstrap.startSdk();
            UsagePrefs.setPrivacyAgreed(true);

            AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
            checkPrivacyStatus();

            if (ProviderRouter.getInstance().getModuleInitializer() != null) {
                ProviderRouter.getInstance().getModuleInitializer()
                        .init(activity.getApplicationContext());
            }
            StartupInitializer.init(activity);

            // Ad loading depends on the same skip flag as in the privacy branch.
            if (!UsagePrefs.isAdInitSkipped()) {
                AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                loadAd();
            }
        }
    }

    public void checkUserState() {
        AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));

        // With no manager nothing happens, and navigateToHome is not reached.
        if (SdkBootstrap.getManager() != null) {
            SdkBootstrap.getManager().checkStatus(
                    activity.getApplicationContext(),
                    new IResponse<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isNew) {
                            AnalyticsTracker.track(StringDecoder.decode(""),
                                    StringDecoder.decode("") + isNew);
                            // The server's isNew answer becomes the restrict mode that
                            // navigateToHome reads; on failure, the previously stored mode is
                            // used.
                            UsagePrefs.setRestrictMode(isNew);
                            navigateToHome();
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            AnalyticsTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
                            navigateToHome();
                        }
                    }
            );
        }
    }

    /**
     * Receives the restrict-mode value read in navigateToHome: true in restrict mode, false when
     * the main screen is launched.
     */
    public abstract void onLaunchResult(boolean success);
}
