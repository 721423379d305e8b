/*
 * Obtains the device OAID once per process and shares it with the ad core, the caller's callback
 * and device activation, and tracks one result event. getOaid is the entry point: it serves a
 * persisted OAID at once and refreshes it in the background through preload, or starts a reported
 * request through requestOaid. requestOaid picks between MiitHelper and ShuzilmOaidFetcher
 * depending on whether the scene params carry an app key. The force flag chooses between a silent
 * cache update and the full path of reportResult plus saveOaid. The persisted cached OAID,
 * reported flag and network-failure flag, plus the static requestStartTime, decide which path each
 * call takes.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.sensorsdata.SensorsTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责获取设备的OAID，并且上报到SA
 */
public class OaidHelper {
    /**
     * 每次内存启动后，只发一次请求
     */
    private boolean        requested;
    /**
     * 是否已经上报过结果
     */
    private boolean        reported;
    /**
     * Set by reportResult when the result was the 500 timeout while the network was reachable, and
     * persisted; while true and no OAID is cached, getOaid dispatches trigger 4 and preloads
     * instead of making a reported request.
     */
    private boolean        networkFailed;
    /**
     * 上次获取的OAID结果，app内持久化
     */
    private String         cachedOaid;
    /**
     * Persists the cached OAID and both flags so that a later process starts from the last known
     * state; the constructor reads all three back.
     */
    private SharePrefenceUtils prefs;

    /**
     * Shared start time of the pending reported request; -1 means none is pending, getOaid sets it
     * and reportResult puts it back to -1.
     */
    static long requestStartTime = -1;

    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        cachedOaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        networkFailed = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Always false, so only the scene params' app key decides which fetcher requestOaid uses.
     */
    private boolean isDisabled() {
        return false;
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * helper.
     */
    private static volatile OaidHelper instance;

    /**
     * Order matters here: the ad core gets the OAID before the callback runs, so the callback can
     * read it, and then the value is persisted and activation trigger 3 is dispatched.
     */
    private void saveOaid(String oaid, Runnable callback) {
        // 更新sdk侧状态
        AdCoreManager.setOaid(oaid);
        // 回调业务侧
        if (callback != null) {
            callback.run();
        }
        // 保存本地
        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivateManager.getInstance()
                .dispatchTrigger(3);
    }

    /**
     * 发起OAID请求流程
     *
     * @param force   是否触发上报，true：获取OAID结果不上报，false：获取OAID结果之后要上报失败或者成功的事件
     */
    private void requestOaid(final Context context, final boolean force, Runnable callback) {
        SceneAdParams sceneAdParams = AdCoreManager.getSceneParams();
        // 未配置数盟AppKey时走miitHelper
        if (isDisabled() || sceneAdParams == null || TextUtils.isEmpty(sceneAdParams.getShuMengAppKey())) {
            String manufacturerName = Build.MANUFACTURER != null ?
                    Build.MANUFACTURER.trim()
                    : StringDecoder.decode("");
            // 部分厂商不走miitHelper
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturerName) ||
                    StringDecoder.decode("").equalsIgnoreCase(manufacturerName)) {
                if (!force) {
                    // 同步Oaid错误码
                    reportResult(context, 1008611, "");
                    DeviceActivateManager.getInstance().dispatchTrigger(4);
                }
                return;
            }

            //尝试获取OAID
            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    // With force (preload), only the ad core value, the in-memory cache and prefs
                    // are updated; no event is tracked, the callback is not run and no trigger is
                    // dispatched.
                    if (force) {
                        // 保存到prefs
                        AdCoreManager.setOaid(oaid);
                        cachedOaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        // 回调业务侧
                        saveOaid(oaid, callback);
                    }
                }

