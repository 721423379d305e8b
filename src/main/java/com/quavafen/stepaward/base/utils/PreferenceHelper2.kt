/*
 * Stores and reads one status string in MMKV under a decoded key. refresh writes the fixed decoded
 * constant stringConstant03 through saveValue, and getValue returns whatever was stored last.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvStore

object PreferenceHelper2 {
    private val stringConstant03: String = StringDecoder.decode("")
    private val stringConstant04: String = StringDecoder.decode("")

    fun saveValue(statusValue: String) {
        MmkvStore.putString(StringDecoder.decode(""), statusValue)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun getValue(): String {
        val k1 = MmkvStore.getString(StringDecoder.decode(""))
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return k1
    }

    /**
     * Returns true for every brand; the check before the return only decides whether a line is
     * printed.
     */
    fun isBrandMatched(): Boolean {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return true
    }

    /**
     * Each call overwrites the stored value with stringConstant03, whatever argument is passed.
     */
    fun refresh(customer: Double) {
        saveValue(stringConstant03)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
