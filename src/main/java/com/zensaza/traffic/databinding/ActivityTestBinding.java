/*
 * Inflates activity_test and exposes only its FrameLayout root; no child views are looked up.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/**
 * activity_test 的视图绑定
 */
public final class ActivityTestBinding implements ViewBinding {

    private final FrameLayout rootView;

    private ActivityTestBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so root layout_ attributes are dropped; a root that is not a
        // FrameLayout fails the cast.
        return new ActivityTestBinding((FrameLayout) inflater.inflate(R.layout.activity_test, null, false));
    }
}
