/*
 * ARouter provider that returns the class name used to look up page classes by route.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 路由配置服务：给出按路由查页面类名的类
 */
public interface FourthService extends IProvider {

    String getFragmentSecondary();
}
