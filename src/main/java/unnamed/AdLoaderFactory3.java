package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class AdLoaderFactory3 {

    /**
     * 按广告源类型和广告位类型创建广告加载器，不匹配时返回 null
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListenerReference, AdWorkerParams params, String uniquePositionId) {
        String ADSOURCETYPE = adSource != null ? adSource.getSourceType() : "";
        int adType = adPositionItem != null ? adPositionItem.getAdType() : -1;
        AdLoader adlaoder = null;
        // 先比较哈希值，再比较广告源类型
        if (ADSOURCETYPE.hashCode() == 70423 && ADSOURCETYPE.equals(StringDecoder.decode(""))) {
            switch (adType) {// 广告位类型
                case 3:
                    adlaoder = new PrimaryType3AdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 22:
                    adlaoder = new PrimaryType22AdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 23:
                    adlaoder = new PrimaryType23AdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 6:
                    adlaoder = new PrimaryType6AdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 7:
                    adlaoder = new PrimaryType7AdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 8:
                    adlaoder = new PrimaryType8AdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 9:
                    adlaoder = new PrimaryType9AdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 10:
                    adlaoder = new PrimaryType10AdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 11:
                    adlaoder = new PrimaryType11AdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 12:
                    adlaoder = new PrimaryType12AdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
                case 13:
                    adlaoder = new PrimaryType13AdLoader(context, adSource, adPositionItem, adListenerReference, params, uniquePositionId);
                    break;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adlaoder;
    }
}
