/*
 * Runs a callback once when an ad view, or the container if no ad view is given, is detached from
 * its window. It does this with a single attach-state listener on the watched view.
 */
package com.xm.ark.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图离开界面（被移出容器或界面销毁）时回调，用于释放广告
 */
public class AdContainerController {

    /**
     * @param container 广告容器
     * @param adView    容器中的广告视图；为空时看容器本身
     * @param onRemoved 广告视图离开界面时执行一次
     */
    public static void bindContainer(ViewGroup container, View adView, Runnable onRemoved) {
        // A null ad view falls back to the container. If both are null, or the callback is null,
        // nothing is registered.
        View watched = adView != null ? adView : container;
        if (watched == null || onRemoved == null) {
            return;
        }
        watched.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself before running the callback, so a later re-attach
                // and detach of the same view does not run onRemoved a second time.
                v.removeOnAttachStateChangeListener(this);
                onRemoved.run();
            }
        });
    }
}
