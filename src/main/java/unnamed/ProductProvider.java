package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 产品模块的配置：产品ID、账号、服务器地址与设备信息
 */
public interface ProductProvider extends IProvider {

    String getPrdId();

    String getAccountId();

    String getAccountToken();

    String getBaseUrl();

    String getTestBaseUrl();

    String getServerUrl();

    String getTestServerUrl();

    String getPrimaryHost();

    String getAlternateHost();

    /**
     * 0 时使用测试服务器
     */
    int getNetMode();

    String getOaid();

    String getPushId();

    String getDeviceToken();

    String getExtraParams();

    String getRemark();

    String getDefaultChannel();

    String getIdentifierPrefix();
}
