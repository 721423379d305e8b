package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告主侧Listener
 */
public interface HdAdListener {
    /**
     * 广告加载成功
     */
    void onAdLoaded(HdAdData data);

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 加载失败
     */
    void onFail(String errorMsg);
    /**
     * 关闭
     */
    void onClose();
}
