/*
 * Answers configuration queries from other modules. The product id, channel, SDK keys and extra
 * parameters come from StringDecoder, and each server URL passes a decoded value through
 * ServerHost.resolve. Account id and token come from SessionStore, and privacy and ad consent from
 * UsagePrefs. launchMain starts MainActivity in a new task with one extra, and finishLaunch
 * delegates to ActivityUtils.finishPrepared.
 */
package com.quavafen.stepaward.provider;

import android.content.Context;
import android.content.Intent;

import com.app.utils.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.module.main.MainActivity;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.base.net.ServerHost;

import unnamed.FeatureProvider;
import unnamed.MainService;
import unnamed.ProductProvider;
import unnamed.SdkKeyProvider;
import unnamed.SessionStore;
import unnamed.UsagePrefs;

/**
 * 应用模块提供给各模块的配置（产品ID、账号、服务器地址、第三方SDK的key、隐私状态），由 ProviderRouter 交出。
 * The servers' addresses were stripped: each one is the base host of the ServerHost setting.
 */
public class AppProvider implements ProductProvider, FeatureProvider, SdkKeyProvider, MainService {

    /**
     * Needs no setup, because every value is computed when asked.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public String getPrdId() {
        return StringDecoder.decode("");
    }

    @Override
    public String getAccountId() {
        // Read from SessionStore on each call, so a login or logout shows up here at once.
        return SessionStore.getUserId();
    }

    @Override
    public String getAccountToken() {
        return SessionStore.getSessionToken();
    }

    @Override
    public String getBaseUrl() {
        // Each URL getter resolves its own decoded value through ServerHost, and the test variants
        // go through the same call.
        return ServerHost.resolve(StringDecoder.decode(""));
    }

    @Override
    public String getTestBaseUrl() {
        return ServerHost.resolve(StringDecoder.decode(""));
    }

    @Override
    public String getServerUrl() {
        return ServerHost.resolve(StringDecoder.decode(""));
    }

    @Override
    public String getTestServerUrl() {
        return ServerHost.resolve(StringDecoder.decode(""));
    }

    @Override
    public String getPrimaryHost() {
        // Both host getters return the same ServerHost value, so there is no distinct alternate
        // host.
        return ServerHost.get();
    }

    @Override
    public String getAlternateHost() {
        return ServerHost.get();
    }

    @Override
    public int getNetMode() {
        // The network mode is fixed, and nothing here switches it at run time.
        return 1;
    }

    /** No OAID SDK (MSA) is served: empty, as the SDK answers on a device without it. */
    @Override
    public String getOaid() {
        return "";
    }

    /** The app has no push SDK in the build: no push id or device token yet. */
    @Override
    public String getPushId() {
        return "";
    }

    @Override
    public String getDeviceToken() {
        // Empty, for the same reason as getPushId.
        return "";
    }

    @Override
    public String getExtraParams() {
        return StringDecoder.decode("");
    }

    @Override
    public String getRemark() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDefaultChannel() {
        return StringDecoder.decode("");
    }

    @Override
    public String getIdentifierPrefix() {
        return StringDecoder.decode("");
    }

    @Override
    public String getWeixinAppId() {
        return StringDecoder.decode("");
    }

    @Override
    public String getWeixinAppSecret() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isPrivacyAgreed() {
        return UsagePrefs.isPrivacyAgreed();
    }

    @Override
    public boolean isAdAllowed() {
        // Ads count as allowed unless ad initialisation was marked as skipped.
        return !UsagePrefs.isAdInitSkipped();
    }

    @Override
    public String getCrashAppId() {
        return StringDecoder.decode("");
    }

    @Override
    public String getUmengAppKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getUmengChannel() {
        return StringDecoder.decode("");
    }

    @Override
    public void launchMain(String bucketKey, String bucketValue) {
        Intent intent = new Intent(Utils.getApp(), MainActivity.class);
        // The caller chooses the extra's key and value, and this is the only extra added.
        intent.putExtra(bucketKey, bucketValue);
        // Needed because the start comes from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    @Override
    public void finishLaunch() {
        ActivityUtils.finishPrepared();
    }
}
