/*
 * A BannerExpressAd variant whose only change is the slot height, set to 45.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class PopupAdLoader extends BannerExpressAd {
    public PopupAdLoader(Context context, AdSource dummy, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener listener, AdWorkerParams params, String supplierType) {
        super(context, dummy, positionConfigItem, listener, params, supplierType);
        // This is assigned after the super call, so it replaces any value the parent constructor
        // left in the field.
        slotHeight = 45;
    }
}
