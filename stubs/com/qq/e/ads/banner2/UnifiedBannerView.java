// Stand-in for the GDT ad SDK's UnifiedBannerView (com.qq.e.ads.banner2), which no registry serves: a banner whose
// content is a plain placeholder once loaded (no ad for an empty pos id); exposed when in a window, clicked on it; its
// close control closes the banner and takes it out of its container.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.xm.standin.AdPlaceholders;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private UnifiedBannerADListener listener;
    private final AdData data = new AdData();

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> args, String token) {
        this(activity, posId, listener);
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandIn.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandIn.noPosId(posId)) {
                listener.onNoAD(StandIn.noPosIdError());
                return;
            }
            addView(AdPlaceholders.adView(getContext(), StandIn.title(posId), StandIn.COLOR, () -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            }, "close", () -> {
                if (listener != null) {
                    listener.onADClosed();
                }
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(this);
                }
            }));
            AdPlaceholders.onAttached(this, () -> {
                if (listener != null) {
                    listener.onADExposure();
                }
            });
            listener.onADReceive();
        });
    }

    public int getECPM() {
        return data.getECPM();
    }

    public String getECPMLevel() {
        return data.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return StandIn.extraInfo();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
        listener = null;
    }
}
