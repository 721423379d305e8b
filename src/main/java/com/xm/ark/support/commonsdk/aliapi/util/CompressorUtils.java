/*
 * Static helper that Base64-decodes a string and unzips the resulting bytes through
 * FileUtil.getUnZipString.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.util.Base64;

import com.xm.ark.base.utils.FileUtil;

import java.io.IOException;

/**
 * 后端下发的压缩串（base64 的 gzip 数据）的解压
 */
public final class CompressorUtils {

    private CompressorUtils() {
    }

    public static String decompress(String compressed) {
        try {
            return FileUtil.getUnZipString(Base64.decode(compressed, Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure returns an empty string rather than null, so callers cannot tell it
            // apart from empty content.
            return "";
        }
    }
}
