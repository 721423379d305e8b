package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 描述   : 广告模块的接口
 */
public interface AdProvider extends IProvider {
    /**
     * 初始化广告
     *
     * @param context 上下文
     */
    void initAd(Context context, AdInitConfig adInitConfig);

    /**
     * 进行广告的预加载请求
     */
    void preloadAd();
}
