/*
 * Sets up Bugly crash reporting and Umeng analytics and sharing off the calling thread.
 * initCrashReport hands its work to ThreadUtils2.execute, while initUmeng posts its work with a
 * 3000 ms delay. The initSdk flag chooses between Umeng pre-initialization only and a full init
 * that also configures sharing and Weixin keys. Both paths read keys from ProviderRouter
 * providers, and the !! on those lookups throws if a provider is absent.
 */
package com.elravo.tool.launch

import android.app.Application
import com.app.utils.AnalyticsTracker
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.router.ProviderRouter
import com.obraren.tool.utils.DebugModeHelper
import com.obraren.tool.utils.DeviceInfo
import com.obraren.tool.utils.ThreadUtils2
import unnamed.ChannelUtils

object SdkInitializer {

    /**
     * Builds a UserStrategy carrying the channel name and device model, then starts crash
     * reporting with the app id from lnProvider; its debug flag follows test mode.
     */
    private fun setupCrashReport(application: Application?) {
        AnalyticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""))
        val userStrategy = CrashReport.UserStrategy(application)
        userStrategy.setAppChannel(ChannelUtils.getChannelName(application))
        userStrategy.setDeviceModel(DeviceInfo.getModel())
        val lnProvider = ProviderRouter.getInstance().lnProvider!!
        CrashReport.initCrashReport(application, lnProvider.getCrashAppId(), DebugModeHelper.isTestMode(), userStrategy)
    }

    private fun setupUmeng(initSdk: Boolean, application: Application?) {
        AnalyticsTracker.trackDuration(StringDecoder.decode("".takeIf { initSdk } ?: ""), StringDecoder.decode(""))
        // When initSdk is true, only preInit and the log setting run; the full init, share config
        // and Weixin keys are set only on the false branch.
        if (initSdk) {
            val lnProvider = ProviderRouter.getInstance().lnProvider!!
            UMConfigure.preInit(application, lnProvider.getUmengAppKey(), ChannelUtils.getChannelName(application))
            UMConfigure.setLogEnabled(DebugModeHelper.isTestMode())
        } else {
            UMConfigure.setLogEnabled(DebugModeHelper.isTestMode())

            val lnProvider1 = ProviderRouter.getInstance().lnProvider!!
            val umengAppKey = lnProvider1.getUmengAppKey()

            val channelName = ChannelUtils.getChannelName(application)

            val lnProvider2 = ProviderRouter.getInstance().lnProvider!!
            val umengChannel = lnProvider2.getUmengChannel()

            UMConfigure.init(application, umengAppKey, channelName, UMConfigure.DEVICE_TYPE_PHONE, umengChannel)
            val config = UMShareConfig()
            config.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(application).setShareConfig(config)

            val mnProvider1 = ProviderRouter.getInstance().mnProvider!!
            val weixinAppId = mnProvider1.getWeixinAppId()
            val mnProvider2 = ProviderRouter.getInstance().mnProvider!!
            PlatformConfig.setWeixin(weixinAppId, mnProvider2.getWeixinAppSecret())

            // The Weixin file provider authority is the app's package name plus a decoded suffix;
            // application must be non-null here, or !! throws.
            PlatformConfig.setWXFileProvider(application!!.packageName + StringDecoder.decode(""))
        }
    }

    fun initUmeng(application: Application?, initSdk: Boolean) {
        ThreadUtils2.postDelayed({ setupUmeng(initSdk, application) }, 3000L)
    }

    fun initCrashReport(application: Application?) {
        ThreadUtils2.execute { setupCrashReport(application) }
    }

    fun onAppStart(application: Application?) {
    }
}