                @Override
                public void OnError(int code) {
                    if (!force) {
                        reportResult(context, code, "");
                        DeviceActivateManager.getInstance()
                                .dispatchTrigger(4);
                    }
                }
            }).getDeviceIds(context);
            return;
        }

        //数盟SDK获取
        new ShuzilmOaidFetcher(new ShuzilmOaidFetcher.OaidCallback() {
            @Override
            public void OnOAIDAvalid(@NonNull String oaid) {
                if (force) {
                    // 保存到prefs
                    AdCoreManager.setOaid(oaid);
                    cachedOaid = oaid;
                    prefs.putString(StringDecoder.decode(""), oaid);
                } else {
                    reportResult(context, 200, oaid);
                    // 回调业务侧
                    saveOaid(oaid, callback);
                }
            }

            @Override
            public void OnError(int code) {
                if (!force) {
                    reportResult(context, code, "");
                    DeviceActivateManager.getInstance()
                            .dispatchTrigger(4);
                }
            }
        }).fetch(context,sceneAdParams.getShuMengAppKey());

    }

    /**
     * 获取OAID的最终结果，上报
     */
    private void reportResult(Context context, int statEvent, String oaid) {
        // Elapsed time of the reported request, e.g. a start at 10000 ms and a result at 10450 ms
        // gives 450.
        long requestDuration = SystemClock.elapsedRealtime() - requestStartTime;
        StringDecoder.decode("");

        String debugInfo = StringDecoder.decode("") + requestDuration + StringDecoder.decode("") + statEvent + StringDecoder.decode("") + oaid;

        // The start time is cleared before the reported check, so getOaid can start another
        // request even when no event will be tracked.
        requestStartTime = -1;
        // Because this flag is persisted, at most one result event is tracked until prefs are
        // cleared.
        if (reported) {
            return;
        }

        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), requestDuration);
            properties.put(StringDecoder.decode(""), statEvent == 200);
            if (statEvent != 200) {
                String error = StringDecoder.decode("");
                // Codes without a case, such as -1 from ShuzilmOaidFetcher, keep the default error
                // label.
                switch (statEvent) {
                    case 500:
                        error = StringDecoder.decode("");
                        break;
                    case 1008611:
                        error = StringDecoder.decode("");
                        break;
                    case 1008612:
                        error = StringDecoder.decode("");
                        break;
                    case 1008613:
                        error = StringDecoder.decode("");
                        break;
                    case 1008615:
                        error = StringDecoder.decode("");
                        break;
                }
                properties.put(StringDecoder.decode(""), error);
            } else {
                properties.put(StringDecoder.decode(""), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecoder.decode(""), properties);

        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        // 超时且网络可用时记录下来
        if (statEvent == 500 && Machine.isNetworkOK(context)) {
            networkFailed = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    /**
     * The context from the first call builds the shared instance; contexts from later calls only
     * reach the per-call methods.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * SDK内部调用，预获取Oaid，不影响业务流程
     */
    private void preload(Context context) {
        // Limits the background refresh to one per process, no matter how often getOaid is called.
        if (requested) {
            return;
        }
        requested = true;


        // 发起一次获取OAID的请求，只更新本地缓存，不上报
        requestOaid(context, true, null);
    }


    /**
     * 业务侧调用，获取OAID，优先使用本地缓存，否则发起请求并异步回调
     */
    public void getOaid(Context context, Runnable callback) {
        // A cached OAID is delivered synchronously, and a silent refresh then updates the cache
        // for the next launch.
        if (!TextUtils.isEmpty(cachedOaid)) {
            StringDecoder.decode("");
            String debugInfo = StringDecoder.decode("") + cachedOaid;

            saveOaid(cachedOaid, callback);

            // 发起请求，本次不上报，只做请求用于更新本地
            preload(context);
            return;
        }

        // Here the callback is never run; only trigger 4 and a silent preload happen.
        if (networkFailed) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            DeviceActivateManager.getInstance()
                    .dispatchTrigger(4);

            preload(context);
            return;
        }

        // 已有请求在进行中且回调未返回，避免重复发起请求
        if (requestStartTime != -1) {
            return;
        }

        requestStartTime = SystemClock.elapsedRealtime();
        // 本次请求，要上报
        requestOaid(context, false, callback);
    }

}
