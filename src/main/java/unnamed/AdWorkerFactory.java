package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.ext.AdWorkerExt;

/**
 * 创建广告加载器
 */
public class AdWorkerFactory {

    public static AdWorkerExt create(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        return new AdWorkerExt(activity, request, params);
    }

    public static AdWorkerExt createAdWorker(Activity activity, String adId) {
        return new AdWorkerExt(activity, new SceneAdRequest(adId));
    }
}
