/*
 * Adds the scene entrance and source of a SceneAdPath to an ad URL as two query parameters. Null
 * or empty URLs are returned unchanged.
 */
package com.xm.ark.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

/**
 * 负责构造链接的辅助类
 */
public class AdPathUrlBuilder {

    /**
     * 在链接后追加场景入口与来源参数，链接为空时原样返回
     */
    public static String appendSceneParams(String adUrl, SceneAdPath sceneAdPath) {
        if (TextUtils.isEmpty(adUrl)) {
            return adUrl;
        }

        // Existing query parameters are kept, and appendQueryParameter encodes each value and adds
        // it after them.
        Uri adUri = Uri.parse(adUrl);
        Uri.Builder builder = adUri.buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(""), sceneAdPath.getActivityEntrance());
        builder.appendQueryParameter(StringDecoder.decode(""), sceneAdPath.getActivitySource());

        return builder.toString();
    }
}
