/*
 * Single-method callback that receives the activation bean; it can be written as a lambda.
 */
package com.xm.ark.deviceActivate;

/**
 * 设备激活回调
 */
public interface DeviceActivateListener {
    void onResult(DeviceActivateBean bean);
}
