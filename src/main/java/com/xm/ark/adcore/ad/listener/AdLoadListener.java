/*
 * Callback for loading a position config. Success hands over the bean, and failure gives an int
 * code and a message.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的加载结果
 */
public interface AdLoadListener {
    void onSuccess(PositionConfigBean bean);

    void onError(int code, String message);
}
