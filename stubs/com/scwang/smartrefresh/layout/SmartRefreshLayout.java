// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, old package), which no registry serves:
// a plain FrameLayout holding its content; no pull gesture, refresh runs when asked (autoRefresh).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import unnamed.LayoutOptions;
import unnamed.PullRefreshListener;

/**
 * Unlike the library, this stub stores the load-more switch but never acts on it, and draws no
 * header.
 */
public class SmartRefreshLayout extends FrameLayout {

    private PullRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(PullRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Calls the listener at once, with none of the library's header animation; further calls are
     * refused until finishRefresh.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(layoutOptions);
        }
        return true;
    }

    private final LayoutOptions layoutOptions = new LayoutOptions() {
        @Override
        public LayoutOptions setAnimated(boolean enabled) {
            return this;
        }

        @Override
        public LayoutOptions setClipToOutline(boolean enabled) {
            SmartRefreshLayout.this.setClipToOutline(enabled);
            return this;
        }

        @NonNull
        @Override
        public ViewGroup getLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public LayoutOptions setScale(float scale) {
            return this;
        }
    };
}
