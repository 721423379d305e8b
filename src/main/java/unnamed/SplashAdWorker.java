/*
 * Shows a feed-native ad as a splash ad. It reports the splash source type and, when the request
 * supplies a container, renders into a SplashStyle inside that container. It keeps only the latest
 * style and destroys the old one when a new one replaces it or when the worker is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SplashAdWorker extends TTFeedNativeAd {
    public SplashAdWorker(Context ctx,
                          AdSource sourceBean,
                          PositionConfigBean.PositionConfigItem positionItem,
                          IAdListener adListener,
                          AdWorkerParams requestInfoBean,
                          String posType) {
        super(ctx, sourceBean, positionItem, adListener, requestInfoBean, posType);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        ViewGroup viewGroup = params == null ? null : params.getBannerContainer();
        if (viewGroup == null) {
            return super.wrapperRender(adRender);
        }
        SplashStyle splashStyle = new SplashStyle(application, viewGroup);
        // The previous style is destroyed before it is replaced, so repeated renders never leave
        // more than one live SplashStyle.
        if (this.splashStyle != null) {
            this.splashStyle.destroy();
        }
        this.splashStyle = splashStyle;
        return splashStyle;
    }

    private SplashStyle splashStyle;

    @Override
    public void destroy() {
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }

    }
}
