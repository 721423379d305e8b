/*
 * Describes one network request as fixed settings plus a result callback, created only through the
 * nested Builder. The builder's fluent with-methods set fields, and build copies them into the
 * request. The host defaults to the base URL chosen by test mode unless withHost replaces it.
 */
package com.xm.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.DebugModeHelper

class NetRequest2<T> {
    val url : String
    val requestType : Int
    val params : Map<String, Any>?
    var host : String
        private set
    val response : IResponse<T>

    var bodyNeedData = false
        private set

    private constructor(builder: Builder<T>) {
        this.url = builder.url
        this.requestType = builder.requestType
        this.params = builder.params
        this.host = builder.host
        // No builder method changes isBodyNeedData, so requests built here keep its false default.
        this.bodyNeedData = builder.isBodyNeedData
        this.response = builder.response
    }

    override fun toString(): String {
        return StringDecoder.decode("") + url +
                StringDecoder.decode("") + requestType +
                StringDecoder.decode("") + params +
                StringDecoder.decode("") + host +
                StringDecoder.decode("") + response + ")"
    }

    class Builder<T> {
         var url : String = ""
         /**
          * build reads this field, so withResponse must be called first or build throws an
          * uninitialized-property error.
          */
         lateinit var response : IResponse<T>
        /**
         * Defaults to 1, which selects the launch cache in ServerRequests; any other value selects
         * the ordinary cache.
         */
        var requestType = 1
        var params: Map<String, Any>? = null
         var host : String
        var isBodyNeedData = false
            private set

        init {
            // Test mode is read when the builder is created, not when build runs.
            host = NetworkParams.getBaseUrl(DebugModeHelper.isTestMode())
        }

        fun withHost(host: String) : Builder<T> {
            this.host = host
            return this
        }

        fun build(): NetRequest2<T> {
            return NetRequest2(this)
        }

        fun withRequestType(requestType: Int): Builder<T> {
            this.requestType = requestType
            return this
        }

        fun withUrl(url: String): Builder<T> {
            this.url = url
            return this
        }

        fun withResponse(response: IResponse<T>): Builder<T> {
            this.response = response
            return this
        }

        fun withParams(params: Map<String, Any>):Builder<T> {
            this.params = params
            return this
        }
    }
}
