/*
 * Counts down inside the given scope: onTick gets seconds, seconds−1, down to 1, each followed by
 * a one-second delay, and then onFinish runs. With 3, the ticks 3, 2, 1 come at about 0, 1 and 2 s
 * and onFinish at about 3 s; zero or negative seconds skip the ticks and call onFinish at once.
 */
package com.quavafen.stepaward.base.utils.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 在 scope 里倒计时：每秒回调一次剩余秒数，数完回调 onFinish
 */
fun countDown(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope) {
    scope.launch {
        for (left in seconds downTo 1) {
            onTick(left)
            // Cancelling the scope makes delay throw CancellationException, so onFinish does not
            // run after a cancel.
            delay(1000)
        }
        onFinish()
    }
}
