/*
 * ARouter provider that supplies the URL loaded by the tab page.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 选项卡配置服务：给出选项卡页面的网址
 */
public interface FeatureService extends IProvider {

    String getTabUrl();
}
