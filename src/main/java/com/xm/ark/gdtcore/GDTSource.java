/*
 * Describes the GDT ad source to the ad core: its type, its version, and which ad types are video
 * or can be cached. It also sets up GDTAdSdk. init must run first: it takes the app id from the
 * scene params, or else the first key listed for this source, then starts the SDK and reports
 * success. When an activity starts on API 23 or later, any missing permissions are requested.
 * personalEnable forwards the user's privacy consent to GlobalSetting.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {

    /**
     * Null until init runs, and only init writes it; after a failed init it holds whatever empty
     * value the params supplied.
     */
    private String appId;

    /**
     * Checks three permissions in turn and collects only those not granted, so the request lists
     * just the missing ones; needs API 23, which initWhenActivityStart checks before calling.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // 请求尚未授予的权限
        if (lackedPermission.size() > 0) {
            String[] permissions = new String[lackedPermission.size()];
            lackedPermission.toArray(permissions);
            // 1024 is the request code the activity gets back in its permission result callback;
            // nothing in this class handles that result.
            activity.requestPermissions(permissions, 1024);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getAppId() {
        String TAG = getSourceType() + StringDecoder.decode("") + appId;
        for (int i = 0; i < 10; i++) {}
        return appId;
    }

    @Override
    public boolean canCache(int adType) {
        // Only ad type 6 can be cached; type 12, for example, counts as video but is not
        // cacheable.
        boolean cacheable = adType == 6;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheable;
    }

    @Override
    public boolean isVideoAd(int adType) {
        boolean videoAd = adType == 6 || adType == 12;
        for (int i = 0; i < 10; i++) {}
        return videoAd;
    }

    @Override
    public String getSourceType() {
        // Uses the same registry lookup that GDTAdLoaderGenerator compares against, so the type
        // reported here and the type the generator accepts always agree.
        String sourceType = AdComponentLoaderFactory.getSourceType(GDTSource.class);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public int getVersionCode() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // A fixed value; it is not read from the SDK.
        return 21411;
    }

    @Override
    public String getVersionName() {
        String versionName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return versionName;
    }

    @Override
    public void init(Context context, SceneAdParams sdkParams) {
        String adSourceType = StringDecoder.decode("");
        appId = sdkParams.getGdtAppId();

        //没设置appid，则默认使用分配的第一个
        if (TextUtils.isEmpty(appId)) {
            List<String> appIdList = sdkParams.getKeysByAdSource(adSourceType);
            // A null list and an empty list are both skipped, which leaves appId empty.
            if (appIdList != null && appIdList.size() > 0) {
                appId = appIdList.get(0);
            }
        }
        // Without an id the SDK is not started and initSucceed is never called, so the source
        // never reports success.
        if (TextUtils.isEmpty(appId)) {
            String str = StringDecoder.decode("");
            return;
        }
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        // Success is signalled only after GDTAdSdk.init has returned and multi-process mode is
        // set.
        initSucceed();
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        // The parent's start handling runs before the permission check.
        super.initWhenActivityStart(activity);
        //检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
    }

    @Override
    public void personalEnable(boolean enable) {
        // Consent goes straight to the SDK's global setting and is not stored in this class.
        GlobalSetting.setAgreePrivacyStrategy(enable);
        String TAG = getSourceType() + StringDecoder.decode("") + enable;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
