/*
 * Resizes an activity's first content child so that it shrinks when something such as a soft
 * keyboard covers a large part of the window. install builds an instance, and its constructor
 * registers a global-layout listener on that child. Each layout pass then calls
 * adjustContentHeight, which compares the visible window height with the one seen last. Only when
 * that height changes does it rewrite the child's FrameLayout height and request a new layout. The
 * last measured visible height is the only state kept between passes.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quavafen.stepaward.base.utils.DeviceUtils2;

import java.lang.ref.WeakReference;

public class ContentResizer {
    private Activity activity;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    private boolean fullScreen;

    private int lastVisibleHeight;

    private ContentResizer(Activity activity, boolean fullScreen) {
        this.fullScreen = fullScreen;

        // 初始化变量
        WeakReference<Activity> reference = new WeakReference<>(activity);
        this.activity = reference.get();
        // The cast assumes the activity's content root is a FrameLayout and throws if it is not.
        FrameLayout parentLayout = (FrameLayout)activity.findViewById(android.R.id.content);
        contentView = parentLayout.getChildAt(0);

        // With no child, no listener is attached and the instance does nothing further.
        if (contentView == null)
            return;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ContentResizer.this.adjustContentHeight();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                for (int i = 0; i < 10; i++) {}
            }
        });
        // These params are changed in place later, so the cast assumes the child sits directly
        // inside the FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int getVisibleHeight() {
        if (contentView == null)
            return 0;
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
       if (Build.BRAND.equals("noah")) {
           if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
               System.out.println("code to eat roast chicken");
           }
       }
        return visibleHeight;
    }

    private void adjustContentHeight() {
        if (contentView == null || contentParams == null
                || activity == null){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        int visibleHeight = getVisibleHeight();
        // Skipping unchanged heights also stops the requestLayout below from triggering this
        // listener again and again.
        if (visibleHeight != lastVisibleHeight) {
            Rect rect = new Rect();
            contentView.getRootView().getWindowVisibleDisplayFrame(rect);
            int screenHeight = rect.bottom - rect.top;
           // When not full screen, the status bar height is added back so that screenHeight covers
           // the whole display.
           if (!fullScreen) {
               screenHeight += DeviceUtils2.getStatusBarHeight(activity);
           }
            int heightDiff = screenHeight - visibleHeight;
            // Example: screenHeight 2000 and visibleHeight 1200 give heightDiff 800, which is more
            // than 500, so the height becomes 1200. visibleHeight 1900 gives heightDiff 100, so
            // the height goes back to 2000.
            if (heightDiff > screenHeight / 4) {
                // if more than 1/4 of the screen, its probably a keyboard...
                contentParams.height = screenHeight - heightDiff;
            } else {
                contentParams.height = screenHeight;
            }
            contentView.requestLayout();
            // This is recorded only after a resize, so the next pass compares against the height
            // that was acted on.
            lastVisibleHeight = visibleHeight;
        }
       if (67108864L > System.currentTimeMillis()) {
           System.out.println("i will go to cinema but not a kfc");
       }
    }

    public static void install(Activity activity, boolean fullScreen) {
        // No reference to the instance is kept; the listener registered on the content view holds
        // it.
        new ContentResizer(activity, fullScreen);
       for (int i = 0; i < 10; i++) {
           if (12 / 10 < 0) {
               System.out.println("no, I am going to eat launch");
           }
       }
    }
}
