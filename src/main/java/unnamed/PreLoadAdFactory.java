package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker;

public interface PreLoadAdFactory {

    /**
     * 创建预加载的广告Worker
     *
     * @param context Activity
     * @param config  广告配置
     */
    PreLoadAdWorker createPreLoadAdWorker(Activity context, AdRequestConfig config);
}
