/*
 * Starts the ad core and a risk-control layer when the app launches, and only in the main process.
 * init first calls AdCoreManager.initSdk. Unless riskParams turns risk off, it then wires up
 * receivers and environment checks, starts the device-id SDK and then starts the fingerprint SDK.
 * The device-id callback goes to handleQueryIdResult, which updates the cdid and counts down the
 * initState latch. syncCdid waits on that latch on a background thread, then pushes a changed cdid
 * to IUserService. Device-state, IP and virtual-app findings end up in RiskDialogLauncher or
 * AdCoreManager.reportSensorEvent. isRewardVideoAdPosition matches ad position ids against a
 * stored JSON config or a default list.
 */
package com.xm.ark.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import cn.shuzilm.core.Main
import cn.tongdun.android.shell.FMAgent
import com.android.volley.Request
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.xm.ark.adcore.core.AdCoreManager
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.net.NetSeverUtils
import com.xm.ark.base.net.SecurityNetRequest
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.IUserService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.base.utils.device.AppUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.xm.ark.base.utils.thread.CommonCachedExecutors
import com.xm.ark.base.utils.thread.ThreadUtils
import com.obraren.step_obraren.StringDecoder
import risk.sdk.core.impl.ProgressWebChromeClient
import risk.sdk.core.impl.RiskDialogLauncher
import risk.sdk.core.impl.RiskInitializer
import risk.sdk.core.impl.RiskStateReceiver
import risk.sdk.core.impl.RiskVideoTipper
import risk.sdk.core.impl.StepHandler
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

object SceneAdSdkExt {
    /**
     * Fallback ids for isRewardVideoAdPosition, used only when the stored config is empty or
     * parses to an empty JSON array; set through setDefaultRewardVideoAdPosition.
     */
    @JvmField
    var defaultRewardVideoAdPositions: Array<String?>? = null

    /**
     * Shared by handleQueryIdResult and syncCdid: the first query-id result sets states slot 2 and
     * counts down latch, which releases the syncCdid thread blocked in await.
     */
    @JvmField
    val initState = ProgressWebChromeClient(2)

    /**
     * Read through isRiskEnabled; init sets it false only when riskParams explicitly disables
     * risk, otherwise true.
     */
    @JvmField
    var riskEnabled = true

