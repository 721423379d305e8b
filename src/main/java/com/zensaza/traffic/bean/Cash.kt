/*
 * Stores a user's cash as an integer and exposes it as a formatted money string.
 */
package com.zensaza.traffic.bean

import java.math.RoundingMode

import unnamed.NumberFormatter

class Cash {
    var userCash: Int = 0
    /**
     * Divides by 10000 before formatting with 2 digits and HALF_UP, e.g. userCash 12345 passes
     * 1.2345; the 1.0f factor leaves the value unchanged.
     */
    val money: String
        get() = NumberFormatter.format(
            userCash.toDouble() * 1.0f / 10000,
            2,
            RoundingMode.HALF_UP,
            false
        )
}
