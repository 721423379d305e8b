/*
 * Per-ad-type reporter: bindLoader attaches an AdLoader, and the statistic arrives as a string
 * through ReportResult.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 按广告类型统计广告数据（展示次数、ecpm），结果交给监听
 */
public interface ReportCallback {

    void setResultListener(ReportResult listener);

    int getAdType();

    void bindLoader(AdLoader adLoader, ReportResult result);

    interface ReportResult {
        void onResult(String value);
    }
}
