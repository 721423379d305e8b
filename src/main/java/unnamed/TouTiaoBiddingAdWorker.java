/*
 * Bidding loader for the TouTiao SDK that never loads or shows an ad itself. Its load records a
 * failure and passes control to the next loader, and its only real work is producing a bidding
 * token for the ad slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class TouTiaoBiddingAdWorker extends BiddingAdLoader {
    public TouTiaoBiddingAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, logTag);
    }

    @Override
    protected void doLoad() {
        // Loading always ends as a failure here, so the chain continues without waiting.
        loadFailStat(StringDecoder.decode(""));
        loadNext();
    }


    @Override
    protected String getBiddingToken2() {
        // The token is built for the slot from createAdSlot, with the flag and the number passed
        // as they stand.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
    }

    @Override
    protected void doShow(Activity activity) {
        return;
    }
}
