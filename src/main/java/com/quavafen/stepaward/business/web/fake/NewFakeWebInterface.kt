/*
 * Lets JavaScript in a web page call into native code. The page can open app screens, save a
 * remote image to the DCIM folder, run and poll a speed test, store and read two traffic-limit
 * timestamps, and query network usage figures. Saving an image goes through a permission request,
 * then a Glide download-only fetch, then a file copy. One AtomicBoolean lets only one download run
 * at a time. The speed test keeps its latest formatted readings and a state flag in fields, so the
 * page starts it once and then polls until the state says finished.
 */
package com.quavafen.stepaward.business.web.fake

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as LoadTarget
import com.quavafen.stepaward.base.utils.PermissionHelper2 as PermissionHelper
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.netstat.NetStatsManager
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.ThreadUtils2

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

import unnamed.PageLauncher
import unnamed.SizeFormatter2
import unnamed.SpeedTester
import unnamed.TrafficLimitStore

import wendu.dsbridge.CompletionHandler

class NewFakeWebInterface(private val context: Context) {

    /**
     * Claimed by compareAndSet before a download and cleared on each exit of that download (empty
     * URL, load failure, resource ready), so a request made meanwhile only gets a toast.
     */
    private val downloading = AtomicBoolean(false)
    /**
     * Replaced on every start action, and the previous tester is stopped first, so two testers
     * never write to the same fields.
     */
    private var speedMonitor: SpeedTester? = null
    /**
     * downSpeed, upSpeed and ratio hold formatted strings written by tester callbacks and read by
     * buildStatusJson. They are reset at each start so a poll does not return an earlier run's
     * figures.
     */
    private var downSpeed = StringDecoder.decode("")
    private var upSpeed = StringDecoder.decode("")
    private var ratio = StringDecoder.decode("")
    // 1 while the speed test runs, 2 once it has finished
    @Volatile
    private var speedTestState = 0

    @JavascriptInterface
    fun userFeedback(jsonObject: JSONObject) {
        PageLauncher.openFeedback(context, StringDecoder.decode(""))
    }

    @JavascriptInterface
    fun openUserAgreement(jsonObject: JSONObject?, completionHandler: CompletionHandler?) {
        FunctionEntrance.launchAgreementPage(context)
    }

    @JavascriptInterface
    fun openPrivacyPage(jsonObject: JSONObject?, completionHandler: CompletionHandler?) {
        FunctionEntrance.launchPolicyPage(context)
    }

    @JavascriptInterface
    fun openPrivacySecurityPage(jsonObject: JSONObject) {
        PageLauncher.openPrivacySecurityPage(context)
    }

    @JavascriptInterface
    fun openAboutUs(jsonObject: JSONObject) {
        PageLauncher.openAboutUs()
    }

