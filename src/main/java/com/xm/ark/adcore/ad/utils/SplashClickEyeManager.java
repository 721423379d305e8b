package com.xm.ark.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 穿山甲开屏点睛：开屏结束时开屏视图缩小到容器角上，再交给点睛浮层
 */
public class SplashClickEyeManager {

    private static final int ZOOM_OUT_DURATION = 300;
    private static final float ZOOM_OUT_SCALE = 0.3f;

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private boolean clickEyeShowing;
    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;

    public interface AnimationCallback {
        void onAnimationStart(int duration);

        void onAnimationEnd();
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public boolean isClickEyeShowing() {
        return clickEyeShowing;
    }

    public void setClickEyeShowing(boolean showing) {
        clickEyeShowing = showing;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void clear() {
        clickEyeShowing = false;
        splashAd = null;
        splashView = null;
        decorView = null;
    }

    /**
     * 开屏视图缩小到容器右下角，结束后从容器移除
     */
    public void startZoomOut(View splashView, ViewGroup container, AnimationCallback callback) {
        callback.onAnimationStart(ZOOM_OUT_DURATION);
        splashView.setPivotX(container.getWidth());
        splashView.setPivotY(container.getHeight());
        splashView.animate()
                .scaleX(ZOOM_OUT_SCALE)
                .scaleY(ZOOM_OUT_SCALE)
                .setDuration(ZOOM_OUT_DURATION)
                .withEndAction(() -> {
                    if (splashView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) splashView.getParent()).removeView(splashView);
                    }
                    callback.onAnimationEnd();
                });
    }
}
