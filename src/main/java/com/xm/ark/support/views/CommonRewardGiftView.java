/*
 * Overlay that becomes visible, fades from fully opaque to transparent over 500 ms, hides itself
 * with GONE, and then runs an optional callback.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 奖励礼盒：盖在页面上，打开动画结束后收起并回调
 */
public class CommonRewardGiftView extends FrameLayout {

    public CommonRewardGiftView(Context context) {
        super(context);
    }

    public void openGiftAnimation(final Runnable onAnimationEnd) {
        setVisibility(VISIBLE);
        // Resetting alpha to 1 first lets a repeated call replay the fade after an earlier run
        // left the view transparent.
        setAlpha(1f);
        animate().alpha(0f).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                // A null callback is allowed; the view still hides.
                if (onAnimationEnd != null) {
                    onAnimationEnd.run();
                }
            }
        }).start();
    }
}
