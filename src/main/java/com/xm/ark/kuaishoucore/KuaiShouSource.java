/*
 * Describes the KuaiShou ad source to the ad core. It reports its registered type, never allows
 * caching, treats ad types 1 and 2 as video, initializes KsAdSDK from the app's scene parameters
 * and forwards the personal-recommendation switch to both the parent and the SDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class KuaiShouSource extends AdSource {
    /**
     * Returns false for every mode, so ads from this source are never cached.
     */
    @Override
    public boolean canCache(int mode) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Returns the type the factory registers for this class, which KuaiShouAdLoaderGenerator
     * compares request types against.
     */
    @Override
    public String getSourceType() {
        String kuaiShou = AdComponentLoaderFactory.getSourceType(KuaiShouSource.class);
        for (int i = 0; i < 10; i++) {}
        return kuaiShou;
    }

    /**
     * sceneAdParams must be non-null, since it is read without a check.
     */
    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String adSourceCfgName = StringDecoder.decode("");
        String appId = sceneAdParams.getKuaiShouAppId();
        String appKey = sceneAdParams.getkuaiShouAppKey();
        String appWebKey = sceneAdParams.getkuaiShouAppWebKey();
        // When no app id is set directly, the first key configured for this source's config name
        // is used instead.
        if(TextUtils.isEmpty(appId)) {
            List<String> appIds = sceneAdParams.getKeysByAdSource(adSourceCfgName);
            if(appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }

        // Without any app id the method returns before SDK init, so initSucceed is never called.
        if (TextUtils.isEmpty(appId)) {
            String msg = StringDecoder.decode("");
            return;
        }

        // Missing keys become empty strings before they reach the SDK config builder.
        if (appKey == null) {
            appKey = "";
        }
        if (appWebKey == null) {
            appWebKey = "";
        }
        SdkConfig config = new SdkConfig.Builder()
                .appId(appId)
                .appName(sceneAdParams.getAppName())
                .showNotification(true)
                .debug(sceneAdParams.isDebug())
                .appKey(appKey)
                .appWebKey(appWebKey)
                .build();
        // The success event is raised only after KsAdSDK.init has been called.
        KsAdSDK.init(context, config);

        // 抛出初始化成功事件
        initSucceed();
    }

    @Override
    public boolean isVideoAd(int nAdType) {
        // For example, 1 or 2 gives true, while 0 or 3 gives false.
        boolean isVideo = (nAdType == 1 || nAdType == 2);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isVideo;
    }

    @Override
    public void personalEnable(boolean enable) {
        // The parent records the setting first, then KsAdSDK receives the same flag.
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
