/*
 * Creates ad workers. Two static helpers wrap an Activity and a SceneAdRequest in an AdWorkerExt,
 * and createWorker on the shared instance builds a PreLoadAdWorker from an AdRequestConfig.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.wifi.web.adView.PreLoadAdWorker;

/**
 * 创建广告加载器
 */
public class AdWorkerFactory {

    private static final AdWorkerFactory INSTANCE = new AdWorkerFactory();

    public static AdWorkerFactory getInstance() {
        return INSTANCE;
    }

    public static AdWorkerExt create(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        return new AdWorkerExt(activity, request, params);
    }

    public static AdWorkerExt createAdWorker(Activity activity, String adId) {
        // Builds a SceneAdRequest from adId and passes no params, using the two-argument
        // AdWorkerExt constructor.
        return new AdWorkerExt(activity, new SceneAdRequest(adId));
    }

    /**
     * 按广告配置创建广告加载器：配置里的请求，没有时按场景（广告位）建请求
     */
    public PreLoadAdWorker createWorker(Activity activity, AdRequestConfig config) {
        SceneAdRequest request = config.getSceneAdRequest();
        // A config without a ready request falls back to a request built from its scene id.
        if (request == null) {
            request = new SceneAdRequest(config.getSceneId());
        }
        return new PreLoadAdWorker(activity, request, config.getWorkerParams(), config.getAdListener());
    }
}
