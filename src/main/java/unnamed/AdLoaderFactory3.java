/*
 * Picks a concrete ad loader for one ad position. When the ad source's type string matches the
 * type registered for GDTSource, the position's numeric ad type chooses which loader class to
 * construct, and every loader receives the same six arguments unchanged. A non-matching source, a
 * null source or item, or an ad type with no case yields null, so callers must handle a null
 * loader.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.gdtcore.GDTSource;

public class AdLoaderFactory3 {

    /**
     * 按广告源类型和广告位类型创建广告加载器，不匹配时返回 null
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListenerReference, AdWorkerParams params, String uniquePositionId) {
        // A null source becomes the empty string, so the hashCode and equals checks below can run
        // without a null check and simply fail to match.
        String ADSOURCETYPE = adSource != null ? adSource.getSourceType() : "";
        // -1 for a missing position item matches no case in the switch, which leaves the result
        // null.
        int adType = adPositionItem != null ? adPositionItem.getAdType() : -1;
        AdLoader adlaoder = null;
        // 先比较哈希值，再比较广告源类型
        if (ADSOURCETYPE.hashCode() == 70423 && ADSOURCETYPE.equals(AdComponentLoaderFactory.getSourceType(GDTSource.class))) {
            switch (adType) {// 广告位类型
                // Several types share a class: 3 and 23 build NativeAdLoader, 7 and 22 build
                // ExpressNativeAdWorker, and 9 and 11 build InterstitialAdWorker. For example,
                // adType 11 yields an InterstitialAdWorker, while adType 5 has no case and returns
                // null.
                case 3:
                    adlaoder = new NativeAdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 22:
                    adlaoder = new ExpressNativeAdWorker(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 23:
                    adlaoder = new NativeAdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 6:
                    // Types 6 and 13 construct different reward video classes
                    // (GdtRewardVideoAdWorker here, RewardVideoAdWorker for 13), so moving a
                    // position between these types changes the implementation used.
                    adlaoder = new GdtRewardVideoAdWorker(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 7:
                    adlaoder = new ExpressNativeAdWorker(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 8:
                    adlaoder = new GdtSplashAdapter(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 9:
                    adlaoder = new InterstitialAdWorker(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 10:
                    adlaoder = new GdtBannerAd(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 11:
                    adlaoder = new InterstitialAdWorker(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 12:
                    adlaoder = new GdtUnifiedInterstitialAd(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 13:
                    adlaoder = new RewardVideoAdWorker(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Nothing is cached, so each call returns a freshly constructed loader or null.
        return adlaoder;
    }
}
