/*
 * Implements the SdkCore contract by forwarding each call to a helper. FiveServiceImpl handles
 * flags, events, device reports and info fetches, and StartupLauncher handles startup.
 * SdkInitializer handles Umeng, crash reporting and app start, and AdInitializer handles ads. The
 * class is abstract, and initAds builds its SceneAdParams through createAdParams on each call
 * before passing them on.
 */
package com.elravo.tool.launch

import android.app.Application
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.xm.ark.adcore.core.SceneAdParams
import com.obraren.tool.network.response.IResponse
import unnamed.SdkCore

abstract class ServiceDelegate : SdkCore {

    override fun queryFlag(response: IResponse<Boolean?>?) {
        FiveServiceImpl.queryFlag(response)
    }

    override fun sendEvent(context: Context?, value: Boolean, key: String?, logInOut: Boolean, response: IResponse<Any?>?) {
        FiveServiceImpl.sendEvent(context, value, key, logInOut, response)
    }

    /**
     * Startup goes through the group-list request in StartupLauncher rather than starting the
     * bootstrap manager directly.
     */
    override fun launchStartup(application: Application?) {
        StartupLauncher.launch(application)
    }

    override fun reportDeviceInfo(context: Context?) {
        FiveServiceImpl.reportDeviceInfo(context)
    }

    override fun reportIfNeeded() {
        FiveServiceImpl.reportIfNeeded()
    }

    override fun checkStatus(context: Context?, response: IResponse<Boolean?>?) {
        FiveServiceImpl.checkStatus(context, response)
    }

    override fun initUmeng(application: Application?, initSdk: Boolean) {
        SdkInitializer.initUmeng(application, initSdk)
    }

    /**
     * The params are built here and wrapped inside AdInitializer, so the listener set by
     * createAdParams is the one the wrapper delegates to.
     */
    override fun initAds(application: Application?, newFlow: Boolean) {
        val sceneAdParams: SceneAdParams = createAdParams(application)
        AdInitializer.initAds(application, newFlow, sceneAdParams)
    }

    override fun fetchInfo(response: IResponse<JSONObject?>?) {
        FiveServiceImpl.fetchInfo(response)
    }

    override fun initCrashReport(application: Application?) {
        SdkInitializer.initCrashReport(application)
    }

    override fun onAppStart(application: Application?) {
        SdkInitializer.onAppStart(application)
    }
}
