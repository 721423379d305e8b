/*
 * Forwards launch-flow requests to the ApiClient singleton, and results arrive through the
 * IResponse callbacks passed in rather than as return values. Each method only delegates, so
 * threading and retries are whatever ApiClient does.
 */
package com.elravo.tool.launch

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.obraren.tool.network.response.IResponse
import unnamed.ApiClient

/**
 * 启动流程的后台接口（ApiClient）
 */
object FiveServiceImpl {

    fun queryFlag(response: IResponse<Boolean?>?) {
        ApiClient.getInstance().queryFlag(response)
    }

    fun sendEvent(context: Context?, value: Boolean, key: String?, logInOut: Boolean, response: IResponse<Any?>?) {
        ApiClient.getInstance().sendEvent(value, key, logInOut, response)
    }

    fun reportDeviceInfo(context: Context?) {
        // No callback is passed, so the caller gets no result for this report.
        ApiClient.getInstance().reportDeviceInfo(context, null)
    }

    fun reportIfNeeded() {
        ApiClient.getInstance().reportIfNeeded()
    }

    fun checkStatus(context: Context?, response: IResponse<Boolean?>?) {
        ApiClient.getInstance().checkStatus(response)
    }

    fun fetchInfo(response: IResponse<JSONObject?>?) {
        ApiClient.getInstance().fetchInfo(response)
    }
}
