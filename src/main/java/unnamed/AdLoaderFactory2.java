/*
 * Picks an AdLoader for one ad source and position config by first matching the source's type
 * against the type registered for CSJSource, then switching on the position's numeric ad type. The
 * six arguments go unchanged into the chosen loader's constructor. Any other source, or an ad type
 * with no case, leaves the result null, so callers must handle null. A null source or config
 * counts as an empty type or ad type -1, so neither can match.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.csjcore.CSJSource;

public class AdLoaderFactory2 {

    /**
     * Returns a new loader on each call, or null when the source type or ad type has no match.
     */
    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener,
                                        AdWorkerParams adWorkerParams,
                                        String virtualId) {
        // The empty-string fallback keeps the equals call on sourceType below from failing on a
        // null source.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 matches no case in the switch, so a null config always gives a null loader.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        AdLoader adLoader = null;

        // Only one source type is handled; the loader is chosen by ad type
        if (sourceType.equals(AdComponentLoaderFactory.getSourceType(CSJSource.class))) {
            // Several ad types share a loader class: 4 and 23 both build TTFeedNativeAd, 8 and 22
            // ExpressFeedAd, 12 and 17 VideoAdLoader, and 26 and 27 TouTiaoBiddingAdWorker.
            // Unlisted values such as 3 or 9 fall through with adLoader still null.
            switch (adType) {
                case 1:
                    adLoader = new PopupAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 2:
                    adLoader = new RewardVideoAdWorker2(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 4:
                    adLoader = new TTFeedNativeAd(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 5:
                    // Type 5 uses FullScreenVideoAdWorker, while type 25 below uses the separate
                    // FullScreenVideoAdWrapper class.
                    adLoader = new FullScreenVideoAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 6:
                    adLoader = new CardAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 7:
                    // Type 7 builds CsjSplashAdWorker and type 16 builds SplashAdWorker, so the
                    // two splash types are not interchangeable.
                    adLoader = new CsjSplashAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 8:
                    adLoader = new ExpressFeedAd(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 12:
                    adLoader = new VideoAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 15:
                    adLoader = new ExpressAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 16:
                    adLoader = new SplashAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 17:
                    adLoader = new VideoAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 20:
                    adLoader = new BannerExpressAd(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 21:
                    adLoader = new BannerAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 22:
                    adLoader = new ExpressFeedAd(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 23:
                    adLoader = new TTFeedNativeAd(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 25:
                    adLoader = new FullScreenVideoAdWrapper(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 26:
                    adLoader = new TouTiaoBiddingAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
                case 27:
                    adLoader = new TouTiaoBiddingAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, virtualId);
                    break;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        // May be null; nothing here throws for an unsupported combination.
        return adLoader;
    }

}
