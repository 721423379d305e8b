// Stand-in for the GDT ad SDK's SplashAD (com.qq.e.ads.splash), which no registry serves: fetchAdOnly calls back
// loaded (no ad for an empty pos id); showAd puts a plain placeholder in the container handed in: presented and
// exposed, clicked on its view, ticking each second; dismissed by its skip control or when the countdown ends.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.StandIn;
import com.xm.standin.AdPlaceholders;

public class SplashAD extends LiteAbstractAD {

    private static final long TICK_MILLIS = 1000;

    private final String posId;
    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        StandIn.MAIN.post(() -> {
            if (StandIn.noPosId(posId)) {
                listener.onNoAD(StandIn.noPosIdError());
            } else {
                listener.onADLoaded(System.currentTimeMillis() + StandIn.SPLASH_MILLIS);
            }
        });
    }

    public void showAd(ViewGroup container) {
        container.addView(AdPlaceholders.adView(container.getContext(), StandIn.title(posId), StandIn.COLOR,
                listener::onADClicked, "close", this::dismiss),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        tick(StandIn.SPLASH_MILLIS);
    }

    private void tick(long left) {
        if (dismissed) {
            return;
        }
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        StandIn.MAIN.postDelayed(() -> tick(left - TICK_MILLIS), TICK_MILLIS);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
