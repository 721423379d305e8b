/*
 * A full-width View whose height is set to the status bar height. Each constructor chains to the
 * three-argument one, which posts the resize to run later, once the view has layout params from
 * its parent.
 */
package com.quavafen.stepaward.base.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obraren.tool.utils.StatusBarUtils2;

public class FakeStatusBar extends View {

    public FakeStatusBar(Context context) {
        this(context, null);
    }

    public FakeStatusBar(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeStatusBar(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Deferred with post because during construction the view has not yet been added to a
        // parent, so getLayoutParams() would have nothing to change.
        post(() -> setStatusBarHeight());
    }

    private void setStatusBarHeight() {
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(getContext().getResources());
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = statusBarHeight;
        // Setting the params again is what makes the new width and height take effect in the next
        // layout pass.
        setLayoutParams(layoutParams);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
