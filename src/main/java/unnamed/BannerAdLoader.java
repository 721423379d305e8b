/*
 * A banner ad loader that never loads an ad itself. After initialisation it records a load failure
 * with code -100 and moves on to the next loader. Showing it only makes the params' banner
 * container visible. It opts out of caching, and its destroy adds nothing to the parent's.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {

    private final AtomicBoolean attached = new AtomicBoolean(false);

    public BannerAdLoader(Context context, AdSource dummy, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener listener, AdWorkerParams params, String supplierType) {
        super(context, dummy, positionConfigItem, listener, params, supplierType);
    }

    @Override
    protected void loadAfterInit() {
        loadFailStat(-100, StringDecoder.decode(""));
        loadNext();
    }

    @Override
    public boolean isSupportCache() {
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        params.getBannerContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
