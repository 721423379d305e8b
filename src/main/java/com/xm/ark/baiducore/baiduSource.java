/*
 * Registers the Baidu ad network as an ad source. init does nothing without a Baidu app id;
 * otherwise it gives each non-main process its own WebView data directory on Android P and later,
 * configures the Baidu SDK in processes named after the package, and then starts the MdidSdkHelper
 * id SDK. On an activity start that the inherited flag marks as needing handling, it turns on
 * Baidu permission settings. Its type string comes from AdComponentLoaderFactory, which is the
 * value that baiduAdLoaderGenerator compares against.
 */
package com.xm.ark.baiducore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.step_obraren.StringDecoder;

public class baiduSource extends AdSource {
    /**
     * Computed once from the class, so getSourceType always returns this same string.
     */
    private static final String sourceTypeName = AdComponentLoaderFactory.getSourceType(baiduSource.class);

    @Override
    public String getSourceType() {
        return sourceTypeName;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        // Without a Baidu app id nothing below runs: no SDK setup, no id SDK, and initSucceed is
        // never called.
        if(TextUtils.isEmpty(sceneAdParams.getBaiduAppId())) {
            return;
        }
        String processName = AppUtils.getCurProcessName(context);
        // From Android P, processes may not share a WebView data directory, so any process whose
        // name differs from the package gets a suffix named after that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String packageName = context.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Only processes whose name starts with the package name set up the SDK and report
        // success; a null process name skips both steps.
        if(processName != null && processName.startsWith(context.getPackageName())) {
            initBaiduSdk(context, sceneAdParams);
            initSucceed();
        }

        try {
            // Failures from the id SDK are caught as Throwable, so even a missing class cannot
            // break the rest of source setup.
            int interfaceRet = MdidSdkHelper.InitSdk(AdCoreManager.getAppContext(), true, (isSupport, idSupplier) -> {
                if (idSupplier != null) {
                    String oaid = idSupplier.getOAID();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Baidu config from the app name and the Baidu app id on the application context,
     * then allows the SDK to read the device id.
     */
    private void initBaiduSdk(Context context, SceneAdParams sceneAdParams) {
        new BDAdConfig.Builder()
                .setAppName(sceneAdParams.getAppName())
                .setAppsid(sceneAdParams.getBaiduAppId())
                .build(context.getApplicationContext())
                .init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
    }

    private static final String permissionRequestedKey = StringDecoder.decode("");

    /**
     * For each permission not yet granted, turns on the matching Baidu setting; location is turned
     * on when either of two permissions is missing.
     */
    @TargetApi(23)
    private void checkAndRequestPermission(Activity activity) {
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }

        // The flag is written before the app-list setting is applied, so the setting is turned on
        // once per stored preference file, across restarts.
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(activity, StringDecoder.decode(""));
        if (!prefenceUtils.getBoolean(permissionRequestedKey, false)) {
            prefenceUtils.putBoolean(permissionRequestedKey, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // checkSelfPermission needs API 23 (M). The flag is cleared here, so later starts skip the
        // check unless it is set again.
        if (needHandleActivityStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
        needHandleActivityStart = false;

    }

    @Override
    public boolean isVideoAd(int adtype) {
        // Only ad types 5 and 6 count as video for this source.
        return (adtype == 6 || adtype == 5);
    }

    @Override
    public boolean canCache(int adType) {
        // Every ad type from this source may be cached.
        return true;
    }
}
