/*
 * Wraps an integer status code as a value: two AuthCode objects are equal exactly when their codes
 * match, and the hash is the code itself.
 */
package com.obraren.tool.auth

import com.obraren.step_obraren.StringDecoder

/**
 * 认证的代码
 */
class AuthCode(private val code: Int) {

    /**
     * 返回状态码
     */
    fun getCode() = code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthCode) return false
        return code == other.code
    }

    /**
     * Returning the code keeps hashing consistent with equals, e.g. AuthCode(3) hashes to 3.
     */
    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return StringDecoder.decode("")+"$code)"
    }


}