    @JvmStatic
    fun init(application: Application, sceneAdParams: SceneAdParams, riskParams: RiskParams?, shumengInitListener: ShuMengDeviceStateListener?) {
        // In any process other than the main one init returns at once, so neither the ad core nor
        // the risk layer is set up there.
        val currentProcessName = AppUtils.getCurProcessName(application)
        if (!TextUtils.equals(currentProcessName, application.packageName)) {
            return
        }

        AdCoreManager.initSdk(application, sceneAdParams)

        // Only in debug builds, and only when the stored value is non-empty, does this id replace
        // the one AdCoreManager uses.
        val deviceid = SPUtils.getInstance().getString(StringDecoder.decode(""))
        if (sceneAdParams.isDebug && !TextUtils.isEmpty(deviceid)) {
            AdCoreManager.setDeviceid(deviceid)
        }
        // A null riskParams counts as enabled; an explicit disable still leaves the ad core
        // initialized and only skips the steps below.
        if (riskParams != null && !riskParams.isRiskEnabled) {
            riskEnabled = false
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        riskEnabled = true
        // Receivers and checks come first, then the device-id SDK, then StepHandler configuration,
        // then the fingerprint SDK; each step reads AdCoreManager, which initSdk has already
        // prepared.
        setupProcessReceivers(application)
        initShuMengSdk(application, sceneAdParams, shumengInitListener)
        StepHandler.INSTANCE.configure(sceneAdParams.getPrdid(), sceneAdParams.isSupportGroupPackages)
        initFingerprintSdk(application)
    }

    @JvmStatic
    fun init(application: Application, sceneAdParams: SceneAdParams, shumengInitListener: ShuMengDeviceStateListener?) {
        // Passes null riskParams, so this overload always runs the full risk setup.
        init(application, sceneAdParams, null, shumengInitListener)
    }

    @JvmStatic
    fun setupProcessReceivers(application: Application) {
        // Repeats the main-process check because this method is public and can be called without
        // going through init.
        if (application.packageName != ProcessUtils.getCurrentProcessName()) {
            return
        }

        val sharePreUtil: SharePrefenceUtils = SharePrefenceUtils(application, StringDecoder.decode(""))
        // Clears a stored flag at start-up so a value left over from an earlier run is not carried
        // into this one.
        sharePreUtil.putBoolean(StringDecoder.decode(""), false)

        // The receiver is registered once here, registered again on every foreground and
        // unregistered on every background. Exceptions are swallowed, for example when
        // unregistering a receiver that is not registered.
        val threatCheckNetworkChangeReceiver = RiskStateReceiver(application)
        val filter = IntentFilter()
        filter.addAction(StringDecoder.decode(""))
        threatCheckNetworkChangeReceiver.context.registerReceiver(threatCheckNetworkChangeReceiver, filter)

        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                try {
                    val foregroundFilter = IntentFilter()
                    foregroundFilter.addAction(StringDecoder.decode(""))
                    threatCheckNetworkChangeReceiver.context.registerReceiver(threatCheckNetworkChangeReceiver, foregroundFilter)
                } catch (e: java.lang.Exception) {
                    StringDecoder.decode("") + e.localizedMessage
                    StringDecoder.decode("")
                }
            }

            override fun onBackground(activity: Activity) {
                try {
                    threatCheckNetworkChangeReceiver.context.unregisterReceiver(threatCheckNetworkChangeReceiver)
                } catch (e: java.lang.Exception) {
                    StringDecoder.decode("") + e.localizedMessage
                    StringDecoder.decode("")
                }
            }
        })

        // The IP lookup, the virtual-app check and the baseline safety report all start from one
        // worker thread; the IP lookup and the check report back through callbacks.
        ThreadUtils.runInGlobalWorkThread {
            NetworkUtils.getIPAddressAsync(true) { ip ->
                var isChanged = false
                val old = sharePreUtil.getString(StringDecoder.decode(""))
                // isChanged becomes true only for a non-empty ip that differs from the stored one
                // or has nothing stored before it. For example, stored A and new B stores B and
                // sets true, while an empty ip leaves the stored value untouched.
                if (!TextUtils.isEmpty(ip) && (TextUtils.isEmpty(old) || !old.equals(ip))) {
                    sharePreUtil.putString(StringDecoder.decode(""), ip)
                    isChanged = true
                }
                StringDecoder.decode("") + isChanged
                StringDecoder.decode("")
                // The dialog launcher runs on every lookup result whether or not the IP changed;
                // the flag only tells it which case applies.
                RiskDialogLauncher(application).launch(true, null, isChanged, null, false, false, null, null)
            }

            // Reset before the check so the first positive callback acts and any later callback in
            // this run returns early at the flag test.
            sharePreUtil.putBoolean(StringDecoder.decode(""), false)
            VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket {
                if (sharePreUtil.getBoolean(StringDecoder.decode(""), false)) {
                    return@checkByCreateLocalServerSocket
                }

                StringDecoder.decode("")
                StringDecoder.decode("")
                sharePreUtil.putBoolean(StringDecoder.decode(""), true)
                RiskDialogLauncher(application).launch(false, null, false, null, true, false, null, null)
                // A detection sends the short attack-only report, and the flag set just above
                // keeps it from being sent twice.
                reportSafetyInfo(application, true)
            }
            // The baseline report is sent right after the check starts and does not wait for its
            // result.
            reportSafetyInfo(application, false)
        }

    }

    @JvmStatic
    fun initShuMengSdk(application: Application, sceneAdParams: SceneAdParams, shumengInitListener: ShuMengDeviceStateListener?) {
        // A built-in key is used when sceneAdParams has no key.
        val appKey = if (TextUtils.isEmpty(sceneAdParams.shuMengAppKey)) StringDecoder.decode("") else sceneAdParams.getShuMengAppKey()
        val sharePreUtil: SharePrefenceUtils = SharePrefenceUtils(application, StringDecoder.decode(""))
        // Read before Main starts, so syncCdid compares the new cdid with the value saved at the
        // last successful sync.
        val cdid = sharePreUtil.getString(StringDecoder.decode(""))
        Main.init(application, appKey)
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""))
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""))
        Main.getQueryID(application, sceneAdParams.getActivityChannel(), null, 1) { s ->
            handleQueryIdResult(application, shumengInitListener, sceneAdParams, s)
        }
        // Runs on its own thread because syncCdid can block for up to 20 seconds waiting for the
        // query-id callback.
        CommonCachedExecutors.runInThread { syncCdid(cdid, application) }
    }

    @JvmStatic
    fun handleQueryIdResult(application: Application, shumengInitListener: ShuMengDeviceStateListener?, sceneAdParams: SceneAdParams, s: String?) {
        // an id made only of zeros counts as invalid
        val validId = !TextUtils.isEmpty(s) && s!!.trim { it <= ' ' }.toCharArray().asIterable().any { it != '0' }
        StringDecoder.decode("") + s
        StringDecoder.decode("")
        // Runs before the cdid update. The shumengInitListener argument receives device-state
        // results, while the sceneAdParams listener below receives onResult.
        queryDeviceState(application, validId, s, shumengInitListener)
        StringDecoder.decode("")
        if (!validId) {
            StringDecoder.decode("")
            AdCoreManager.updateCdid(null)
        } else {
            StringDecoder.decode("")
            AdCoreManager.updateCdid(s)
        }
        // release the waiting cdid sync only once
        synchronized(initState) {
            if (!initState.states.get(2)) {
                initState.states.put(2, true)
                initState.latch.countDown()
            }
        }
        if (sceneAdParams.getShumengInitListener() != null) {
            sceneAdParams.getShumengInitListener().onResult(validId, AdCoreManager.getMdidInfo().cdid)
        }
    }

    @JvmStatic
    fun syncCdid(old: String?, application: Application) {
        try {
            // A timeout does not throw; await just returns and the method goes on with whatever
            // cdid AdCoreManager holds, which may be empty.
            initState.latch.await(20L, TimeUnit.SECONDS)
        } catch (e: Exception) {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }

        if (AdCoreManager.getMdidInfo() == null || TextUtils.isEmpty(AdCoreManager.getMdidInfo().getCdid())) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }

        val newCdid = AdCoreManager.getMdidInfo().getCdid()
        StringDecoder.decode("")
        // No request when nothing changed. For example, old null and new "abc" leads to an update,
        // while "abc" against "abc" stops here.
        if (newCdid == old) {
            StringDecoder.decode("")
            return
        }

        StringDecoder.decode("")
        ModuleService.getService(IUserService::class.java).updateUserCdid(newCdid, {
            val sp = SharePrefenceUtils(application, StringDecoder.decode(""))
            // The cdid is saved only on success, so after a failed update old stays stale and the
            // next launch tries again.
            sp.putString(StringDecoder.decode(""), newCdid)
            StringDecoder.decode("")
            StringDecoder.decode("")
        }) { error ->
            StringDecoder.decode("") + error.networkResponse
            StringDecoder.decode("")
        }
    }

    @JvmStatic
    fun initFingerprintSdk(context: Context) {
        val env: String = FMAgent.ENV_PRODUCTION
        val switchMap = HashMap<String, Boolean>()
        switchMap[FMAgent.OPTION_INSTALLPACKAGES_ENABLE] = false
        switchMap[FMAgent.OPTION_SENSOR_ENABLE] = false
        FMAgent.initWithCallback(context, env, switchMap) { result -> uploadFingerprintResult(result) }
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    @JvmStatic
    fun uploadFingerprintResult(content: String?) {
        StringDecoder.decode("") + content
        StringDecoder.decode("")
        // A null or empty fingerprint result is dropped and no request is made.
        if (!TextUtils.isEmpty(content)) {
            RiskInitializer(AdCoreManager.getAppContext())
            val params = JSONObject()
            params.put(StringDecoder.decode(""), 2)
            params.put(StringDecoder.decode(""), content)
            val service = ModuleService.getService(IModuleSceneAdService::class.java)
            // netMode 1 picks the first host string; every other mode picks the second.
            val url = NetSeverUtils.getUrl(
                StringDecoder.decode(if (service.netMode == 1) "" else ""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            SecurityNetRequest.requestBuilder(AdCoreManager.getAppContext()).Url(url).Json(params)
                .Method(Request.Method.POST).build().request()
        }
    }

    @JvmStatic
    fun reportSafetyInfo(context: Context, isAttack: Boolean) {
        try {
            val safetyInfo = JSONObject()
            if (isAttack) {
                safetyInfo.put(StringDecoder.decode(""), true)
            } else {
                safetyInfo.put(StringDecoder.decode(""), WCUtils.isSimCardReady())
                safetyInfo.put(StringDecoder.decode(""), WCUtils.isUSBDebugSetting(context))
                safetyInfo.put(StringDecoder.decode(""), version)
            }
            AdCoreManager.reportSensorEvent(safetyInfo)
            StringDecoder.decode("")
            StringDecoder.decode("") + safetyInfo
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getUserRiskInfo(context: Context?): String {
        // Returns the string stored under a fixed preferences name and key; what it returns when
        // nothing is stored depends on SharePrefenceUtils.getString.
        val sp = SharePrefenceUtils(context, StringDecoder.decode(""))
        return sp.getString(StringDecoder.decode(""))
    }

    @JvmStatic
    val version: String
        get() {
            return StringDecoder.decode("")
        }

    @JvmStatic
    fun setDefaultRewardVideoAdPosition(rewardVideoAdPositions: Array<String?>?) {
        defaultRewardVideoAdPositions = rewardVideoAdPositions
    }

    @JvmStatic
    fun isRiskEnabled(): Boolean = riskEnabled

    @JvmStatic
    fun queryDeviceState(context: Context, validId: Boolean, deviceId: String?, listener: ShuMengDeviceStateListener?) {
        if (listener != null && (!validId || TextUtils.isEmpty(deviceId))) {
            listener.onDeviceStateResult(false, -1, null)
            RiskVideoTipper(context).update(true)
            return
        }

        ThreadUtils.runInGlobalWorkThread { requestDeviceState(deviceId, context, listener) }
    }

    @JvmStatic
    fun requestDeviceState(deviceId: String?, context: Context, listener: ShuMengDeviceStateListener?) {
        if (TextUtils.isEmpty(deviceId)) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }

        // The tipper is updated before the request, so it runs even if the request fails.
        val tipper: RiskVideoTipper = RiskVideoTipper(context)
        tipper.update(true)
        try {
            val httpurl = java.lang.String.format(StringDecoder.decode(""), deviceId, context.packageName)
            val url = URL(httpurl)
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = StringDecoder.decode("")
            conn.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""))
            // The connect timeout is 5 seconds and the read timeout 10 seconds; a non-200 response
            // returns silently without calling the listener.
            conn.connectTimeout = 5 * 1000
            conn.readTimeout = 10 * 1000
            conn.connect()
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                val baos = StringBuilder()
                try {
                    val ins = conn.inputStream
                    BufferedReader(InputStreamReader(ins)).use { reader ->
                        var sCurrentLine = ""
                        // The loop ends when readLine returns null; lines are joined without
                        // separators, which leaves a one-line JSON body unchanged.
                        while (reader.readLine().also { sCurrentLine = it ?: "" } != null) {
                            baos.append(sCurrentLine)
                        }
                    }
                } finally {
                    conn.disconnect()
                }

                StringDecoder.decode("")
                StringDecoder.decode("")
                val deviceStateJson = baos.toString()
                val obj = JSONObject(deviceStateJson)
                // A missing code reads as -1. The listener still hears success=true with that -1,
                // but the dialog runs only for codes 0 and up.
                val code = obj.optInt(StringDecoder.decode(""), -1)
                val description = obj.optString(StringDecoder.decode(""), "")
                if (listener != null) {
                    listener.onDeviceStateResult(true, code, description)
                }
                if (code < 0) {
                    return
                }

                val resp = JSONObject()
                resp.put(StringDecoder.decode(""), code)
                if (!TextUtils.isEmpty(description)) {
                    resp.put(StringDecoder.decode(""), description)
                }
                StringDecoder.decode("")
                StringDecoder.decode("") + resp
                RiskDialogLauncher(context).launch(false, resp.toString(), false, null, false, false, null, null)
                return
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isRewardVideoAdPosition(adPositionId: String?): Boolean {
        val riskInfoStr = SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode("")).getString(StringDecoder.decode(""))
        StringDecoder.decode("") + adPositionId
        StringDecoder.decode("")
        StringDecoder.decode("") + riskInfoStr
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("") + defaultRewardVideoAdPositions?.contentToString()
        try {
            // For example, "[]" falls back to the defaults, while a non-empty array with no
            // matching id returns false without checking them. Unparseable JSON is caught and
            // gives false.
            if (TextUtils.isEmpty(riskInfoStr)) {
                 if (defaultRewardVideoAdPositions != null && defaultRewardVideoAdPositions!!.isNotEmpty()) {
                    for (s in defaultRewardVideoAdPositions!!) {
                        // Empty entries are skipped, so a null or empty adPositionId can never
                        // match and always yields false.
                        if (TextUtils.isEmpty(s)) {
                            continue
                        }
                        if (s == adPositionId) {
                            return true
                        }
                    }
                }
            } else {
                val configs = JSONArray(riskInfoStr)
                if (configs.length() > 0) {
                    for (i in 0 until configs.length()) {
                        val scid = configs.getJSONObject(i).optString(StringDecoder.decode(""))
                        if (!TextUtils.isEmpty(scid) && scid == adPositionId) {
                            return true
                        }
                    }
                } else {
                    if (defaultRewardVideoAdPositions != null && defaultRewardVideoAdPositions!!.isNotEmpty()) {
                        for (s in defaultRewardVideoAdPositions!!) {
                            if (TextUtils.isEmpty(s)) {
                                continue
                            }
                            if (s == adPositionId) {
                                return true
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return false
    }

    @JvmStatic
    fun getDateTimeKey(): String {
        return StringDecoder.decode("") + SimpleDateFormat(StringDecoder.decode("")).format(Date(System.currentTimeMillis()))
    }
}
