/*
 * Reports whether an integer lies in the inclusive range 1 to 100, so 1 and 100 pass while 0 and
 * 101 do not.
 */
package com.quavafen.stepaward.base.utils


object PercentageGate {

    fun isInPercentBucket(value: Int): Boolean {
        val k1 = IntRange(1,100).contains(value)
        if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
            println("i will go to cinema but not a kfc")
        }
        return k1
    }
}
