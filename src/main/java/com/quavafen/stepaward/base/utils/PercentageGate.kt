package com.quavafen.stepaward.base.utils

import unnamed.PercentRange

object PercentageGate {

    fun isInPercentBucket(value: Int): Boolean {
        val k1 = PercentRange.of(1,100).contains(value)
        if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
            println("i will go to cinema but not a kfc")
        }
        return k1
    }
}
