package com.elravo.tool.launch

import android.app.Application
import com.obraren.tool.router.ProviderRouter
import com.obraren.tool.bucket.BucketManager
import com.obraren.tool.utils.DebugModeHelper
import com.quavafen.stepaward.module.main.MainActivity
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.statistics.third_party.CysgStatistics
import unnamed.ChannelUtils
import unnamed.UsagePrefs

/**
 * The app's SDK side of the start: builds the ad SDK's parameters from the app's providers.
 */
class AppServiceDelegate : ServiceDelegate() {

    override fun createAdParams(application: Application?): SceneAdParams {
        val product = ProviderRouter.getInstance().mnProvider!!
        return SceneAdParams.builder()
            .setPrdid(product.getPrdId())
            .setWxAppId(product.getWeixinAppId())
            .setChannel(ChannelUtils.getChannelName(application))
            .setActivityChannel(UsagePrefs.getActivityChannel())
            .setAppPackageName(application!!.packageName)
            .setIsDebug(DebugModeHelper.isTestMode())
            .setNetMode(product.getNetMode())
            .setMainActivityClass(MainActivity::class.java)
            // device activation waits for the OAID step; the SDK's events also go to the third-party statistics
            .setNeedInitOaid(true)
            .setThirdPartyStatisticsClass(CysgStatistics::class.java)
            .build()
    }

    override fun addGroup(group: String?) {
        BucketManager.getInstance().setCurrentBucket(group)
    }

    override fun start(application: Application?) {
        initUmeng(application, false)
        onAppStart(application)
    }
}
