// Stand-in for the GDT ad SDK's NativeUnifiedADData (com.qq.e.ads.nativ), which no registry serves: a native ad that
// the app renders itself. Its title is the stand-in's placeholder title; no images, description, price or app
// details. Exposed when the bound container is in a window, clicked when a bound view is clicked.
package com.qq.e.ads.nativ;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;
import com.xm.standin.AdPlaceholders;
import com.qq.e.comm.pi.AdData;

import java.util.List;
import java.util.Map;

public class NativeUnifiedADData extends AdData {

    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return StandIn.title(posId);
    }

    public boolean isAppAd() {
        return false;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return StandIn.extraInfo();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(ViewGroup container, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
        }
        AdPlaceholders.onAttached(container, () -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
