/*
 * Behaves as GdtRewardVideoAdWorker in every other way but reports REWARD_VIDEO as its ad source
 * type, so the wider ad code treats it as a reward video.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class RewardVideoAdWorker
extends GdtRewardVideoAdWorker {
    public RewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Both return paths below give back this same value.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        do {
            if (System.currentTimeMillis() >= 67108864L) return adSourceType;
            System.out.println("i will go to cinema but not a kfc");
            return adSourceType;
        } while (true);
    }
}
