/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsDrawAd (kssdk-ad aar), which no registry serves: its view is
 * the plain placeholder with the ad's title (one view per ad); once on a window the ad shows and its video starts; a
 * click on it is the ad's click.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.xm.standin.AdPlaceholders;

public class KsDrawAd {

    private final KsScene scene;
    private AdInteractionListener listener;
    private View view;

    KsDrawAd(KsScene scene) {
        this.scene = scene;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = AdPlaceholders.placeholder(context, StandIn.title(scene), StandIn.COLOR,
                    () -> listener.onAdClicked());
            AdPlaceholders.onAttached(view, () -> {
                listener.onAdShow();
                listener.onVideoPlayStart();
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
