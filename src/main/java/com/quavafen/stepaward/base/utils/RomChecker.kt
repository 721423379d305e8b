/*
 * Answers device-brand questions by comparing Build.BRAND, ignoring case, against decoded brand
 * strings. isOppoOrOnePlus combines RomUtils' Oppo and OnePlus detection with one of those
 * comparisons. getBrand is the single source of the brand for both match methods.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.blankj.utilcode.util.RomUtils
import com.obraren.step_obraren.StringDecoder

object RomChecker {

    @JvmField
    val stringConstant05: String = StringDecoder.decode("")
    @JvmField
    val brandTarget: String = StringDecoder.decode("")
    @JvmField
    val stringConstant06: String = StringDecoder.decode("")
    @JvmField
    val stringConstant07: String = StringDecoder.decode("")
    @JvmField
    val stringConstant08: String = StringDecoder.decode("")
    @JvmField
    val stringConstant09: String = StringDecoder.decode("")
    @JvmField
    val stringConstant10: String = StringDecoder.decode("")
    @JvmField
    val stringConstant11: String = StringDecoder.decode("")
    @JvmField
    val stringConstant12: String = StringDecoder.decode("")
    @JvmField
    val stringConstant13: String = StringDecoder.decode("")
    @JvmField
    val stringConstant14: String = StringDecoder.decode("")
    @JvmField
    val stringConstant15: String = StringDecoder.decode("")
    @JvmField
    val stringConstant16: String = StringDecoder.decode("")
    @JvmField
    val stringConstant17: String = StringDecoder.decode("")
    @JvmField
    val stringConstant18: String = StringDecoder.decode("")
    @JvmField
    val brandTarget2: String = StringDecoder.decode("")

    @JvmStatic
    fun isOppoOrOnePlus(): Boolean {
        // True when RomUtils detects Oppo or OnePlus or when the brand equals brandTarget2. The
        // brand comparison runs only if both RomUtils checks return false.
        val result = RomUtils.isOppo() || RomUtils.isOneplus() || isBrandTarget2Match()
        if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun isBrandTarget2Match(): Boolean {
        // With ignoreCase set to true, "ABC" and "abc" compare equal. A null brand gives false,
        // because the receiver brandTarget2 is non-null.
        val result = brandTarget2.equals(getBrand(), true)
        if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun getBrand(): String? {
        val brand = Build.BRAND
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return brand
    }

    fun isBrandTargetMatch(): Boolean {
        // Same case-insensitive comparison as isBrandTarget2Match, but against brandTarget.
        val result = brandTarget.equals(getBrand(), true)
        if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }
}
