/*
 * Gets the device OAID through MdidSdkHelper and reports the result to an AppIdsUpdater.
 * getDeviceIds starts the SDK with this object as its listener. The SDK then delivers the
 * identifier through OnSupport, and any failure to start is reported at once through OnError.
 */
package com.xm.ark.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟 SDK 获取 OAID
 */
public class MiitHelper implements IIdentifierListener {

    /**
     * SDK 的 ErrorCode.INIT_ERROR_RESULT_DELAY：结果稍后由回调送达，不是错误
     */
    private static final int INIT_ERROR_RESULT_DELAY = 1008614;

    private final AppIdsUpdater mListener;

    public MiitHelper(AppIdsUpdater listener) {
        mListener = listener;
    }

    public void getDeviceIds(Context context) {
        int code;
        try {
            // Passing this registers OnSupport as the callback that receives the identifier
            // supplier.
            code = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Throwable e) {
            e.printStackTrace();
            // Any Throwable from the SDK, including a missing class or native library, is turned
            // into code -1 so that it reaches OnError like any other failure.
            code = -1;
        }
        // A code of 0 or the delay code means the result will arrive later through OnSupport, so
        // only other codes are reported as errors here.
        if (code != 0 && code != INIT_ERROR_RESULT_DELAY && mListener != null) {
            mListener.OnError(code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (supplier == null || mListener == null) {
            return;
        }
        String oaid = supplier.getOAID();
        // An empty or null OAID is dropped without calling either listener method, so the caller
        // may hear nothing in that case.
        if (!TextUtils.isEmpty(oaid)) {
            mListener.OnOAIDAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {

        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int code);
    }
}
