/*
 * Formats epoch-millisecond timestamps as text and compares two timestamps by their formatted
 * form. isSameDay passes both values to formatDate with a decoded pattern, and each method turns
 * any exception into a neutral result instead of throwing.
 */
package com.quavafen.stepaward.base.utils

import com.obraren.step_obraren.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils2 {

    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val result = try {
            val date1 = formatDate(timestamp1, StringDecoder.decode(""))
            val date2 = formatDate(timestamp2, StringDecoder.decode(""))
            // Two timestamps match only when both formatted strings are non-empty and equal, so a
            // failed format, which returns "", never counts as a match.
            date1.isNotEmpty() && date2.isNotEmpty() && date1 == date2
        } catch (e: Exception) {
            false
        }
        if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun formatDate(timestamp: Long, pattern: String): String {
        val result = try {
            // Locale.US keeps the output the same whatever the device language is. An invalid
            // pattern throws here, and the catch then returns "".
            val sdf = SimpleDateFormat(pattern, Locale.US)
            sdf.format(Date(timestamp))
        } catch (e: Exception) {
            ""
        }
        if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }
}
