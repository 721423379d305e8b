/*
 * Horizontal progress bar for a browsing task whose progress counts milliseconds. increaseProgress
 * adds elapsed time, and each page change adds a fixed 1000. After release, no call changes the
 * progress any more.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * web 浏览任务的进度视图：浏览时长（毫秒）累加为进度
 */
public class WebTaskView extends ProgressBar {

    private boolean released;

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void increaseProgress(long millis) {
        if (!released) {
            // The long is cast to int. ProgressBar clamps the result, so progress stops at its
            // max.
            incrementProgressBy((int) millis);
        }
    }

    /**
     * 切换了页面，按一次点击计入浏览进度
     */
    public void onPageChanged() {
        increaseProgress(1000L);
    }

    public void release() {
        released = true;
    }
}
