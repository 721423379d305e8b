/*
 * ARouter provider that opens the home page with a bucket key and value, or ends the launch flow.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 启动流程结束后进入首页
 */
public interface MainService extends IProvider {
    void launchMain(String bucketKey, String bucketValue);

    void finishLaunch();
}
