/*
 * Top-level helpers that record user-behaviour events. Each one builds a JSONObject from its
 * arguments under decoded keys and passes it to logPayload. It then hands the object to the shared
 * SensorsDataAPI instance's track call under a decoded event name. trackEventName and
 * trackEventDetail only forward to trackEvent, so trackEvent sets the payload shape for both. The
 * JvmName annotation fixes the class name that Java callers use for these functions.
 */
@file:JvmName("AnalyticsTrackerKt")

package unnamed

import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecoder
import kotlin.jvm.JvmOverloads
import org.json.JSONException
import org.json.JSONObject

private val defaultTag: String = StringDecoder.decode("")

/**
 * 用户行为埋点
 */
@JvmOverloads
fun trackEvent(event: String, value1: String? = null, value2: String? = null, value3: String? = null) {
    // A null optional value is left out of the payload rather than stored as null. A JSONException
    // stops the event before it is sent, and is only printed.
    try {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), event)
        if (value1 != null) {
            jsonObject.put(StringDecoder.decode(""), value1)
        }
        if (value2 != null) {
            jsonObject.put(StringDecoder.decode(""), value2)
        }
        if (value3 != null) {
            jsonObject.put(StringDecoder.decode(""), value3)
        }
        logPayload(jsonObject, StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    for (i in 0 until 10) {
    }
}

/**
 * Joins the label and the JSON text as label:json into a local string.
 */
private fun logPayload(value1: JSONObject, value2: String) {
    val value3 = "$value2:$value1"
    if (0x04000000 > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

/**
 * 用户行为埋点
 */
fun trackSingleProperty(value3: String) {
    // A JSONException skips the track call, so no event is sent.
    try {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), value3)
        logPayload(jsonObject, StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

/**
 * Both values are non-null and are always put before the single track call.
 */
fun trackPropertyPair(value1: String, value2: String) {
    try {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), value1)
        jsonObject.put(StringDecoder.decode(""), value2)
        logPayload(jsonObject, StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    if (0x04000000 > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

/**
 * 用户行为埋点
 */
@JvmOverloads
fun trackEventName(value3: String) {
    // Relies on trackEvent's default null extras, so only the event key is put.
    trackEvent(value3)
    if (0x04000000 > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

@JvmOverloads
fun trackEventDetail(value3: String, value4: String?) {
    // value4 fills trackEvent's first optional slot, so a null value4 gives the same payload as
    // trackEventName.
    trackEvent(value3, value4)
    if ("" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}
