package com.elravo.tool.launch

import android.app.Application
import android.content.Intent
import com.obraren.tool.router.ProviderRouter
import com.obraren.tool.bucket.BucketManager
import com.obraren.tool.utils.DebugModeHelper
import com.quavafen.stepaward.module.login.LoginActivity
import com.quavafen.stepaward.module.main.MainActivity
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.statistics.third_party.CysgStatistics
import unnamed.ChannelUtils
import unnamed.SessionStore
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
            // the SDK's login (withdraw) opens the app's login page; its user is the one the app kept
            .setGotoLoginHandler { application.startActivity(Intent(application, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            .setUserIdentify(SessionStore.getUserId())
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
