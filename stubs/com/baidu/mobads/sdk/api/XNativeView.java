/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.XNativeView (Baidu mobads aar), which no registry serves:
 * the player view of a video feed ad; it renders the plain placeholder with the ad's title (the stand-in's ads have
 * no video).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.xm.standin.AdPlaceholders;

public class XNativeView extends FrameLayout {

    private NativeResponse nativeItem;
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightInDp;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse nativeItem) {
        this.nativeItem = nativeItem;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setProgressBarColor(int color) {
        this.progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        this.progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int height) {
        this.progressHeightInDp = height;
    }

    public void render() {
        removeAllViews();
        if (nativeItem != null) {
            addView(AdPlaceholders.placeholder(getContext(), nativeItem.getTitle(), StandIn.COLOR, () -> { }));
        }
    }
}
