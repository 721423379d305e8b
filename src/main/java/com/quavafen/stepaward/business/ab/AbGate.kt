/*
 * Runs a guarded countdown. runIfAllowed acts only when the stored UsagePrefs value differs from a
 * decoded constant, and otherwise it does nothing.
 */
package com.quavafen.stepaward.business.ab

import com.quavafen.stepaward.base.utils.ktx.countDown
import com.obraren.step_obraren.StringDecoder
import kotlinx.coroutines.CoroutineScope
import unnamed.UsagePrefs

object AbGate {

    @JvmField
    val EXTRA_KEY_ONE = StringDecoder.decode("")

    @JvmField
    val DEFAULT_CHANNEL = StringDecoder.decode("")
    private val channelKey = StringDecoder.decode("")

    @JvmStatic
    fun runIfAllowed(
        onStart: () -> Unit,
        onTick: (Int)-> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope
    ) {
        UsagePrefs.getValue()
        if (StringDecoder.decode("") != UsagePrefs.getValue()) {
            // onStart runs synchronously first. The callbacks, a count of 5 and scope are then
            // passed straight to countDown.
            onStart.invoke()
            countDown(5, onTick, onFinish, scope)
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

}
