/*
 * Describes an ad request handler that reports its ad type, is bound to an AdLoader and delivers
 * each request result through ResultListener2.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdRequestHandler {


    /**
     * 获取广告类型
     */
    int getAdType();

    /**
     * 设置结果回调
     */
    void setResultListener(ResultListener2 resultListener);

    /**
     * 绑定广告加载器及结果回调
     */
    void bindLoader(AdLoader adLoader,ResultListener2 resultListener);

    /**
     * Single-method callback, so callers can pass it as a lambda.
     */
    interface ResultListener2{
        /**
         * 请求结果回调
         */
        void onResult(String returnID);
    }

}
