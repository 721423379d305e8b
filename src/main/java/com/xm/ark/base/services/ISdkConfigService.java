/*
 * Defines a module service that reports how many times ads were shown and clicked for a given
 * Context. EmptyService implements both counts as zero and takes its Application storage from
 * BaseModuleService.
 */
package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * sdk 配置相关服务
 */
@Keep
public interface ISdkConfigService extends IModuleService {

    /**
     * 广告展示次数
     */
    int getAdShowTimes(Context context);

    /**
     * 广告点击次数
     */
    int getAdClickTimes(Context context);

    /**
     * Reports zero for both counts whatever Context it is given, so callers always get a number
     * rather than a missing service.
     */
    @Keep
    final class EmptyService extends BaseModuleService implements ISdkConfigService {

        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }
}
