/*
 * Picks a concrete ad loader for one ad position. When the ad source's type string matches the
 * type registered for KuaiShouSource, the position's numeric ad type chooses which loader to
 * construct, and every loader receives the same six arguments. Any other source, a null source or
 * item, or an unlisted ad type yields null.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.kuaishoucore.KuaiShouSource;
import com.obraren.step_obraren.StringDecoder;

public class SecondaryAdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListenerReference, AdWorkerParams params, String uniquePositionId) {
        // A null source becomes the empty string, so the checks below fail without a null check.
        String ADSOURCETYPE = adSource != null ? adSource.getSourceType() : "";
        // -1 for a missing item matches no case, so the result stays null.
        int adType = adPositionItem != null ? adPositionItem.getAdType() : -1;
        AdLoader adlaoder = null;
        // 先比较哈希值，再比较广告源类型
        if (ADSOURCETYPE.hashCode() == 1202078029 && ADSOURCETYPE.equals(AdComponentLoaderFactory.getSourceType(KuaiShouSource.class))) {
            switch (adType) {
                // Types 5 and 10 both build BannerAdLoader, while 1 and 9 build different reward
                // classes (KsRewardVideoAdapter and KsRewardVideoAd2). Types 6, 8 and anything
                // above 10 have no case; for example, adType 6 returns null.
                case 1:
                    adlaoder = new KsRewardVideoAdapter(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);

                    break;
                case 2:
                    adlaoder = new KsFullScreenVideoAdapter(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 3:
                    adlaoder = new KsNativeAdWorker(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 4:
                    adlaoder = new DrawAdWrapper(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 5:
                    adlaoder = new BannerAdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 7:
                    adlaoder = new KsSplashAdWorker(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 9:
                    adlaoder = new KsRewardVideoAd2(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 10:
                    adlaoder = new BannerAdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Each call returns a newly constructed loader or null, and nothing is cached.
        return adlaoder;
    }


}
