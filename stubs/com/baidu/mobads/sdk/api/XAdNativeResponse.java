/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.XAdNativeResponse (Baidu mobads aar), which no registry
 * serves: a feed ad whose text is its title, with no images, icon or video; it is a landing-page ad (action type 1).
 * Once the container it is registered with is on a window it is exposed; a click on a click view is the ad's click and
 * opens its landing page, whose closing the request's listener hears (onLpClosed).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import com.xm.standin.AdPlaceholders;

import java.util.Collections;
import java.util.List;

public class XAdNativeResponse extends StandIn implements NativeResponse {

    private static final int ACTION_LANDING_PAGE = 1;

    private final Runnable landingPageClosed;
    private boolean exposed;

    XAdNativeResponse(Context context, String adPlaceId, Runnable landingPageClosed) {
        super(context, adPlaceId);
        this.landingPageClosed = landingPageClosed;
    }

    @Override
    public String getTitle() {
        return title();
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    @Override
    public int getAdActionType() {
        return ACTION_LANDING_PAGE;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                listener.onAdClick();
                AdPageActivity.open(v.getContext(), title(), () -> { }, () -> { }, landingPageClosed);
            });
        }
        AdPlaceholders.onAttached(container, () -> {
            if (!exposed) {
                exposed = true;
                listener.onADExposed();
            }
        });
    }

    @Override
    public void recordImpression(View view) {
    }

    /** No video material to fetch. */
    public void preloadVideoMaterial() {
    }
}
