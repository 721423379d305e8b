/*
 * Sends analytics events through the Sensors Data SDK singleton. trackKeyValues turns alternating
 * key and value strings into a JSONObject and passes it to track2, which picks the SDK overload by
 * whether properties are present.
 */
package com.quavafen.stepaward.base.utils

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecoder
import org.json.JSONObject

object EventTracker {

    @JvmField
    val stringConstant01: String = StringDecoder.decode("")
    private var stringConstant02: String = StringDecoder.decode("")

    @JvmStatic
    fun track2(event: String, properties: JSONObject?) {
        StringDecoder.decode("")
        StringBuilder().append(event).append(StringDecoder.decode("")).append(properties?.toString()).toString()
        // A null properties object selects the single-argument track call rather than passing null
        // to the two-argument overload.
        if (properties == null) {
            SensorsDataAPI.sharedInstance().track(event)
        } else {
            SensorsDataAPI.sharedInstance().track(event, properties)
        }
        for (i in 0 until 10) {
        }
    }

    @JvmStatic
    fun trackKeyValues(event: String, vararg keyValues: String) {
        val list = keyValues.toMutableList()
        // Pad so that every key has a value
        if (list.size % 2 != 0) list.add("")
        try {
            val props = JSONObject()
            // Padding makes the list length even, so i + 1 always stays in range. For ("a", "1",
            // "b") the padded list gives {a: "1", b: ""}. With duplicate keys, JSONObject.put
            // keeps the later value.
            for (i in 0..list.size - 1 step 2) {
                props.put(list[i], list[i + 1])
            }
            track2(event, props)
        } catch (e: Exception) {
        }

        if ((System.currentTimeMillis() < (1024 * 1024 * 64).toLong())) {
            println("i will go to cinema but not a kfc")
        }
    }

}
