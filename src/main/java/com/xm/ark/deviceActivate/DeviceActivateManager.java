/*
 * Manages device activation and channel attribution through two kinds of network request: a
 * prejudge request and a device-upload request. Each response is parsed with fastjson into a bean,
 * marked nature when BlackPkgManager resolves a non-empty package name, optionally adjusted by a
 * custom attribution controller, then applied to the singleton's fields and persisted through
 * SharePrefenceUtils. Requests stay pending until three gates open: readyToActivate from
 * onReadyChanged, hasPermission from trigger 1 or 2, and prejudgeStarted from trigger 3 or 4.
 * Prejudge results go to a queue of PrejudgeListeners, while attemptActivate results go to a
 * single pendingListener and start a same-day cooldown.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AuditModeController;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.privacyAgreement.ChannelChecker;
import com.xm.ark.statistics.StatisticsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FraudDetector;
import unnamed.PrejudgeNatureChecker;

/**
 * The fields are read and written from network callbacks and the UI thread without locking. Only
 * dispatchTrigger posts its work to the UI thread.
 */
public class DeviceActivateManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DeviceActivateManager instance;

    private SharePrefenceUtils prefs;

    /**
     * Holds the last attemptActivate result. While inCooldown, fetchDeviceActivate hands it
     * straight back, and it is null if startCooldown was called before any response.
     */
    private DeviceActivateBean deviceActivateBean;
    /**
     * Blocks overlapping attemptActivate requests. It is cleared on a failed request and in
     * applyDeviceActivate, so it stays set if a custom controller never calls finish.
     */
    private boolean requestingDevice;

    public int attributionType;

    public boolean attributionSuccess;
    /**
     * Null means no override was applied or stored. isNatureUser prefers it over natureChannel
     * when set.
     */
    public Boolean attributionOverride;
    /**
     * Collects prejudge callers until notifyListeners calls each of them once and clears the list.
     */
    private List<PrejudgeListener> prejudgeListeners;
    /**
     * Only one device-activate callback is kept, so a second fetchDeviceActivate replaces the
     * first caller's callback.
     */
    private DeviceActivateListener pendingListener;
    /**
     * Set by startCooldown after a successful activation. attemptActivate skips requests until
     * isSameDay no longer matches cooldownStart.
     */
    private boolean inCooldown;
    /**
     * prejudging and activating keep requestPrejudge and requestDeviceActivate from issuing a
     * second request while one is in flight.
     */
    private boolean prejudging;
    private boolean activating;
    private long cooldownStart;
    /**
     * Records that a caller asked for attribution before the gates were open. onReadyChanged and
     * onTriggerType use it to start the request later, and notifyListeners clears it.
     */
    private boolean prejudgePending;

    /**
     * Each counter allows one retry per kind of request. They are never reset, so a failure later
     * in the same process is not retried.
     */
    private int prejudgeRetries = 0;
    private int activateRetries = 0;
    private int deviceRetries = 0;
    /**
     * Zero means the minute offset has not been computed. A device whose computed offset is 0
     * recomputes the same value on every call.
     */
    private int delayMinute;
    /**
     * Set by onReadyChanged(false). From then on fetchDeviceActivate and the non-prejudge path of
     * requestAttribution answer with code -2.
     */
    private boolean disabled;
    private boolean prefsLoaded = false;
    /**
     * Set when attribution succeeds on a device that is already activated, so that a later success
     * can still trigger a config reload.
     */
    private boolean outerAttributionActive = false;

    /**
     * Bound to the main looper, so delayed activations from scheduleDelayedActivate run on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean readyToActivate = false;
    private boolean hasPermission = false;
    private boolean prejudgeStarted = false;
    private boolean scheduledRetry;
    private String activityChannel;
    private boolean natureChannel;

    /**
     * A checkSelfPermission result of 0 is PackageManager.PERMISSION_GRANTED. In that case the
     * permission gate is open from the start and triggers 1 and 2 have nothing left to do.
     */
    private DeviceActivateManager() {
        if (ContextCompat.checkSelfPermission(AdCoreManager.getAppContext(),
                StringDecoder.decode("")) == 0) {
            hasPermission = true;
        }
        prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(),
                StringDecoder.decode(""));
        // The list is built before loadFromPrefs and is copy-on-write, so iteration in
        // notifyListeners works on a snapshot.
        prejudgeListeners = new CopyOnWriteArrayList<>();
        loadFromPrefs();
    }

    /**
     * Double-checked locking: only the first caller that finds instance null under the class lock
     * constructs it.
     */
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }


    /**
     * Stored values are read into the fields only once per instance, but the channel is pushed to
     * the scene params on every call. This lets a later call apply it once getSceneParams is no
     * longer null.
     */
    public void loadFromPrefs() {
        if (!prefsLoaded) {
            String savedChannel = prefs.getString(StringDecoder.decode(""));
            // When nothing is stored, the user counts as nature by default.
            boolean savedNature = prefs.getBoolean(StringDecoder.decode(""), true);
            activityChannel = savedChannel;
            natureChannel = savedNature;
            attributionType = prefs.getInt(StringDecoder.decode(""));
            attributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            // The contains check keeps attributionOverride null when it was never saved, instead
            // of reading a default false.
            if (prefs.contains(StringDecoder.decode(""))) {
                attributionOverride = prefs.getBoolean(StringDecoder.decode(""));
            }
            prefsLoaded = true;
        }

        if (!TextUtils.isEmpty(activityChannel) && AdCoreManager.getSceneParams() != null) {
            AdCoreManager.getSceneParams().setActivityChannel(this.activityChannel);
        }
    }

    /**
     * Sends a prejudge request for the given code unless the last activation result limits the
     * allowed codes. For example, with customizeCodeList ["3","5"] a code of 4 returns without a
     * request, while a null or empty list, or no result yet, lets any code through.
     */
    public void prejudgeByCode(int code, String verifier) {
        Application context = AdCoreManager.getAppContext();
        if (context == null) return;

        if (deviceActivateBean != null
                && deviceActivateBean.customizeCodeList != null
                && !deviceActivateBean.customizeCodeList.isEmpty()
                && !deviceActivateBean.customizeCodeList.contains(String.valueOf(code))) {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + code
                    + StringDecoder.decode("");
            return;
        }

        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(context);
        controller.requestPrejudge(code, verifier);
    }

    // ==================== Lifecycle ====================

    public void onReadyChanged(boolean ready) {
        // Becoming ready replays a request that requestAttribution deferred, provided prejudge has
        // already started. It then tries the device upload, which still checks the other gates.
        if (ready) {
            this.readyToActivate = true;
            if (prejudgePending && prejudgeStarted) {
                requestDeviceActivate();
            }
            attemptActivate();
        } else {
            // Not ready disables the manager. Every queued prejudge listener and the pending
            // device callback receive a code -2 result, and the queue is cleared.
            this.disabled = true;
            PrejudgeNatureBean disabledBean = new PrejudgeNatureBean();
            disabledBean.code = -2;
            notifyListeners(disabledBean);
            DeviceActivateBean disabledActivate = new DeviceActivateBean();
            disabledActivate.code = -2;
            if (pendingListener != null) {
                pendingListener.onResult(disabledActivate);
                pendingListener = null;
            }
        }
    }

    /**
     * Runs on the UI thread through dispatchTrigger. Types 1 and 2 both open the permission gate,
     * and 3 and 4 open the prejudge gate. Each gate reacts only the first time it opens, and other
     * values are ignored.
     */
    private void onTriggerType(int triggerType) {
        switch (triggerType) {
            case 1:
                if (!hasPermission) {
                    hasPermission = true;
                    attemptActivate();
                }
                break;
            case 2:
                if (!hasPermission) {
                    hasPermission = true;
                    attemptActivate();
                }
                break;
            case 3:
            case 4:
                if (!prejudgeStarted) {
                    prejudgeStarted = true;
                    // A deferred attribution request now goes to prejudge if AttributionState asks
                    // for it. Otherwise it goes to the device-upload path, but only once ready.
                    if (prejudgePending) {
                        if (AttributionState.getInstance().usePrejudge()) {
                            requestPrejudge();
                        } else if (readyToActivate) {
                            requestDeviceActivate();
                        }
                    }
                    attemptActivate();
                }
                break;
            default:
                break;
        }
    }

    // ==================== Public API ====================

    public void requestAttribution(PrejudgeListener listener, boolean delay) {
        if (AdCoreManager.getSceneParams() != null) {
            if (!AdCoreManager.getSceneParams().isEnableInnerAttribution()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return;
            }
        }
        // With delay false and a known channel, the listener gets a synthetic code 200 built from
        // the stored fields, and no request is made.
        if (!delay && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean cached = new PrejudgeNatureBean();
            cached.code = 200;
            cached.activityChannel = this.activityChannel;
            cached.isNatureChannel = this.natureChannel;
            cached.attributionType = this.attributionType;
            cached.isAttributionSuccess = this.attributionSuccess;
            listener.onResult(cached);
            return;
        }

        if (!Machine.isNetworkOK(AdCoreManager.getAppContext().getApplicationContext())) {
            PrejudgeNatureBean netBean = new PrejudgeNatureBean();
            netBean.code = -1;
            listener.onResult(netBean);
            return;
        }

        if (AttributionState.getInstance().usePrejudge()) {
            queueListener(listener);
            // A channel that ChannelChecker marks as forbidden sends the prejudge request without
            // waiting for trigger 3 or 4.
            if (prejudgeStarted || ChannelChecker.ChannelPolicy.isInForbiddenOaidChannel()){
                requestPrejudge();
            } else {
                prejudgePending = true;
            }
        } else if (disabled) {
            PrejudgeNatureBean disabledBean = new PrejudgeNatureBean();
            disabledBean.code = -2;
            listener.onResult(disabledBean);
        } else {
            queueListener(listener);

            // Both the ready gate and the prejudge gate must be open before the upload starts.
            // Otherwise the listener waits in the queue with prejudgePending set.
            if (readyToActivate && prejudgeStarted) {
                requestDeviceActivate();
            } else {
                prejudgePending = true;
                // Starts a login whose callbacks do nothing here. The queued request still waits
                // for onReadyChanged(true) to set readyToActivate.
                if (!readyToActivate) {
                    IUserService userService = ModuleService.getService(IUserService.class);
                    userService.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult response) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
                }
            }
        }
    }

    public DeviceActivateBean getDeviceActivateBean() {
        return deviceActivateBean;
    }

    /**
     * Cooldown, network and disabled checks answer the callback at once. Otherwise the callback is
     * stored as pendingListener and retryCount is passed to dispatchTrigger as the trigger type,
     * so 1 or 2 opens the permission gate and 3 or 4 opens the prejudge gate.
     */
    public void fetchDeviceActivate(int retryCount, DeviceActivateListener callback) {
        if (inCooldown) {
            callback.onResult(deviceActivateBean);
            return;
        }

        if (!Machine.isNetworkOK(AdCoreManager.getAppContext().getApplicationContext())) {
            DeviceActivateBean netError = new DeviceActivateBean();
            netError.code = -1;
            callback.onResult(netError);
            return;
        }

        if (disabled) {
            DeviceActivateBean disabledResult = new DeviceActivateBean();
            disabledResult.code = -2;
            callback.onResult(disabledResult);
            return;
        }

        pendingListener = callback;
        dispatchTrigger(retryCount);
    }

    /**
     * Reads the flag that markActivated writes after a successful upload. It is false when nothing
     * was stored.
     */
    public boolean isActivatedCached() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public void startCooldown() {
        inCooldown = true;
        cooldownStart = System.currentTimeMillis();
    }

    /**
     * A stored or applied override, whether true or false, wins over the channel's nature flag.
     */
    public boolean isNatureUser() {
        if (attributionOverride != null) {
            return attributionOverride;
        }
        return natureChannel;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    // ==================== Private ====================

    private void queueListener(PrejudgeListener listener) {
        if (listener == null) return;
        if (prejudgeListeners == null) {
            prejudgeListeners = new ArrayList<>();
        }
        prejudgeListeners.add(listener);
    }

    /**
     * Runs the same device upload as attemptActivate, but the result goes to the prejudge
     * listeners instead of pendingListener. It does not start the cooldown or replace
     * deviceActivateBean.
     */
    private void requestDeviceActivate() {
        if (activating) return;
        activating = true;

        DeviceActivateNetController netController = new DeviceActivateNetController(AdCoreManager.getAppContext().getApplicationContext());
        netController.uploadDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("")
                        + response;
                DeviceActivateBean activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                // The parsed body's code is overwritten with 200, so listeners treat any parsed
                // response as a success.
                activateBean.code = 200;

                String channel = activateBean.activityChannel;
                boolean isNature = activateBean.isNatureChannel;
                trackAttribution(StringDecoder.decode(""), channel, isNature, activateBean.attributionType, activateBean.isAttributionSuccess);

                // A non-empty package name from BlackPkgManager forces the result to nature before
                // attribution is applied.
                BlackPkgManager.getInstance().resolvePkgName(AdCoreManager.getAppContext().getApplicationContext(), pkgName -> {
                    if (!TextUtils.isEmpty(pkgName)) {
                        activateBean.isNatureChannel = true;
                    }
                    // The custom controller may change nature and success through Callback2.
                    // Applying the result waits for its finish call, and activating stays true
                    // until then.
                    if (AdCoreManager.getSceneParams() != null && AdCoreManager.getSceneParams().getCustomAttributionController() != null) {
                        AdCoreManager.getSceneParams().getCustomAttributionController().handleAttribution(activateBean, new PrejudgeNatureChecker.Callback2() {
                            @Override
                            public boolean isNature() {
                                return activateBean.isNatureChannel;
                            }

                            @Override
                            public void setNature(boolean nature) {
                                activateBean.isNatureChannel = nature;
                            }

                            @Override
                            public void setAttributionSucc(boolean succ) {
                                activateBean.isAttributionSuccess = succ;
                            }

                            @Override
                            public void finish(boolean attributed) {
                                applyCachedDeviceActivate(activateBean, attributed);
                            }
                        });
                    } else {
                        applyCachedDeviceActivate(activateBean, null);
                    }
                });
            }
        }, error -> {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("")
                    + error.getMessage();
            trackActivateError(StringDecoder.decode(""), error.getMessage());


            // The first failure clears the guard and retries once. A later failure gives the
            // queued listeners a code 500 result.
            if (activateRetries == 0) {
                activateRetries++;
                StringDecoder.decode("");
                StringDecoder.decode("");
                activating = false;
                requestDeviceActivate();
            } else {
                PrejudgeNatureBean fallback = new PrejudgeNatureBean();
                fallback.code = 500;
                notifyListeners(fallback);
                activating = false;
            }
        });
    }

    /**
     * Applies a result from requestDeviceActivate. Attribution is persisted only for non-nature
     * results because save is !isNature. For example, isNatureChannel true updates the fields but
     * leaves the stored values unchanged.
     */
    private void applyCachedDeviceActivate(DeviceActivateBean activateBean, Boolean attributionOverride) {
        com.xm.ark.deviceActivate.operation.DeviceActivateManager.getInstance().onActivateResponse(activateBean);
        markActivated();
        String channel = activateBean.activityChannel;
        boolean isNature = activateBean.isNatureChannel;
        applyAttribution(channel, isNature, activateBean.attributionType,
                activateBean.isAttributionSuccess, !isNature, attributionOverride);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && activateBean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(activateBean.secondaryAttribution.reCallTime);
        }
        notifyListeners(activateBean);
        activating = false;
    }

    /**
     * Posting to the UI thread keeps the gate flags changed by onTriggerType on one thread
     * whichever thread the caller is on.
     */
    public void dispatchTrigger(int type) {
        ThreadUtils.runInUIThread(() -> onTriggerType(type));
    }

    /**
     * Uploads device info only when inner attribution is enabled, no upload is in flight, no
     * same-day cooldown applies, and all three gates are open. Any failed check returns silently
     * without calling pendingListener.
     */
    public void attemptActivate() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (AdCoreManager.getSceneParams() != null
                && !AdCoreManager.getSceneParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        if (requestingDevice) return;

        // When the day has changed since cooldownStart, the cooldown is cleared and the request
        // goes ahead.
        if (inCooldown) {
            long now = System.currentTimeMillis();
            if (isSameDay(now, cooldownStart)) return;
            inCooldown = false;
        }

        if (!readyToActivate || !hasPermission || !prejudgeStarted) return;

        // Set before the request is sent, so calls made while it is in flight return early.
        requestingDevice = true;

        DeviceActivateNetController netController = new DeviceActivateNetController(AdCoreManager.getAppContext().getApplicationContext());
        netController.uploadDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("")
                        + response;
                deviceActivateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                deviceActivateBean.code = 200;

                trackAttribution(StringDecoder.decode(""), deviceActivateBean.activityChannel,
                        deviceActivateBean.isNatureChannel, deviceActivateBean.attributionType,
                        deviceActivateBean.isAttributionSuccess);

                BlackPkgManager.getInstance().resolvePkgName(AdCoreManager.getAppContext().getApplicationContext(), pkgName -> {
                    applyResult(pkgName);
                });
            }

            // Forces nature when a package name was found, then lets the custom controller adjust
            // the bean before applyDeviceActivate runs.
            private void applyResult(String pkgName) {
                if (!TextUtils.isEmpty(pkgName)) {
                    deviceActivateBean.isNatureChannel = true;
                }

                if (AdCoreManager.getSceneParams() != null && AdCoreManager.getSceneParams().getCustomAttributionController() != null) {
                    AdCoreManager.getSceneParams().getCustomAttributionController().handleAttribution(deviceActivateBean, new PrejudgeNatureChecker.Callback2() {
                        @Override
                        public boolean isNature() {
                            return deviceActivateBean.isNatureChannel;
                        }

                        @Override
                        public void setNature(boolean nature) {
                            deviceActivateBean.isNatureChannel = nature;
                        }

                        @Override
                        public void setAttributionSucc(boolean succ) {
                            deviceActivateBean.isAttributionSuccess = succ;
                        }

                        @Override
                        public void finish(boolean eventTrack) {
                            applyDeviceActivate(deviceActivateBean, eventTrack);
                        }
                    });
                } else {
                    applyDeviceActivate(deviceActivateBean, null);
                }
            }
        }, error -> {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("")
                    + error.getMessage();
            trackActivateError(StringDecoder.decode(""), error.getMessage());

            // Cleared before the retry so the recursive attemptActivate is not blocked by its own
            // guard.
            requestingDevice = false;

            // Only the first failure retries. A later failure gives pendingListener, if any, a
            // code 500 bean.
            if (deviceRetries == 0) {
                deviceRetries++;
                StringDecoder.decode("");
                StringDecoder.decode("");
                attemptActivate();
            } else if (pendingListener != null) {
                DeviceActivateBean fallback = new DeviceActivateBean();
                fallback.code = 500;
                pendingListener.onResult(fallback);
                pendingListener = null;
            }
        });
    }

    /**
     * Builds a JSON event from the request kind and attribution values and sends it through
     * StatisticsReporter. A JSONException only prints a stack trace, and the partly filled object
     * is sent anyway.
     */
    private void trackAttribution(String network, String channel, boolean isNature, int attrType, boolean success) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), network);
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), channel);
            json.put(StringDecoder.decode(""), isNature);
            json.put(StringDecoder.decode(""), attrType);
            json.put(StringDecoder.decode(""), success);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringDecoder.decode("");
        String logMessage = StringDecoder.decode("")
                + json.toString();


        StatisticsReporter.getInstance(AdCoreManager.getAppContext())
                .dispatchEvent(StringDecoder.decode(""), json);
    }

    private void checkAttributionDone() {
        if (isNatureUser()) {
            return;
        }
        if (!AdCoreManager.isMainProcess(AdCoreManager.getAppContext())) {
        }
    }

    /**
     * Routes a prejudge result through the custom attribution controller when one is configured,
     * otherwise straight to applyPrejudge. With a controller, nothing is applied until it calls
     * finish.
     */
    private void dispatchPrejudge(PrejudgeNatureBean bean) {
        if (AdCoreManager.getSceneParams() != null && AdCoreManager.getSceneParams().getCustomAttributionController() != null) {
            AdCoreManager.getSceneParams().getCustomAttributionController().handleAttribution(bean, new PrejudgeNatureChecker.Callback2() {
                @Override
                public boolean isNature() {
                    return bean.isNatureChannel;
                }

                @Override
                public void setNature(boolean nature) {
                    bean.isNatureChannel = nature;
                }

                @Override
                public void setAttributionSucc(boolean succ) {
                    bean.isAttributionSuccess = succ;
                }

                @Override
                public void finish(boolean eventTrack) {
                    applyPrejudge(bean, eventTrack);
                }
            });
        } else {
            applyPrejudge(bean, null);
        }
    }

    /**
     * Like applyCachedDeviceActivate, this persists attribution only for non-nature results. It
     * also passes the bean's timeout value to FraudDetector before notifying listeners.
     */
    private void applyPrejudge(PrejudgeNatureBean bean, Boolean attributionOverride) {
        // Apply attribution fields
        String channel = bean.activityChannel;
        boolean isNature = bean.isNatureChannel;
        applyAttribution(channel, isNature, bean.attributionType,
                bean.isAttributionSuccess, !isNature, attributionOverride);

        FraudDetector.cacheTimestamp(bean.tongDunTimeout);

        notifyListeners(bean);
        prejudging = false;
    }

    private void notifyListeners(PrejudgeNatureBean bean) {
        // Any deferred request counts as answered once a result is delivered, success or failure.
        prejudgePending = false;
        // A successful non-nature result moves AttributionState out of waiting only when it was
        // waiting for nature.
        if (AttributionState.getInstance().isWaitingForNature() && bean.code == 200 && !bean.isNature()) {
            AttributionState.getInstance().updateState(false, true);
        }

        if (prejudgeListeners != null) {
            // Iteration uses a snapshot. A listener added during a callback is not called in this
            // pass, and the clear that follows removes it.
            for (PrejudgeListener listener : prejudgeListeners) {
                listener.onResult(bean);
            }
            prejudgeListeners.clear();
        }
    }

    /**
     * Sends one prejudge request at a time and retries once on failure. The first error clears the
     * guard and calls itself again, and the second error gives the listeners a code 500 result.
     */
    private void requestPrejudge() {
        if (prejudging) return;
        prejudging = true;

        DevicePrejudgeNetController netController = new DevicePrejudgeNetController(AdCoreManager.getAppContext().getApplicationContext());
        netController.requestDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("")
                        + response;
                PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                bean.code = 200;

                String channel = bean.activityChannel;
                boolean isNature = bean.isNatureChannel;
                trackAttribution(StringDecoder.decode(""), channel, isNature, bean.attributionType, bean.isAttributionSuccess);

                // When ChannelChecker's policy check passes, the package lookup is skipped, so the
                // result keeps the server's nature flag unless the custom controller changes it.
                if (ChannelChecker.ChannelPolicy.isYingyongbaoOrXiaomi()) {
                    dispatchPrejudge(bean);
                } else {
                    BlackPkgManager.getInstance().resolvePkgName(AdCoreManager.getAppContext().getApplicationContext(), pkgName -> {
                        if (!TextUtils.isEmpty(pkgName)) {
                            bean.isNatureChannel = true;
                        }
                        dispatchPrejudge(bean);
                    });
                }
            }
        }, error -> {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("")
                    + error.getMessage();
            trackActivateError(StringDecoder.decode(""), error.getMessage());

            if (prejudgeRetries == 0) {
                prejudgeRetries++;
                StringDecoder.decode("");
                StringDecoder.decode("");
                prejudging = false;
                requestPrejudge();
            } else {
                PrejudgeNatureBean fallback = new PrejudgeNatureBean();
                fallback.code = 500;
                notifyListeners(fallback);
                prejudging = false;
            }
        });
    }

    private void applyDeviceActivate(DeviceActivateBean activateBean, Boolean attributionOverride) {
        // The cooldown starts before any listener runs, so a fetchDeviceActivate made from the
        // callback gets the cached bean.
        DeviceActivateManager.getInstance().startCooldown();

        com.xm.ark.deviceActivate.operation.DeviceActivateManager.getInstance().onActivateResponse(activateBean);
        // save is always true on this path, so nature results are persisted as well.
        applyAttribution(activateBean.activityChannel, activateBean.isNatureChannel,
                activateBean.attributionType, activateBean.isAttributionSuccess,
                true, attributionOverride);
        markActivated();
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && activateBean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(activateBean.secondaryAttribution.reCallTime);
        }
        if (pendingListener != null) {
            pendingListener.onResult(activateBean);
            pendingListener = null;
        }
        requestingDevice = false;
        // An override decides the legacy report: false reports, true does not. Without an
        // override, the report happens only for non-nature channels.
        if (attributionOverride != null) {
            if (!attributionOverride) {
                AdCoreManager.reportLegacyEvent();
            }
        } else if (!activateBean.isNatureChannel) {
            AdCoreManager.reportLegacyEvent();
        }
        AuditModeController.getInstance().onAuditResult(activateBean.status);
        checkAttributionDone();

        reportActivation();
    }

    /**
     * Replaces the in-memory attribution and optionally persists it. A successful attribution
     * reloads the ad config when it is new or a reload was deferred. For example, success true,
     * previous success false and device not yet activated reloads now. On an activated device,
     * outerAttributionActive is set so a later success reloads instead.
     */
    private void applyAttribution(String channel, boolean isNature, int type, boolean success, boolean save, Boolean attributionOverride) {
        activityChannel = channel;
        natureChannel = isNature;
        attributionType = type;

        if (success) {
            if (!attributionSuccess || outerAttributionActive) {
                if (!AdCoreManager.isDeviceActivated()) {
                    AdConfigManager.getInstance().reloadConfig();
                    outerAttributionActive = false;
                } else {
                    outerAttributionActive = true;
                }
            }
        }
        attributionSuccess = success;
        // The in-memory override is replaced even with null, but the stored one is written only
        // when non-null, so a previously saved override survives a null.
        this.attributionOverride = attributionOverride;

        if (!TextUtils.isEmpty(channel) && AdCoreManager.getSceneParams() != null) {
            AdCoreManager.getSceneParams().setActivityChannel(this.activityChannel);
        }

        if (save) {
            // An empty channel is never written, so the last stored channel is kept.
            if (!TextUtils.isEmpty(channel)) {
                prefs.putString(StringDecoder.decode(""), channel);
            }
            prefs.putBoolean(StringDecoder.decode(""), isNature);
            prefs.putInt(StringDecoder.decode(""), type);
            prefs.putBoolean(StringDecoder.decode(""), success);
            if (attributionOverride != null) {
                prefs.putBoolean(StringDecoder.decode(""), attributionOverride);
            }
        }
    }

    private void markActivated() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * Compares the two times as strings made with the same pattern in the default time zone. How
     * coarse the match is depends on that pattern.
     */
    private boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        return sdf.format(time1).equals(sdf.format(time2));
    }

    /**
     * Between 00:00 and 00:10, the upload is delayed to a per-device minute in 0 to 9 taken from
     * the Android ID hash. At any other time, or when the cooldown no longer applies, it runs at
     * once. For example, a hash of -27 gives abs(-27 % 10) = 7, so at 00:03 the delay is (7 - 3) ×
     * 60000 = 240000 ms, and at 00:08 it is 0.
     */
    public void scheduleDelayedActivate() {
        // A same-day cooldown skips both the delayed and the immediate attempt.
        if (inCooldown && isSameDay(System.currentTimeMillis(), cooldownStart)) {
            return;
        }

        // Shortly after midnight, spread the request over the first minutes by device
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour == 0) {
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            if (minute <= 10) {
                // Only one delayed attempt is posted at a time, until resumeScheduled clears the
                // flag.
                if (scheduledRetry) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return;
                }
                if (delayMinute == 0) {
                    int androidId = Machine.getAndroidId(AdCoreManager.getAppContext()).hashCode();
                    delayMinute = Math.abs(androidId % 10);
                }

                int seconds = Calendar.getInstance().get(Calendar.SECOND);
                long delayMs = (delayMinute < minute) ? 0 : (delayMinute - minute) * 60L * 1000L;
                if (delayMs < 0) {
                    delayMs = 0;
                }

                StringDecoder.decode("");
                String timeMessage = StringDecoder.decode("")
                        + minute
                        + StringDecoder.decode("")
                        + seconds;
                StringDecoder.decode("");
                String delayMessage = StringDecoder.decode("")
                        + delayMs;

                // The flag is set after the post, and the delayed runnable clears it before
                // calling attemptActivate, which applies every gate again.
                mainHandler.postDelayed(() -> resumeScheduled(), delayMs);
                scheduledRetry = true;
                return;
            }
        }
        attemptActivate();
    }

    private void resumeScheduled() {
        scheduledRetry = false;
        attemptActivate();
    }

    /**
     * Ad sources are initialised only for non-nature users. The override check in isNatureUser
     * applies here too.
     */
    private void reportActivation() {
        if (isNatureUser()) {
            return;
        }
        SceneAdParams sceneParams = AdCoreManager.getSceneParams();
        if (sceneParams != null) {
            AdSourceManager.getInstance(sceneParams).initAllSources();
        }
    }

    /**
     * Reports a request failure to StatisticsReporter. A null reason is replaced by a fixed
     * default string so the event always carries an error field.
     */
    private void trackActivateError(String network, String reason) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), network);
            String error = (reason == null) ? StringDecoder.decode("") : reason;
            json.put(StringDecoder.decode(""), error);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringDecoder.decode("");
        String logMessage = StringDecoder.decode("")
                + json.toString();


        StatisticsReporter.getInstance(AdCoreManager.getAppContext())
                .dispatchEvent(StringDecoder.decode(""), json);
    }
}
