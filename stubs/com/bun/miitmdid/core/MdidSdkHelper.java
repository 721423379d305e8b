/*
 * Stand-in for the MSA (mobile security alliance) OAID SDK's com.bun.miitmdid.core.MdidSdkHelper (msa_mdid aar), which
 * no registry serves. The SDK asks the phone maker's service for the OAID; without it the SDK answers that the device
 * is not supported (its code 1008612) and calls the listener with no supplier, and that is what this stand-in answers.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {

    /** The SDK's ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
