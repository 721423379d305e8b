/*
 * Single-method callback carrying a success flag, an integer code and an optional description.
 */
package com.xm.ark.ext

/**
 * 数盟设备状态查询的结果
 */
interface ShuMengDeviceStateListener {
    fun onDeviceStateResult(success: Boolean, code: Int, description: String?)
}
