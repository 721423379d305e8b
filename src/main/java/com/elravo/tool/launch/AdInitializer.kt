/*
 * Starts the ad core: it records an analytics call, pins the device id to the one AdCoreManager
 * reports when in test mode, and wraps the params' privacy listener. It then starts the SDK
 * through one of two entry points, chosen by newFlow.
 */
package com.elravo.tool.launch

import android.app.Application
import com.app.utils.AnalyticsTracker
import com.xm.ark.adcore.core.AdCoreManager
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.utils.log.LogUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.DebugModeHelper
import com.obraren.tool.utils.RootUtils

object AdInitializer {

    fun initAds(application: Application?, newFlow: Boolean, sceneAdParams: SceneAdParams) {
        AnalyticsTracker.trackDuration(StringDecoder.decode("".takeIf { newFlow } ?: ""), StringDecoder.decode(""))

        if (DebugModeHelper.isTestMode()) {
            AdCoreManager.setDeviceid(AdCoreManager.getDeviceId(application))
        }

        // Wrapping comes before init so the SDK gets the wrapper; a null listener becomes a null
        // delegate that is skipped on completion.
        sceneAdParams.privacyPolicyListener = PrivacyListenerWrapper(sceneAdParams.privacyPolicyListener)
        if (newFlow) {
            AdCoreManager.init(application, sceneAdParams)
        } else {
            AdCoreManager.initSdk(application, sceneAdParams)
        }

        LogUtils.setDebug(RootUtils.isRooted())
    }
}
