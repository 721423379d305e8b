package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块服务（按路由取得）
 */
public interface ThirdService extends IProvider {
}
