/*
 * Maps the connection type reported by the utilcode NetworkUtils to a name, with one decoded
 * string per enum case. The context parameter is not read; the type comes from NetworkUtils alone.
 */
package com.obraren.tool.utils;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 获取网络连接类型，依赖 com.blankj.utilcode.util.NetworkUtils 类
 */
public class NetworkTypeUtils {
    public static String getNetworkTypeName(Context context) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_ETHERNET:
                return StringDecoder.decode("");
            case NETWORK_WIFI:
                return StringDecoder.decode("");
            case NETWORK_4G:
                return StringDecoder.decode("");
            case NETWORK_3G:
                return StringDecoder.decode("");
            case NETWORK_2G:
                return StringDecoder.decode("");
            case NETWORK_UNKNOWN:
                return StringDecoder.decode("");
            case NETWORK_NO:
                return StringDecoder.decode("");
        }
        // Reached for any NetworkType constant that has no case above.
        return StringDecoder.decode("");
    }
}
