/*
 * Frame layout that wraps an ad's media view. getMediaViewLayout returns the first child, or the
 * layout itself while it has no children.
 */
package com.xm.ark.adcore.ad.view.media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 包住广告媒体视图（视频）的布局
 */
public class MediaViewLayout extends FrameLayout {

    public MediaViewLayout(Context context) {
        super(context);
    }

    /**
     * @return 里面的媒体视图，没有时为本身
     */
    public View getMediaViewLayout() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
