/*
 * Single process-wide holder for one pending Supplier callback; assigning a new one replaces any
 * earlier one, and reset clears it to null.
 */
package com.quavafen.stepaward.business.web

import unnamed.Supplier

/**
 * 网页发起的激励视频：看完后回调网页的回调
 */
object AdSession {
    var callback: Supplier<*>? = null

    fun reset() {
        callback = null
    }
}
