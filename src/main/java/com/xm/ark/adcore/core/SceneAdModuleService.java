/*
 * Exposes the ad core's settings, device identifiers and reporting hooks to other modules through
 * IModuleSceneAdService. Almost every method delegates at call time to static AdCoreManager state,
 * the cached global config in AdCacheStore, or singletons such as DeviceIdManager and
 * AttributionState, so results change as those are filled in. Getters backed by scene params
 * return null, 0 or false until the params exist, a state that isSceneAdParamEmpty reports
 * directly. Event and error tracking forward to AdStatisticsReporter.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.PropertyStore;
import com.xm.ark.deviceActivate.AttributionState;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.DeviceIdManager;

/**
 * @desc：广告的module实现类
 */
@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    /**
     * Wraps the elements in decoded opening and closing text and appends a decoded separator after
     * each element, including the last; a null or empty list yields only the opening and closing
     * text.
     */
    private String toListString(List list) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        if (list != null && list.size() > 0) {
            for (Object object : list) {
                builder.append(object);
                builder.append(StringDecoder.decode(""));
            }
        }
        builder.append(StringDecoder.decode(""));

        return builder.toString();
    }

    @Override
    public String getSDKVersionName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getSDKVersionCode() {
        // A fixed constant, independent of the host app's own version code returned by
        // getAppVersionCode.
        return 22947;
    }

    @Override
    public int getAppVersionCode() {
        Context context = AdCoreManager.getAppContext();
        // In debug mode a stored property can override the installed version code: "5" returns 5,
        // while "0" or a missing property falls back to the package's real code. A property that
        // is not an integer makes parseInt throw NumberFormatException.
        if (isDebug()) {
            String versionCodeStr = PropertyStore.getInstance().getProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            if (versionCodeStr != null && Integer.parseInt(versionCodeStr) > 0) {
                return Integer.parseInt(versionCodeStr);
            } else {
                return AppUtils.getAppVersionCode(context, context.getPackageName());
            }
        } else {
            return AppUtils.getAppVersionCode(context, context.getPackageName());
        }
    }

    @Override
    public int getAppPversionCode() {
        // Yields 0 rather than failing when the scene params have not been set.
        return AdCoreManager.getSceneParams() == null ? 0 : AdCoreManager.getSceneParams().getAppPversionCode();
    }

    @Override
    public String getAk() {
        // Like the other scene-param getters, yields null while the params are absent, so callers
        // must handle a missing key.
        return AdCoreManager.getSceneParams() == null ? null : AdCoreManager.getSceneParams().getMustangAppKey();
    }

    @Override
    public String getSk() {
        return AdCoreManager.getSceneParams() == null ? null : AdCoreManager.getSceneParams().getMustangSecurityKey();
    }

    @Override
    public boolean isTest() {
        return AdCoreManager.isNetModeEnabled();
    }

    @Override
    public void launch(Context activity, String extra) {
        LaunchHelper.launchFromJson(activity, extra);
    }

    @Override
    public String getDeviceId() {
        return AdCoreManager.getDeviceId(AdCoreManager.getAppContext());
    }

    @Override
    public String getMidInfoDeviceId() {
        // getMdidInfo() is dereferenced directly here and in the next two getters, so it must
        // return an object before any of them is called.
        return AdCoreManager.getMdidInfo().getDeviceid();
    }

    @Override
    public String getCdId() {
        return AdCoreManager.getMdidInfo().getCdid();
    }

    @Override
    public String getOaId() {
        return AdCoreManager.getMdidInfo().getOaid();
    }

    @Override
    public String getStartFrom() {
        return AdCoreManager.getChannelOverride();
    }

    @Override
    public String getPolicyPageUrl() {
        return AdCoreManager.getSceneParams() == null ? null : AdCoreManager.getSceneParams().getPolicyPageUrl();
    }

    @Override
    public String getAgreementPageUrl() {
        return AdCoreManager.getSceneParams() == null ? null : AdCoreManager.getSceneParams().getAgreementPageUrl();
    }

    @Override
    public IWxLoginCallback getWxLoginCallback() {
        return AdCoreManager.getWxLoginCallback();
    }

    @Override
    public void init(Application application) {
        // Adds no setup of its own beyond the base module initialisation.
        super.init(application);
    }

    @Override
    public void trackEvent(String eventName, JSONObject json) {
        AdStatisticsReporter.sendEvent(eventName, json);
    }

    @Override
    public void trackError(JSONObject json) {

        // Converts a JSON error into a statistics bean with a fixed error type. optString returns
        // an empty string for a missing key, so the code and message are never null; the json
        // argument itself must be non-null.
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.errorType = StringDecoder.decode("");
        String errorCode = json.optString(StringDecoder.decode(""));
        String errorMessage = json.optString(StringDecoder.decode(""));
        statisticsAdBean.errorCode = errorCode;
        statisticsAdBean.errorMessage = errorMessage;
        AdStatisticsReporter.reportBeanJson(statisticsAdBean);
    }

    @Override
    public String getShumeiDeviceId(){
        return DeviceIdManager.getInstance().getDeviceId();
    }

    @Override
    public boolean isUseLocalAndroid() {
        // False when the scene params are absent, so the local option defaults to off.
        return AdCoreManager.getSceneParams() != null && AdCoreManager.getSceneParams().isUseLocalAndroid();
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdCoreManager.isStarted();
    }

    @Override
    public boolean isDebug() {
        return AdCoreManager.isDebug();
    }

    @Override
    public boolean isDisableAndroidId() {
        return AttributionState.getInstance().isDisabled();
    }

    @Override
    public String getCurChannel() {
        return AdCoreManager.getChannelName();
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        // Returns true only when a global config is cached and its flag equals exactly 1; a
        // missing config, 0 or any other value gives false.
        boolean b = false;
        GlobalConfigBean globalConfigBean = AdCacheStore.getGlobalConfig();
        if (globalConfigBean == null) {
            StringDecoder.decode("");
        } else {
            String onlySpecialGroupUploadStatistics = StringDecoder.decode(globalConfigBean.onlySpecialGroupUploadStatistics == 1 ? "" : "");
            String message = StringDecoder.decode("") + onlySpecialGroupUploadStatistics;
        }

        if(globalConfigBean != null && globalConfigBean.onlySpecialGroupUploadStatistics == 1){
            b = true;
        }
        return b;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        // Hands back the config's own list reference, which may itself be null, or null when no
        // global config has been cached yet.
        GlobalConfigBean globalConfigBean = AdCacheStore.getGlobalConfig();
        List<String> filterUploadEventList;
        if (globalConfigBean == null) {
            StringDecoder.decode("");
            filterUploadEventList = null;
        } else {
            filterUploadEventList = globalConfigBean.filterUploadEventList;
            String format = StringDecoder.decode("") + toListString(filterUploadEventList);
        }

        return filterUploadEventList;
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // Callers can check this before trusting the null, 0 or false defaults of the param-backed
        // getters.
        return AdCoreManager.getSceneParams() == null;
    }

    @Override
    public int getNetMode() {
        return AdCoreManager.getNetMode();
    }

    @Override
    public String getActivityChannel() {
        return AdCoreManager.getActivityChannel();
    }

    @Override
    public JSONObject getRequestHeader() {
        return AdCoreManager.buildRequestHeader();
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        // Null when the scene params are absent, meaning no third-party statistics class is
        // configured.
        return AdCoreManager.getSceneParams() == null ? null : AdCoreManager.getSceneParams().getThirdPartyStatisticsClass();
    }

    @Override
    public String getPrdId() {
        return AdCoreManager.getPrdid();
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        return AdCoreManager.isLoggedIn();
    }
}
