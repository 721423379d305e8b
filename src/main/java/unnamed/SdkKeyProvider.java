/*
 * Supplies, as an ARouter provider, the crash-reporting app id and the Umeng app key and channel.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 第三方SDK（Bugly、友盟）的配置
 */
public interface SdkKeyProvider extends IProvider {

    String getCrashAppId();

    String getUmengAppKey();

    String getUmengChannel();
}
