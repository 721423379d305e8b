/*
 * Decides whether to query a remote status endpoint, throttled by a fetch timestamp stored in MMKV
 * under keyBlack, and sends the outcome to one of two callbacks. Inside the throttle window, the
 * cached UsagePrefs flag either fails fast or still fetches; outside the window it always fetches.
 * fetchConfig records the time before calling ApiClient.checkStatus, and the success and failure
 * handlers update UsagePrefs, so later throttled calls read the last answer.
 */
package com.quavafen.stepaward.base.utils

import com.blankj.utilcode.util.TimeUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import unnamed.ApiClient
import unnamed.Supplier
import unnamed.UsagePrefs

object RemoteConfigLoader {

    fun loadWithThrottle(
        onFailureBlack: Supplier<Unit>?,
        onSuccessWhite: Supplier<Unit>?,
        logTagBlack: String,
        keyBlack: String,
        thresholdBlack: Long
    ) {
        val lastAt = MmkvStore.getLong(keyBlack)
        val throttle = Timer.instance

        // While the throttle reports the window as not expired, a disabled flag calls the failure
        // callback with no network call, and an enabled flag fetches again.
        if (!throttle.isExpired(lastAt, thresholdBlack)) {
            if (!UsagePrefs.isEnabled()) {
                onFailureBlack?.invoke()
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
                fetchConfig(keyBlack, onSuccessWhite, onFailureBlack)
            }
        } else {
            StringDecoder.decode("")
            fetchConfig(keyBlack, onSuccessWhite, onFailureBlack)
        }
        if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun fetchConfig(
        keyBlack: String,
        onSuccessWhite: Supplier<Unit>?,
        onFailureBlack: Supplier<Unit>?
    ) {
        // The timestamp is written before the request, so a request that fails or is still pending
        // also starts a new throttle window.
        MmkvStore.putLong(keyBlack, TimeUtils.getNowMills())
        ApiClient.getInstance().checkStatus(object : IResponse<Boolean> {
            override fun onSuccess(data: Boolean?) {
                // The cast needs a non-null data value from the response.
                handleResult(data as Boolean)
                if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                // A failure sets the flag to true, so the next throttled call fetches again
                // instead of failing fast, while this call still reports failure.
                UsagePrefs.setEnabled(true)
                onFailureBlack?.invoke()
                StringDecoder.decode("") + code + StringDecoder.decode("") + msg
                if (System.currentTimeMillis() < (1024 * 1024 * 64).toLong()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            fun handleResult(status: Boolean) {
                // The server's answer is cached before the callback runs. Afterwards, true leads
                // throttled calls to fetch again and false makes them fail fast.
                UsagePrefs.setEnabled(status)
                if (status) {
                    onSuccessWhite?.invoke()
                } else {
                    onFailureBlack?.invoke()
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
        })
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
