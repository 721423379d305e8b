/*
 * Wraps an AdWorker so that each ad event is passed on to an optional IAdListenerExt, adding a
 * risk layer for reward videos when SceneAdSdkExt.isRiskEnabled() is true. load and
 * loadPushCacheSafe first check a stored show limit. For a reward-video position over that limit,
 * they report failure and a risk event instead of loading. When a reward video shows, the callback
 * registers a gyroscope listener and raises a show counter in preferences. onAngleXChanged writes
 * a boolean preference, and onAdClosed unregisters the sensor and passes a stored flag to
 * RiskDialogLauncher. Most other methods delegate to adWorker and return null, 0, false or another
 * fixed default when it is null.
 */
package com.xm.ark.ext

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import com.xm.ark.adcore.ad.data.AdInfoBean
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean
import com.xm.ark.adcore.ad.listener.WorkerCallback
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.AdCoreManager
import com.xm.ark.adcore.core.IAdListener2
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.global.AdSourceType
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringDecoder
import risk.sdk.core.impl.RiskDialogLauncher
import risk.sdk.core.impl.RiskVideoTipper
import sdk.risk.sensor.helper.RewardRiskSensorHelper
import sdk.risk.sensor.helper.SensorAngleListener
import org.json.JSONException
import org.json.JSONObject

/**
 * The class is itself the SensorAngleListener given to RewardRiskSensorHelper.create, so sensor
 * callbacks arrive in onAngleXChanged. JvmOverloads gives Java callers constructors that omit
 * params and adListener.
 */
