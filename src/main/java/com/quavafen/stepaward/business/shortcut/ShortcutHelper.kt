/*
 * Builds and reads the intents behind shortcut, widget and notification entries, and reports a
 * tracking event for each entry that is opened. Outgoing intents target an activity that is loaded
 * by class name. They carry the ShortcutParcel either whole under EXTRA_PARCEL, as buildIntent and
 * createPendingIntent do, or as separate string extras, as buildIntentWithExtras does. On the
 * receiving side, getParcelFromIntent prefers the whole parcel and falls back to parseParcel for
 * the string form. It then passes the result to handleShortcut for tracking. The extra keys are
 * shared fields, so writers and readers use the same names.
 */
package com.quavafen.stepaward.business.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.EventTracker
import com.quavafen.stepaward.base.utils.ext.navigateTo
import com.obraren.step_obraren.StringDecoder
import unnamed.ClickTracker
import unnamed.StatTracker

/**
 * 桌面快捷方式辅助类：负责快捷入口构造与跳转。
 */
object ShortcutHelper {

    /** Extra 字段键名：整个 ShortcutParcel 对象。 */
    @JvmField
    val EXTRA_PARCEL = StringDecoder.decode("")
    /**
     * These keys carry the string-extra form that buildIntentWithExtras writes and parseParcel
     * reads back.
     */
    private val EXTRA_TYPE = StringDecoder.decode("")

    private val EXTRA_ID = StringDecoder.decode("")
    private val EXTRA_TITLE = StringDecoder.decode("")
    private val EXTRA_SUBTITLE = StringDecoder.decode("")

    /** Activity 全名，用于通过 Intent 启动。 */
    private val activityClassName = StringDecoder.decode("")

    private val EXTRA_UNUSED = StringDecoder.decode("")

    @JvmStatic
    fun pushShortcut(parcel: ShortcutParcel) {
        // When jumpPath is null or empty, this falls back to a decoded default path, and the whole
        // parcel travels with it under EXTRA_PARCEL.
        val landingJump = if (!TextUtils.isEmpty(parcel.jumpPath)) parcel.jumpPath else StringDecoder.decode("")
        navigateTo(
            landingJump,
            EXTRA_PARCEL to parcel
        )
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }



