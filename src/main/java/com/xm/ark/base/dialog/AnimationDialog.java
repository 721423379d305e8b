/*
 * Full-screen translucent dialog that scales and fades its content in on show and out on dismiss.
 * Subclasses supply a layout and bind views in init(), which onCreate calls after the content is
 * set.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 带进出场动画的全屏透明弹窗：子类给出布局并在 init 里绑定视图
 */
public abstract class AnimationDialog extends Dialog {

    private static final long ANIMATION_DURATION = 200;

    public AnimationDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the content view exists before it
        // animates from 80% scale and full transparency to normal over 200 ms.
        super.show();
        View content = findViewById(android.R.id.content);
        content.setScaleX(0.8f);
        content.setScaleY(0.8f);
        content.setAlpha(0f);
        content.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(ANIMATION_DURATION).start();
    }

    @Override
    public void dismiss() {
        // Skips the exit animation when the dialog is not on screen.
        if (!isShowing()) {
            return;
        }
        // The real dismiss runs in the animation's end action, so the dialog stays up for the 200
        // ms while its content shrinks and fades.
        findViewById(android.R.id.content).animate().scaleX(0.8f).scaleY(0.8f).alpha(0f)
                .setDuration(ANIMATION_DURATION).withEndAction(this::dismissNoAnimation).start();
    }

    /**
     * 不播放动画直接关闭
     */
    public void dismissNoAnimation() {
        super.dismiss();
    }
}
