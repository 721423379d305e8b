/*
 * ARouter provider that names the class deciding which activities are left out of foreground
 * tracking.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用配置服务：哪些页面不参与前后台统计（由一个检查类回答）
 */
public interface ConfigService extends IProvider {
    String getActivityCheckerClassName();
}
