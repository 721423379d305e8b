/*
 * Shared constants grouped by nested interface; Path holds the place where downloaded install
 * packages go.
 */
package com.xm.ark.base.common;

import android.os.Environment;

/**
 * 公共常量
 */
public interface BaseConstants {

    /**
     * DIRECTORY_DOWNLOADS is a directory type name, not an absolute path, so it must be resolved
     * through Environment or a Context before use.
     */
    interface Path {
        /**
         * 下载的安装包放在系统下载目录
         */
        String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
