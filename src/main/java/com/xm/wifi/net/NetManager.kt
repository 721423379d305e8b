/*
 * Holds one lazily created, thread-safe singleton whose validateResponse screens data from a
 * successful response, calling the given callback's onFailure and returning false when the data is
 * empty.
 */
package com.xm.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.EmptyChecks
import kotlin.LazyThreadSafetyMode

internal class NetManager private constructor() {
    companion object {
        val instance: NetManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetManager()
        }
    }

    /**
     * 判空
     */
    fun <T> validateResponse(data: T, response: IResponse<T>, debugTag: String): Boolean {
        // Starts as true, so a null value that is not a list counts as empty and fails.
        var isEmpty = true
        if (data is MutableList<*>) {
            isEmpty = EmptyChecks.isListEmpty(data)
        } else if (data != null) {
            isEmpty = EmptyChecks.isAllFieldsNull(data)
        }
        if (isEmpty) {
            response.onFailure(StringDecoder.decode(""), StringDecoder.decode(""))
            return false
        }
        return true
    }
}
