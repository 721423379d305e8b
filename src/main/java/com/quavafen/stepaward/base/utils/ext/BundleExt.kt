/*
 * Stores one key/value pair in a Bundle by testing the value's runtime type against a fixed
 * sequence of branches and calling the first matching typed put method. Because when stops at the
 * first match, a value that fits several branches is stored by the earliest one. A non-null value
 * that no branch accepts makes the function throw IllegalArgumentException.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.obraren.step_obraren.StringDecoder
import java.io.Serializable

fun Bundle.putPair(pair: Pair<String, Any?>) {
    when (val v = pair.second) {
        // A null value still creates the key, and the key holds null.
        null -> putString(pair.first, null)
        is Int -> putInt(pair.first, v)
        is Long -> putLong(pair.first, v)
        is CharSequence -> putCharSequence(pair.first, v)
        is String -> putString(pair.first, v)
        is Float -> putFloat(pair.first, v)
        is Double -> putDouble(pair.first, v)
        is Char -> putChar(pair.first, v)
        is Short -> putShort(pair.first, v)
        is Boolean -> putBoolean(pair.first, v)
        is Serializable -> putSerializable(pair.first, v)
        is Bundle -> putBundle(pair.first, v)
        is Parcelable -> putParcelable(pair.first, v)
        is IntArray -> putIntArray(pair.first, v)
        is LongArray -> putLongArray(pair.first, v)
        is FloatArray -> this.putFloatArray(pair.first, v)
        is DoubleArray -> this.putDoubleArray(pair.first, v)
        is CharArray -> this.putCharArray(pair.first, v)
        is ShortArray -> this.putShortArray(pair.first, v)
        is BooleanArray -> this.putBooleanArray(pair.first, v)
        else -> {
            // The message joins decoded text with the key and the value's class name; v!! cannot
            // fail here because null took the first branch.
            val e = IllegalArgumentException(
                StringDecoder.decode("") + pair.first + StringDecoder.decode("") + v!!::class.java.name
            )
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            throw e
        }
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java")
    }
}
