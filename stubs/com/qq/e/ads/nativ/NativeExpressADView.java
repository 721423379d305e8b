// Stand-in for the GDT ad SDK's NativeExpressADView (com.qq.e.ads.nativ), which no registry serves: an express ad's
// view, a plain placeholder once rendered; exposed when in a window, clicked on it; its close control closes the ad
// and takes the view out of its container.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.xm.standin.AdPlaceholders;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {

    private final String posId;
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData();
    }

    public Map<String, Object> getExtraInfo() {
        return StandIn.extraInfo();
    }

    public void render() {
        if (getChildCount() == 0) {
            addView(AdPlaceholders.adView(getContext(), StandIn.title(posId), StandIn.COLOR, () -> {
                if (listener != null) {
                    listener.onADClicked(this);
                }
            }, "close", () -> {
                if (listener != null) {
                    listener.onADClosed(this);
                }
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(this);
                }
            }));
            AdPlaceholders.onAttached(this, () -> {
                if (listener != null) {
                    listener.onADExposure(this);
                }
            });
        }
        StandIn.MAIN.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(this);
            }
        });
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
        listener = null;
    }
}
