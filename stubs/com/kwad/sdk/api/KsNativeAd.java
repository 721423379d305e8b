/*
 * Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsNativeAd (kssdk-ad aar), which no registry serves: a native ad
 * whose text is its title and which has no images, icon or app; the app draws it, and once the views it registers are
 * on a window the ad shows; a click on one of them is the ad's click.
 */
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import com.xm.standin.AdPlaceholders;

import java.util.Collections;
import java.util.List;

public class KsNativeAd {

    /** Its interaction type: a landing page (not an app download). */
    private static final int INTERACTION_LANDING_PAGE = 2;

    private final KsScene scene;
    private boolean shown;

    KsNativeAd(KsScene scene) {
        this.scene = scene;
    }

    public String getAdDescription() {
        return StandIn.title(scene);
    }

    public String getAppIconUrl() {
        return null;
    }

    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        AdPlaceholders.onAttached(container, () -> {
            if (!shown) {
                shown = true;
                listener.onAdShow(this);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