class AdWorkerExt @JvmOverloads constructor(
    context: Context?,
    request: SceneAdRequest,
    params: AdWorkerParams? = null,
    adListener: IAdListenerExt? = null
) : SensorAngleListener {
    @JvmField
    var appContext: Context? = context
    @JvmField
    var adProductId: String? = request.adProductId
    /**
     * A preferences store opened once per instance with the constructor context. onAngleXChanged,
     * onAdLoaded and onAdClosed use it for boolean flags, while the show counter and limit are
     * read through new SharePrefenceUtils instances.
     */
    @JvmField
    var prefs: SharePrefenceUtils = SharePrefenceUtils(context, StringDecoder.decode(""))
    /**
     * Created eagerly with this as its listener. Its sensorManager field is filled lazily in
     * onAdShowed and reset to null in onAdClosed.
     */
    @JvmField
    var mRewardRiskSensorHelper: RewardRiskSensorHelper = RewardRiskSensorHelper.create(context, this)

    /**
     * Each callback reads this field when the event happens rather than capturing it, so
     * setAdListener changes the receiver for all later events.
     */
    @JvmField
    var adListener: IAdListenerExt? = adListener

    /** 内部执行 */
    @JvmField
    var adWorker: AdWorker? = AdWorker(
        context, request, params,
        object : WorkerCallback() {
            // Every callback below ends by forwarding to adListener, after any risk handling, so a
            // null listener only drops the notification.
            override fun onAdClicked() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                this@AdWorkerExt.adListener?.onAdClicked()
            }

            override fun onAdClosed() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                // Risk handling runs only while adWorker is set, risk control is enabled and the
                // current ad is a reward video; every other case goes straight to forwarding.
                if (this@AdWorkerExt.adWorker != null) {
                    if (SceneAdSdkExt.isRiskEnabled()) {
                        val adInfo = this@AdWorkerExt.adWorker?.adInfo

                        if (adInfo != null && adInfo.sourceType == AdSourceType.REWARD_VIDEO) {
                            // Stop listening to the sensor once the reward video is closed
                            val helper = mRewardRiskSensorHelper
                            // Unregistering must come before nulling the field. Once sensorManager
                            // is null the helper could no longer be unregistered through it, and
                            // the null also makes the next onAdShowed fetch the manager again.
                            val sensorManager = helper.sensorManager
                            if (sensorManager != null) {
                                sensorManager.unregisterListener(helper)
                                helper.sensorManager = null
                            }

                            // Reads false when the flag was never written; the value becomes the
                            // fourth argument of RiskDialogLauncher.launch.
                            val riskFlag =
                                prefs.getBoolean(StringDecoder.decode(""), false)
                            val msg = StringDecoder.decode("") + riskFlag
                            StringDecoder.decode("")

                            RiskDialogLauncher(context).launch(
                                false, null, false,
                                riskFlag, false, true, null,
                                null
                            )
                        }
                    } else {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                    }
                } else {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }
                this@AdWorkerExt.adListener?.onAdClosed()
            }

            override fun onAdFailed(s: String?) {
                val msg = StringDecoder.decode("") + s
                StringDecoder.decode("")
                this@AdWorkerExt.adListener?.onAdFailed(s)
            }

            override fun onAdLoaded() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                // Writes false to a boolean preference on every successful load, before the
                // listener hears of the load.
                prefs.putBoolean(StringDecoder.decode(""), false)
                this@AdWorkerExt.adListener?.onAdLoaded()
            }

            override fun onAdShowFailed() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                this@AdWorkerExt.adListener?.onAdShowFailed()
            }

            override fun onAdShowed() {
                var msg = ""
                StringDecoder.decode("")
                StringDecoder.decode("")
                if (this@AdWorkerExt.adWorker != null) {
                    if (SceneAdSdkExt.isRiskEnabled()) {
                        val adInfo = this@AdWorkerExt.adWorker?.adInfo

                        if (adInfo != null && adInfo.sourceType == AdSourceType.REWARD_VIDEO) {
                            // Listen to the gyroscope while the reward video is shown
                            val helper = mRewardRiskSensorHelper
                            // The helper holds its context only through contextRef. If that
                            // context is gone, the sensor step is skipped, but the tip and the
                            // counter below still run.
                            if (helper.contextRef?.get() != null) {
                                if (helper.sensorManager == null) {
                                    // The manager is fetched once and reused until onAdClosed
                                    // clears it; getDefaultSensor returns null on a device without
                                    // a gyroscope.
                                    helper.sensorManager = ContextCompat.getSystemService(helper.contextRef?.get()!!,
                                        SensorManager::class.java) as SensorManager
                                }
                                helper.sensorManager!!.registerListener(
                                    helper,
                                    helper.sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                                    SensorManager.SENSOR_DELAY_NORMAL
                                )
                            }
                            RiskVideoTipper(context).showTip(false)
                            val prefs = SharePrefenceUtils(context, StringDecoder.decode(""))
                            // Raises the counter under SceneAdSdkExt.getDateTimeKey() once per
                            // reward-video show; isWithinShowLimit and reportUserRisk read that
                            // key too. Example: a stored 2 becomes 3, which blocks further
                            // reward-video loads when the stored limit is 3.
                            val showCount = prefs.getInt(SceneAdSdkExt.getDateTimeKey())
                            prefs.putInt(SceneAdSdkExt.getDateTimeKey(), showCount + 1)

                            val countMsg = StringDecoder.decode("") + (showCount + 1)
                        } else {
                            StringDecoder.decode("")
                            msg = ""
                        }
                    } else {
                        StringDecoder.decode("")
                        msg = ""
                    }
                } else {
                    StringDecoder.decode("")
                    msg = ""
                }
                StringDecoder.decode(msg)
                this@AdWorkerExt.adListener?.onAdShowed()
            }

            override fun onRewardFinish() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                this@AdWorkerExt.adListener?.onRewardFinish()
            }

            override fun onSkippedVideo() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                this@AdWorkerExt.adListener?.onSkippedVideo()
            }

            override fun onStimulateSuccess() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                this@AdWorkerExt.adListener?.onStimulateSuccess()
            }

            override fun onVideoFinish() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                this@AdWorkerExt.adListener?.onVideoFinish()
            }

            override fun onAdShowFailed(info: ErrorInfo?) {
                var msg = ""
                // Only a non-null ErrorInfo adds its message; either way the info, even null, is
                // forwarded below.
                if (info != null) {
                    val errMsg = StringDecoder.decode("") + info.message
                } else {
                    StringDecoder.decode("")
                    msg = ""
                }

                StringDecoder.decode(msg)

                // This assignment compiles only because IAdListenerExt is an IAdListener2, so the
                // ErrorInfo overload reaches the same listener object.
                val adListener2: IAdListener2? = this@AdWorkerExt.adListener
                adListener2?.onAdShowFailed(info)
            }
        }
    )

    /**
     * Called back by the sensor helper created above. The angles are only formatted, not stored,
     * and each call writes true to a boolean preference.
     */
    override fun onAngleXChanged(x: Int, y: Int, z: Int) {
        String.format(StringDecoder.decode(""), x, y, z)
        StringDecoder.decode("")
        prefs.putBoolean(StringDecoder.decode(""), true)
    }

    fun getADListener(): IAdListenerExt? {
        return adListener
    }

    fun getAdInfo(): AdInfoBean? {
        // Returns null when there is no worker or no current loader yet; loadVAdPosIdRequest can
        // set that loader directly.
        return adWorker?.let {
            if (it.currentLoader != null) {
                adWorker?.currentLoader?.getAdInfo()
            } else {
                null
            }
        }
    }

    fun getAdLoaderStratifyGroupCount(): Int {
        // Falls back to 0 when there is no worker, as do the other Int getters below.
        return adWorker?.chainLength ?: 0
    }

    fun getAdPositionType(): Int {
        return adWorker?.adPositionType ?: 0
    }

    fun getAdSource(): AdSource? {
        return adWorker?.source
    }

    fun getCacheKey(): String? {
        return adWorker?.currentKey
    }

    /**
     * 广告底层的debug日志消息
     */
    fun getDebugMessage(): String? {
        return adWorker?.log
    }

    fun getHighEcpmPoolCacheKey(): String? {
        return adWorker?.positionTypeText
    }

    fun getLoadMode(): String? {
        return adWorker?.flagsBinary
    }

    /**
     * 获取最低ECPM值
     */
    fun getLowestEcmp(): Double? {
        // Copies the field to a local so the null check and the read see the same worker; returns
        // 0.0 rather than null when there is none.
        val worker = adWorker
        return if (worker != null) worker.cachePlacementEcpm else 0.0
    }

    fun getNormalCacheKey(): String? {
        return adWorker?.positionKey
    }

    fun getParams(): AdWorkerParams? {
        return adWorker?.params
    }

    fun getPosition(): String? {
        return adWorker?.adPosId
    }

    fun getSucceedLoader(): AdLoader? {
        return adWorker?.currentLoader
    }

    fun getUnitRequestNum(id: String?): Int {
        return adWorker?.getRequestCount(id) ?: 0
    }

    fun getUnitRequestType(id: String?): String? {
        return adWorker?.getUnitStg(id)
    }

    fun getVAdPosId(): String? {
        return adWorker?.vAdPosId
    }

    /**
     * 是否在阀值内
     */
    fun isWithinShowLimit(): Boolean {
        // Decision order: a set block flag always gives false. Otherwise a set allow flag gives
        // true, a limit of zero or less means unlimited, and else the stored show count must be
        // below the limit. Example: limit 3 with count 2 gives true, count 3 gives false, and
        // limit 0 gives true for any count.
        val prefs = SharePrefenceUtils(appContext, StringDecoder.decode(""))
        val showLimit = prefs.getInt(StringDecoder.decode(""))
        val todayCount = prefs.getInt(SceneAdSdkExt.getDateTimeKey())
        val blockFlag = prefs.getBoolean(StringDecoder.decode(""))
        val allowFlag = prefs.getBoolean(StringDecoder.decode(""))

        if (!blockFlag) {
            if (allowFlag) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                return true
            } else {
                StringDecoder.decode("")
                if (showLimit <= 0) {
                    StringDecoder.decode("")
                    return true
                } else {
                    if (todayCount < showLimit) {
                        StringDecoder.decode("")
                        return true
                    }
                }
            }
        } else {
            StringDecoder.decode("")
        }
        StringDecoder.decode("")
        return false
    }

    /**
     * Each mode flag below reads one worker field and is false when there is no worker.
     */
    val isCacheMode: Boolean
        get() = adWorker?.isCacheMode ?: false
    val isDestroy: Boolean
        get() = adWorker?.isDestroyed ?: false

    val isFillHighEcpmMode: Boolean
        get() = adWorker?.isHighEcpm ?: false

    val isFillHighEcpmPoolMode: Boolean
        get() = adWorker?.isCachePreload ?: false
    val isFillVAdPosIdCacheMode: Boolean
        get() = adWorker?.isCacheRequest ?: false
    val isLoadVAdPosIdHostRequest: Boolean
        get() = adWorker?.isPending ?: false

    val isNormalMode: Boolean
        get() = adWorker?.isStarted ?: false

    /**
     * 是否推送缓存模式
     *
     * @return boolean
     */
    val isPushCacheMode: Boolean
        get() = adWorker?.isPreload ?: false
    val isReady: Boolean
        get() = adWorker?.isReady() ?: false

    /**
     * @return 是否支持外部渲染
     */
    val isSupportNativeRender: Boolean
        get() = adWorker?.isSupportNativeRender ?: false

    val isVAdPosIdRequestMode: Boolean
        get() = adWorker?.isCachePreload ?: false

    fun allAdLoaderLoadError(): Boolean {
        // Unlike the other getters this gives true without a worker, so a missing worker reads as
        // a strategy whose loaders have all failed.
        return adWorker?.isStrategyFinished ?: true
    }

    fun appendDebugMessage(message: String?): String? {
        return adWorker?.appendLog(message)
    }

    fun close() {
        adWorker?.onClosed()
    }

    fun destroy() {
        adWorker?.destroy()
    }

    fun load() {
        // With a null context or worker nothing happens and no callback fires.
        if (appContext != null && adWorker != null) {
            if (SceneAdSdkExt.isRiskEnabled()) {
                val withinShowLimit = isWithinShowLimit()
                var msg = StringDecoder.decode("") + SceneAdSdkExt.isRewardVideoAdPosition(adProductId)
                StringDecoder.decode("")
                msg = StringDecoder.decode("") + withinShowLimit
                StringDecoder.decode("")
                msg = StringDecoder.decode("") + adProductId
                StringDecoder.decode("")
                // A reward-video position over its show limit is never loaded. onAdFailed and
                // reportUserRisk run only if a listener is set, so without one the refusal is
                // silent. Other positions, or risk control turned off, reach resetLoadState.
                if (SceneAdSdkExt.isRewardVideoAdPosition(adProductId) && !withinShowLimit) {
                    val listener = adListener
                    if (listener != null) {
                        listener.onAdFailed(StringDecoder.decode(""))
                        reportUserRisk()
                    }
                } else {
                    adWorker?.resetLoadState()
                }
            } else {
                adWorker?.resetLoadState()
            }
        }
    }

    fun loadFillHighEcpmPool(
        positionConfigItem: HighEcpmPositionConfigBean.HighEcpmPositionConfigItem?,
        nextLoadAdTime: Long, delayLoadAd_time: Long
    ) {
        adWorker?.setBidInfo(positionConfigItem, nextLoadAdTime, delayLoadAd_time)
    }

    fun loadFillVADPosIdCache() {
        adWorker?.loadCacheRequest()
    }

    fun loadPushCache() {
        adWorker?.preload()
    }

    fun loadPushCacheSafe() {
        // Same gate as load(), but a permitted request ends in the worker's loadPushCacheSafe
        // instead of resetLoadState.
        if (appContext != null && adWorker != null) {
            if (SceneAdSdkExt.isRiskEnabled()) {
                val withinShowLimit = isWithinShowLimit()
                val rewardVideoAdPosition = SceneAdSdkExt.isRewardVideoAdPosition(adProductId)
                var msg = StringDecoder.decode("") + rewardVideoAdPosition
                StringDecoder.decode("")
                msg = StringDecoder.decode("") + withinShowLimit
                StringDecoder.decode("")
                msg = StringDecoder.decode("") + adProductId
                StringDecoder.decode("")
                if (rewardVideoAdPosition && !withinShowLimit) {
                    val listener = adListener
                    if (listener != null) {
                        listener.onAdFailed(StringDecoder.decode(""))
                        reportUserRisk()
                    }
                } else {
                    adWorker?.loadPushCacheSafe()
                }
            } else {
                adWorker?.loadPushCacheSafe()
            }
        }
    }

    fun loadVAdPosIdRequest(adLoader: AdLoader?) {
        // Replaces the worker's current loader, which getAdInfo and getSucceedLoader then return.
        adWorker?.currentLoader = adLoader
    }

    /**
     * 上报用户风控信息
     */
    fun reportUserRisk() {
        // Merges fields of the JSON from SceneAdSdkExt.getUserRiskInfo with the stored show count
        // into one event for AdCoreManager.reportEvent. Missing keys fall back to an empty string,
        // 0 or false through the opt calls. Malformed JSON throws JSONException, which is printed,
        // and then no event is sent.
        try {
            val prefs = SharePrefenceUtils(appContext, StringDecoder.decode(""))
            val riskInfo = SceneAdSdkExt.getUserRiskInfo(
                appContext
            )
            val jsonObject = JSONObject(riskInfo)
            val textValue = jsonObject.optString(StringDecoder.decode(""), "")
            val otherTextValue = jsonObject.optString(StringDecoder.decode(""), "")
            val countValue = jsonObject.optInt(StringDecoder.decode(""), 0)
            val flagValue = jsonObject.optBoolean(StringDecoder.decode(""), false)
            val otherFlagValue = jsonObject.optBoolean(StringDecoder.decode(""), false)
            val limitValue = jsonObject.optInt(StringDecoder.decode(""), 0)
            // This is the counter that onAdShowed raises for each reward-video show.
            val showCount = prefs.getInt(SceneAdSdkExt.getDateTimeKey())
            val reportParams = JSONObject()
            reportParams.put(StringDecoder.decode(""), textValue)
            reportParams.put(StringDecoder.decode(""), otherTextValue)
            reportParams.put(StringDecoder.decode(""), countValue)
            reportParams.put(StringDecoder.decode(""), flagValue)
            reportParams.put(StringDecoder.decode(""), otherFlagValue)
            reportParams.put(StringDecoder.decode(""), limitValue)
            reportParams.put(StringDecoder.decode(""), showCount)
            //统计
            AdCoreManager.reportEvent(StringDecoder.decode(""), reportParams)
            StringDecoder.decode("")
            val msg = StringDecoder.decode("") + reportParams
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun setAdListener(adListener: IAdListenerExt?) {
        this.adListener = adListener
    }

    fun setLoadVAdPosIdHostRequest() {
        adWorker?.markPending()
    }

    @JvmOverloads
    fun show(activity: Activity?, order: Int = -1) {
        adWorker?.showAtIndex(activity, order)
    }

    fun trackMGet() {
        adWorker?.trackMGet()
    }

    fun trackMPrepare() {
        adWorker?.trackMPrepare()
    }

    fun updateAdPath(path: SceneAdPath?) {
        adWorker?.setAdPath(path)
    }

    fun uploadAdUnitRequestEvent(id: String?) {
        adWorker?.reportStatistics(id)
    }

    /**
     * Counts are kept by the worker per unit id; without a worker this and the next call are
     * dropped.
     */
    fun addUnitRequestNum(id: String?) {
        adWorker?.incrementUnitRequest(id)
    }
    fun addAdLoadedSuccessCount(id: String?) {
        adWorker?.incrementRequest(id)
    }
}
