/*
 * A one-method callback that receives an ad's statistics bean together with its AdLoader.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 广告展示后从缓存池取出 loader 时的处理
 */
public interface CachePoolRemoveOperator {
    void operate(StatisticsAdBean adBean, AdLoader loader);
}
