/*
 * Routes authentication requests by type string. Only a type that matches one decoded constant is
 * handled: AlipayAuthHelper gets the auth info and the callback.
 */
package com.obraren.tool.auth

import com.obraren.step_obraren.StringDecoder

import unnamed.AlipayAuthHelper

object AuthManager {

    /**
     * 认证
     * @param type 认证类型
     * @param authInfo 进行认证所需的信息
     * @param callback 认证后的回调函数
     */
    fun authenticate(type: String , authInfo:String , callback: Function1<in AuthCode, Unit>) {
        // Any other type returns at once, and the callback is never invoked.
        if(type == StringDecoder.decode("")){
            return AlipayAuthHelper.authenticate(authInfo , callback)
        }
    }

    /**
     * 使用默认认证信息进行认证
     */
    fun authenticateQuick(type: String , callback: Function1<in AuthCode, Unit>) {
        // Fills authInfo with a fixed decoded value, then takes the same path as authenticate.
        authenticate(type, StringDecoder.decode("") , callback)
    }
}
