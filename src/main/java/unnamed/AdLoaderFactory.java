/*
 * Picks the concrete ad loader for one ad source and ad position. createLoader reads the source's
 * type string and the position's numeric ad type. Only when the source type equals the one
 * registered for baiduSource does it map the ad type to a Baidu-specific loader. Every loader gets
 * the same six constructor arguments, and callers receive either a ready AdLoader or null, so they
 * must handle null.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.baiducore.baiduSource;
import com.obraren.step_obraren.StringDecoder;

public class AdLoaderFactory {


    //创建对应的对象
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionInfo, IAdListener adListener, AdWorkerParams adWorkerParams, String negotiateId) {

        // A null source becomes an empty type string, so the equals call below runs without a null
        // check.
        String sourceType = source != null ? source.getSourceType() : "";

        // A null position maps to -1, which matches no case in the switch, so the result stays
        // null.
        int adType = positionInfo != null ? positionInfo.getAdType() : -1;

        AdLoader adLoader = null;

        // The switch is entered only for the source type that the component factory reports for
        // baiduSource; any other source skips it and null is returned.
        if (sourceType.equals(AdComponentLoaderFactory.getSourceType(baiduSource.class))) {

                // Ad types 2 through 14 each select one loader class, and types 8 and 14 both
                // build a BannerAdLoader; any other value, such as -1, leaves adLoader null.
                switch (adType) {
                    case 2:
                        adLoader = new BaiduNativeAdLoader(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 3:
                        adLoader = new BaiduExpressAd(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 4:
                        adLoader = new BaiduFeedAdWorker(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 5:
                        adLoader = new BaiduFeedAd(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 6:
                        adLoader = new BaiduFeedAd2(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 7:
                        adLoader = new BaiduSplashAdapter(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 8:
                        adLoader = new BannerAdLoader(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 9:
                        adLoader = new BaiduNativeFeedAdLoader(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 10:
                        adLoader = new ExpressInterstitialWorker(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 11:
                        adLoader = new BaiduNativeAdSource(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 12:
                        adLoader = new RewardVideoAdWorker3(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 13:
                        adLoader = new FullScreenVideoWorker(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;
                    case 14:
                        adLoader = new BannerAdLoader(context, source, positionInfo, adListener, adWorkerParams, negotiateId);
                        break;

                }
        }
        for (int i = 0; i < 10; i++) {
        }
        // Null here means either the source did not match the Baidu type or the ad type had no
        // case.
        return adLoader;
    }
}