    @JavascriptInterface
    fun downloadImageInPhoto(jsonObject: JSONObject?) {
        PermissionHelper.requestPermission(
            context, StringDecoder.decode(""),
            object : PermissionHelper.PermissionCallback() {
                override fun onGranted() {
                    // compareAndSet checks and claims the flag in one atomic step, so two grants
                    // arriving together cannot both start a download.
                    if (downloading.compareAndSet(false, true)) {
                        // A null jsonObject gives an empty URL, which takes the empty branch and
                        // releases the flag.
                        val imgUrl = jsonObject?.getString(StringDecoder.decode("")) ?: ""
                        if (TextUtils.isEmpty(imgUrl)) {
                            downloading.set(false)
                            ToastUtils.showLong(StringDecoder.decode(""))
                        } else if (imgUrl.contains(StringDecoder.decode(""))) {
                            downloadImage(imgUrl)
                        } else {
                            downloadImage(StringDecoder.decode("") + imgUrl)
                        }
                    } else {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            }
        )
    }

    private fun downloadImage(imgUrl: String) {
        // downloadOnly fetches the resource as a File instead of decoding an image. submit()
        // starts the request without a view, so the result arrives only through this listener.
        Glide.with(context).downloadOnly().load(imgUrl)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: LoadTarget<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    downloading.set(false)
                    ToastUtils.showLong(StringDecoder.decode(""))
                    // Returning false lets Glide carry on with its normal failure handling after
                    // the toast.
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: LoadTarget<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The flag is cleared before the copy, so a new download can begin while this
                    // file is still being copied.
                    downloading.set(false)
                    val filePath = resource?.absolutePath ?: ""
                    if (TextUtils.isEmpty(filePath)) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    } else {
                        saveImageToGallery(filePath)
                    }
                    return false
                }
            })
            .submit()
    }

    private fun saveImageToGallery(localPath: String) {
        val dcimPath = PathUtils.getExternalDcimPath()
        // The millisecond timestamp in the name keeps successive saves apart unless two happen in
        // the same millisecond.
        val fileName = StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode("")
        val file = File(dcimPath, fileName)
        if (FileUtils.copy(localPath, file.absolutePath)) {
            // The broadcast, built on the new file's absolute path, is sent only when
            // FileUtils.copy reports success.
            val intent = Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + file.absolutePath))
            context.sendBroadcast(intent)
            ToastUtils.showShort(StringDecoder.decode(""))
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    @JavascriptInterface
    fun networkSpeedTest(jsonObject: JSONObject, completionHandler: CompletionHandler) {
        // The value under a decoded key picks the branch: start, poll or stop. Any other value
        // falls through every branch and the handler is never completed.
        when (jsonObject.getString(StringDecoder.decode(""))) {
            StringDecoder.decode("") -> {
                startSpeedMonitor()
                // Start answers at once with false and the freshly reset fields. Real readings
                // reach the page only through later polls.
                completionHandler.complete(buildStatusJson(false))
            }
            StringDecoder.decode("") -> {
                // Poll returns true only after onFinish has set state 2. Until then it returns
                // whatever onSpeedChanged last wrote, still marked false.
                if (speedTestState == 2) {
                    completionHandler.complete(buildStatusJson(true))
                } else {
                    completionHandler.complete(buildStatusJson(false))
                }
            }
            StringDecoder.decode("") -> {
                // Stop answers true with the current field values, even when no tester exists or
                // the test had not finished.
                speedMonitor?.stop()
                completionHandler.complete(buildStatusJson(true))
            }
        }
    }

    private fun startSpeedMonitor() {
        downSpeed = StringDecoder.decode("")
        upSpeed = StringDecoder.decode("")
        ratio = StringDecoder.decode("")
        speedMonitor?.stop()
        speedMonitor = SpeedTester.Builder()
            .ratioListener { s ->
                if (s != null) {
                    // A null ratio from the tester leaves the previous ratio string in place.
                    ratio = SizeFormatter2.formatDecimal(s.toDouble(), 0)
                }
            }
            .speedListener(object : SpeedTester.Listener {
                override fun onStart() {}

                override fun onSpeedChanged(downSpeed: Long, upSpeed: Long) {
                    this@NewFakeWebInterface.downSpeed = SizeFormatter2.formatMegabytes(downSpeed)
                    this@NewFakeWebInterface.upSpeed = SizeFormatter2.formatMegabytes(upSpeed)
                }

                override fun onFinish(downSpeed: Long, upSpeed: Long) {
                    // State 2 is the only signal that lets a poll report true. The final readings
                    // then overwrite the intermediate ones.
                    speedTestState = 2
                    this@NewFakeWebInterface.downSpeed = SizeFormatter2.formatMegabytes(downSpeed)
                    this@NewFakeWebInterface.upSpeed = SizeFormatter2.formatMegabytes(upSpeed)
                }
            })
            .count(100)
            .duration(2000L)
            .build()
        // State is set to 1 before start, so a poll right after a restart reports false even if
        // the previous run had reached 2.
        speedTestState = 1
        speedMonitor?.start()
    }

    /**
     * isDetected comes from the caller, while the three readings are whatever the fields hold at
     * the moment of the call.
     */
    private fun buildStatusJson(isDetected: Boolean): String {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), downSpeed)
        jsonObject.put(StringDecoder.decode(""), upSpeed)
        jsonObject.put(StringDecoder.decode(""), ratio)
        jsonObject.put(StringDecoder.decode(""), isDetected)
        return jsonObject.toString()
    }

    @JavascriptInterface
    fun recordMobileTrafficLimit(jsonObject: JSONObject) {
        // Both values are read before either is saved, so a missing or non-numeric key makes
        // getLong throw and nothing is stored.
        val lastStartTimestamp = jsonObject.getLong(StringDecoder.decode(""))
        val lastEndTimestamp = jsonObject.getLong(StringDecoder.decode(""))
        TrafficLimitStore.saveLastStartTimestamp(context, lastStartTimestamp)
        TrafficLimitStore.saveLastEndTimestamp(context, lastEndTimestamp)
    }

    @JavascriptInterface
    fun getMobileTrafficLimit(jsonObject: JSONObject, completionHandler: CompletionHandler) {
        val result = JSONObject()
        var lastStartTimestamp = TrafficLimitStore.getLastStartTimestamp(context)
        var lastEndTimestamp = TrafficLimitStore.getLastEndTimestamp(context)
        // A stored 0 is sent to the page as -1. For example, start 0 and end 1500 are returned as
        // -1 and 1500.
        if (lastStartTimestamp == 0L) {
            lastStartTimestamp = -1L
        }
        if (lastEndTimestamp == 0L) {
            lastEndTimestamp = -1L
        }
        result.put(StringDecoder.decode(""), lastStartTimestamp)
        result.put(StringDecoder.decode(""), lastEndTimestamp)
        completionHandler.complete(result.toString())
    }

    @JavascriptInterface
    fun checkHasUsagePermission(jsonObject: JSONObject, completionHandler: CompletionHandler) {
        val result = JSONObject()
        // The reply is a one-key object holding the boolean from
        // NetStatsManager.hasUsagePermission.
        result.put(
            StringDecoder.decode(""),
            NetStatsManager.hasUsagePermission(context)
        )
        completionHandler.complete(result.toString())
    }

    @JavascriptInterface
    fun requestUsagePermission(jsonObject: JSONObject) {
        // There is no completion handler here, so the page learns the outcome only by calling
        // checkHasUsagePermission again.
        NetStatsManager.requestUsagePermission()
    }

    @JavascriptInterface
    fun getCurrentNetSpeed(jsonObject: JSONObject, completionHandler: CompletionHandler) {
        // The query and complete both run inside the block passed to ThreadUtils2.execute, not in
        // the bridge call itself.
        ThreadUtils2.execute {
            val result = JSONObject()
            val data = NetStatsManager.getCurrentNetSpeed()
            result.put(StringDecoder.decode(""), data.downloadSpeed())
            result.put(StringDecoder.decode(""), data.uploadSpeed())
            completionHandler.complete(result.toString())
        }
    }

    @JavascriptInterface
    fun getMobileTrafficByTimestamp(
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler
    ) {
        ThreadUtils2.execute {
            val jsonObject1 = JSONObject()
            // With no request object, the reply carries 0 in place of a traffic figure.
            if (jsonObject != null) {
                val startDayTimestamp = jsonObject.getLong(StringDecoder.decode(""))
                val endDayTimestamp = jsonObject.getLong(StringDecoder.decode(""))
                val mobileTraffic = NetStatsManager.getMobileTraffic(
                    context,
                    startDayTimestamp,
                    endDayTimestamp
                )
                jsonObject1.put(StringDecoder.decode(""), mobileTraffic)
            } else {
                jsonObject1.put(StringDecoder.decode(""), 0)
            }
            completionHandler.complete(jsonObject1.toString())
        }
    }

    @JavascriptInterface
    fun getAppTrafficByTimestamp(
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler
    ) {
        ThreadUtils2.execute {
            val jsonObject1 = JSONObject()
            if (jsonObject != null) {
                val startDayTimestamp = jsonObject.getLong(StringDecoder.decode(""))
                val endDayTimestamp = jsonObject.getLong(StringDecoder.decode(""))
                val appTraffic = NetStatsManager.getAppTraffic(
                    context,
                    startDayTimestamp,
                    endDayTimestamp
                )
                // The app traffic result is turned into a JSON string by fastjson and stored as a
                // string value, so the page must parse it a second time. A null request gives an
                // empty string instead.
                jsonObject1.put(StringDecoder.decode(""), JSON.toJSONString(appTraffic))
            } else {
                jsonObject1.put(StringDecoder.decode(""), "")
            }
            completionHandler.complete(jsonObject1.toString())
        }
    }
}
