/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.ExpressResponse (Baidu mobads aar), which no registry
 * serves: a feed ad that the SDK draws: its view is the plain placeholder with the ad's title; render calls back its
 * success; once on a window it is exposed; a click on it is the ad's click and opens its landing page, whose closing
 * the request's listener hears (onLpClosed).
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.xm.standin.AdPlaceholders;

public class ExpressResponse extends StandIn {

    private final Runnable landingPageClosed;
    private ExpressInteractionListener listener;
    private Activity interactionActivity;
    private View view;

    ExpressResponse(Context context, String adPlaceId, Runnable landingPageClosed) {
        super(context, adPlaceId);
        this.landingPageClosed = landingPageClosed;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void bindInteractionActivity(Activity activity) {
        this.interactionActivity = activity;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return 0;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = AdPlaceholders.placeholder(context, title(), COLOR, () -> {
                listener.onAdClick();
                AdPageActivity.open(interactionActivity != null ? interactionActivity : context, title(), () -> { },
                        () -> { }, landingPageClosed);
            });
            AdPlaceholders.onAttached(view, () -> listener.onAdExposed());
        }
        return view;
    }

    public void render() {
        View adView = getExpressAdView();
        MAIN.post(() -> listener.onAdRenderSuccess(adView, adView.getWidth(), adView.getHeight()));
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
