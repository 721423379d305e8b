/*
 * ARouter provider for the statistics SDK's app id, its server URL and a separate special server
 * URL.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统计（神策）的配置
 */
public interface StatisticsConfigProvider extends IProvider {

    String getAppId();

    String getServerUrl();

    String getSpecialServerUrl();
}
