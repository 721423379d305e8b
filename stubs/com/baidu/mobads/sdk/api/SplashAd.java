/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.SplashAd (Baidu mobads aar), which no registry serves: load
 * makes the ad for its code id (loaded and cached; no code id: onAdFailed); show puts the plain placeholder with the
 * ad's title and a skip button in the container, which presents once on a window; a click on it is the ad's click; it
 * is dismissed when skipped or after its display time.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SplashAd extends StandIn {

    static final long DISPLAY_MILLIS = 5000;

    private final SplashInteractionListener listener;
    private LinearLayout view;
    private boolean dismissed;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        super(context, adPlaceId);
        this.listener = listener;
    }

    public void load() {
        MAIN.post(() -> {
            if (!hasAdPlaceId()) {
                listener.onAdFailed(NO_AD_PLACE_ID);
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        Context viewContext = container.getContext();
        view = new LinearLayout(viewContext);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView skip = new TextView(viewContext);
        skip.setText("skip");
        skip.setContentDescription("skip");
        skip.setOnClickListener(v -> dismiss());
        view.addView(skip);
        view.addView(view(viewContext, title(), listener::onAdClick),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        onShown(view, () -> {
            listener.onAdPresent();
            MAIN.postDelayed(this::dismiss, DISPLAY_MILLIS);
        });
        container.addView(view);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        dismissed = true;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
