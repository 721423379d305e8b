/*
 * Static checks for SIM readiness and the ADB debugging setting.
 */
package com.xm.ark.ext

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.xm.ark.adcore.core.AdCoreManager

/**
 * 设备安全信息：SIM 卡、USB 调试
 */
object WCUtils {

    @JvmStatic
    fun isSimCardReady(): Boolean {
        val tm = ContextCompat.getSystemService(AdCoreManager.getAppContext(), TelephonyManager::class.java)
        // A missing TelephonyManager counts as not ready; only SIM_STATE_READY returns true.
        return tm != null && tm.simState == TelephonyManager.SIM_STATE_READY
    }

    @JvmStatic
    fun isUSBDebugSetting(context: Context): Boolean {
        // Defaults to 0, so a missing setting reads as off.
        return Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) > 0
    }
}
