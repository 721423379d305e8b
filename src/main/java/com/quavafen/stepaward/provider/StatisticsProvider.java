/*
 * Supplies the statistics SDK configuration on request. The app id comes straight from
 * StringDecoder, while both server URLs resolve a decoded value through ServerHost.
 */
package com.quavafen.stepaward.provider;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.base.net.ServerHost;

import unnamed.StatisticsConfigProvider;

/**
 * 应用的统计（神策）配置，由 ProviderRouter 交出。Its stripped server addresses are under the ServerHost setting.
 */
public class StatisticsProvider implements StatisticsConfigProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getAppId() {
        return StringDecoder.decode("");
    }

    @Override
    public String getServerUrl() {
        return ServerHost.resolve(StringDecoder.decode(""));
    }

    @Override
    public String getSpecialServerUrl() {
        return ServerHost.resolve(StringDecoder.decode(""));
    }
}
