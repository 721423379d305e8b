/*
 * Throttle check offered through one lazily created shared instance, built on first access of
 * instance.
 */
package com.quavafen.stepaward.base.utils

/**
 * 节流计时：距上次的时间是否已超过阈值（毫秒）
 */
class Timer private constructor() {

    /**
     * The test is strict: with lastAt 1000 and threshold 500, a clock of 1500 gives false and 1501
     * gives true.
     */
    fun isExpired(lastAt: Long, threshold: Long): Boolean = System.currentTimeMillis() - lastAt > threshold

    companion object {
        @JvmStatic
        val instance: Timer by lazy { Timer() }
    }
}
