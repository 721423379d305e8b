/*
 * Builds and sends one request. sendRequest wraps the caller's JSON inside the device request
 * parameters, puts that into a parameter map and builds a NetRequest2 with type 2 and a custom
 * host. The private extension finds a cache object keyed by host plus url, copies the parameters
 * into it and executes it. Successful data passes through NetManager validation before it reaches
 * the caller's callback.
 */
package com.xm.wifi.net

import com.quavafen.stepaward.base.utils.CommonApp
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.NetworkCache
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.network.volley.VolleyRequestExecutor
import com.obraren.tool.utils.DebugModeHelper
import com.obraren.tool.utils.EmptyChecks
import org.json.JSONException
import org.json.JSONObject
import unnamed.DeviceInfoHelper
import unnamed.VolleyNetworkClient

/**
 * 网络请求
 */
fun sendRequest(
    data: JSONObject,
    response: IResponse<Boolean>
) {
    val url: String = DeviceInfoHelper.buildRequestId(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        DebugModeHelper.isTestMode()
    )
    val requestParams =
        NetworkParams.buildRequestParams(CommonApp.getInstance().getApplication())
    val requestParamsJsonObject: JSONObject = DeviceInfoHelper.wrapJson(requestParams)
    try {
        requestParamsJsonObject.put(StringDecoder.decode(""), data)
    } catch (e: JSONException) {
        // A failed put is only printed, and the request is still sent without the caller's data.
        e.printStackTrace()
    }
    val requestData = mutableMapOf<String, Any>().apply {
        put(StringDecoder.decode(""), 0)
        put(StringDecoder.decode(""), if (DebugModeHelper.isTestMode()) 0 else 1)
        put(StringDecoder.decode(""), requestParamsJsonObject)
    }
    //构造请求
    NetRequest2.Builder<Boolean>()
        .withUrl(url)
        .withRequestType(2)
        .withHost(StringDecoder.decode("")) //自定义baseUrl
        .withParams(requestData)//自定义请求参数
        .withResponse(response)//监听请求结果回调
        .build().sendRequest()
}

private fun NetRequest2<Boolean>.sendRequest() {
    val netManager = NetManager.instance
    val key = host + url
    // Type 2, set by sendRequest above, takes the getCache branch.
    val cache =
        if (requestType == 1) {
            NetworkCache.getLaunchCache(key)
        } else {
            NetworkCache.getCache(key)
        }
    params?.let { map ->
        //参数为空时不发起请求
        if (EmptyChecks.isMapEmpty(map)) {
            // Returns without sending and without any callback, so the caller never hears back; a
            // null params map skips this check and still sends.
            return
        }
        for (entry in map.entries) {
            cache?.addParam(entry.key, entry.value)
        }
    }
    cache.executeWithStrategy(
        if (bodyNeedData) VolleyRequestExecutor(CommonApp.getInstance().getApplication()) else VolleyNetworkClient(),
        object : IResponse<Boolean> {
            override fun onSuccess(data: Boolean) {
                // A failed validation has already called response.onFailure, so onSuccess is
                // skipped and the caller gets only one callback.
                if (netManager.validateResponse(data, response, key)) {
                    response.onSuccess(data)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                response.onFailure(code, msg)
            }
        })
}