    @JvmStatic
    fun parseParcel(intent: Intent?): ShortcutParcel? {
        var parcel: ShortcutParcel? = null
        if (intent != null) {
            val typeName = intent.getStringExtra(EXTRA_TYPE)
            val id = intent.getStringExtra(EXTRA_ID)
            val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
            val subtitle = intent.getStringExtra(EXTRA_SUBTITLE) ?: ""
            // The result stays null unless both the type and id extras are present; a missing
            // title or subtitle becomes an empty string. ShortcutType.valueOf throws
            // IllegalArgumentException for a name that matches no constant, and nothing here
            // catches it.
            if (typeName != null && id != null) {
                val type = ShortcutType.valueOf(typeName)
                parcel = ShortcutParcel(type, id, title, subtitle)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return parcel
    }
    @JvmStatic
    fun getParcelFromIntent(intent: Intent?): ShortcutParcel? {
        // The intact parcel takes priority. parseParcel runs only when EXTRA_PARCEL is absent or
        // intent is null, and for a null intent it also returns null.
        val parcel = intent?.getParcelableExtra<ShortcutParcel>(EXTRA_PARCEL) ?: parseParcel(intent)
        // Tracking runs on every call, even with a null parcel, in which case handleShortcut
        // records nothing.
        handleShortcut(intent, parcel)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return parcel
    }


    // 根据不同类型上报不同埋点事件。
    @JvmStatic
    fun handleShortcut(intent: Intent?, parcel: ShortcutParcel?) {
        parcel?.let {
            // Widget types send a key/value event that carries the entry name, and the wifi and
            // scanner shortcuts send a click with the name. The red-packet shortcut sends a fixed
            // click, and NOTIFY_IMAGE sends a click with configId. Every other type records
            // nothing.
            when (it.type) {
                ShortcutType.WIDGET_WIFI, ShortcutType.WIDGET_SCANNER, ShortcutType.WIDGET_SCANNER_RED_PACKET,
                ShortcutType.WIDGET_TRAFFIC_RED_PACKET, ShortcutType.WIDGET_WIFI_LINK -> {
                    EventTracker.trackKeyValues(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        it.name, StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""), "")
                }
                ShortcutType.SHORTCUT_WIFI, ShortcutType.SHORTCUT_SCANNER -> {
                    ClickTracker.trackClick(StringDecoder.decode(""), it.name)
                }
                ShortcutType.SHORTCUT_RED_PACKET -> {
                    ClickTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                ShortcutType.NOTIFY_IMAGE -> {
                    ClickTracker.trackClick(StringDecoder.decode(""), it.configId.toString())
                }
                else -> {}
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }
    @JvmStatic
    fun buildIntent(
        context: Context,
        parcel: ShortcutParcel
    ): Intent? {
        // Any failure, such as ClassNotFoundException when the activity class cannot be loaded, is
        // printed and becomes a null return, so callers must handle null.
        val intent = try {
            val activityClass = Class.forName(activityClassName)
            Intent(context, activityClass).apply {
                action = StringDecoder.decode("")
                // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK, which
                // needs NEW_TASK, clears the existing task so the target becomes its new root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_PARCEL, parcel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        return intent
    }


    @JvmStatic
    fun buildIntentWithExtras(
        context: Context,
        parcel: ShortcutParcel
    ): Intent? {
        val intent = try {
            val activityClass = Class.forName(activityClassName)
            Intent(context, activityClass).apply {
                action = StringDecoder.decode("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // These writes use the keys parseParcel reads, so an intent built here comes back
                // through parseParcel with name as id, jumpPath as title and tabPath as subtitle.
                putExtra(EXTRA_TYPE, parcel.type.name)
                putExtra(EXTRA_ID, parcel.name)
                putExtra(EXTRA_TITLE, parcel.jumpPath)
                putExtra(EXTRA_SUBTITLE, parcel.tabPath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        for (i in 0 until 10) {
        }
        return intent
    }


    /**
     * Maps each supported type to a fixed request code. Intents that differ only in extras then
     * still give distinct PendingIntents, and FLAG_UPDATE_CURRENT replaces only the extras of the
     * one with the same code: two WIDGET_WIFI intents share 2009, while WIDGET_SCANNER uses 2003.
     * The SHORTCUT_ types and every other unlisted type throw IllegalArgumentException, so
     * createPendingIntent accepts only the listed types.
     */
    private fun requestCodeFor(parcel: ShortcutParcel): Int {
        val requestCode = when (parcel.type) {
            ShortcutType.WIDGET_SCANNER -> 2003
            ShortcutType.WIDGET_WIFI -> 2009
            ShortcutType.WIDGET_SCANNER_RED_PACKET -> 2010
            ShortcutType.WIDGET_TRAFFIC_RED_PACKET -> 2011
            ShortcutType.WIDGET_WIFI_LINK -> 2012
            ShortcutType.NOTIFY_IMAGE -> 1999
            else -> {
                val e = IllegalArgumentException(StringDecoder.decode(""))
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch")
                }
                throw e
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return requestCode
    }


    @JvmStatic
    fun createPendingIntent(
        context: Context,
        parcel: ShortcutParcel
    ): PendingIntent? {
        // The result is null when buildIntent returns null. The PushAutoTrackHelper calls receive
        // the same context, request code, intent and flag before and after
        // PendingIntent.getActivity creates the PendingIntent, which is then returned unchanged.
        val pendingIntent = buildIntent(context, parcel)?.let { intent ->
            val requestCode = requestCodeFor(parcel)
            PushAutoTrackHelper.hookIntentGetActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val activityIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(
                activityIntent,
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            activityIntent
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return pendingIntent
    }
}
