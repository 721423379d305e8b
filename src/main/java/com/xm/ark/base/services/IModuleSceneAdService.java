/*
 * Contract through which the base layer asks the hosting module for its settings and hooks. It
 * supplies SDK and app versions, keys, test and debug switches, device ids, channels, page URLs,
 * statistics filters and a request header. It also provides callbacks for launching, WeChat login
 * and event tracking.
 */
package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * 场景广告模块对外提供的参数与能力
 */
@Keep
public interface IModuleSceneAdService extends IModuleService {

    String getSDKVersionName();

    int getSDKVersionCode();

    int getAppVersionCode();

    int getAppPversionCode();

    String getAk();

    String getSk();

    boolean isTest();

    void launch(Context activity, String extra);

    String getDeviceId();

    String getMidInfoDeviceId();

    String getCdId();

    String getOaId();

    String getStartFrom();

    String getPolicyPageUrl();

    String getAgreementPageUrl();

    IWxLoginCallback getWxLoginCallback();

    void trackEvent(String eventName, JSONObject json);

    void trackError(JSONObject json);

    String getShumeiDeviceId();

    boolean isUseLocalAndroid();

    boolean isOnlyPreInit();

    boolean isDebug();

    boolean isDisableAndroidId();

    String getCurChannel();

    boolean onlySpecialGroupUploadStatistics();

    List<String> getFilterUploadEventList();

    boolean isSceneAdParamEmpty();

    int getNetMode();

    String getActivityChannel();

    JSONObject getRequestHeader();

    /**
     * Returns a Class rather than an instance; the bound admits only IThirdPartyStatistics
     * implementations.
     */
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    String getPrdId();

    boolean hasCsjUroiSdkInit();
}
