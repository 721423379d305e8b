// Stand-in for the GDT ad SDK's UnifiedInterstitialAD (com.qq.e.ads.interstitial2), which no registry serves:
// loadFullScreenAD calls back received and rendered (no ad for an empty pos id; rendered only to a listener that
// declares it, as the first commit's com.qq.ads.comm.util.a checks); showFullScreenAD plays a full-screen placeholder
// video over the activity: opened and exposed, clicked on its view, video complete when it ends, closed by its close
// control.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.ads.comm.util.a;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;
import com.xm.standin.AdPlaceholders;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {

    private final String posId;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> args, String token) {
        this(activity, posId, listener);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadFullScreenAD() {
        StandIn.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.noPosId(posId)) {
                listener.onNoAD(StandIn.noPosIdError());
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
            if (a.b(listener)) {
                listener.onRenderSuccess();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        UnifiedInterstitialADListener listener = this.listener;
        UnifiedInterstitialMediaListener mediaListener = this.mediaListener;
        AdPlaceholders.play(activity, StandIn.title(posId), StandIn.COLOR, () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        }, listener::onADClicked, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
        }, () -> { }, listener::onADClosed);
    }

    public void destroy() {
        listener = null;
        mediaListener = null;
    }
}
