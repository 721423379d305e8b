/*
 * Base class for frameless, full-screen dialog fragments whose layout has a root view with id
 * fl_dialog_root. A tap on that root dismisses the dialog if it is cancelable and touch-outside
 * cancelling is on. Subclasses can turn cancelling off with setCancelOnTouchOutside and clear the
 * window background with setCornerBkgEnable. The lifecycle and visibility overrides pass each
 * event on to Sensors Data fragment tracking.
 */
package com.xm.ark.support.functions.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

public abstract class BaseDialog extends DialogFragment {

    /**
     * onCreate resets this to true, so a subclass must call setCancelOnTouchOutside(false) after
     * super.onCreate, or the value is lost.
     */
    private boolean cancelOnTouchOutside;

    @SensorsDataInstrumented
    private void onRootClick(View v) {
        // Both conditions must hold, so setCancelable(false) also blocks dismissal by tapping the
        // root.
        if (isCancelable() && cancelOnTouchOutside)  {
            dismiss();
        }
        // The click is tracked whether or not the dialog was dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and a no-title theme let the layout fill the window, with its root acting as
        // the outside area.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        cancelOnTouchOutside = true;
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every subclass layout needs fl_dialog_root; without it rootView is null and the next
        // line throws a NullPointerException. Clickable children take their own taps, so only bare
        // root areas dismiss.
        ViewGroup rootView = view.findViewById(R.id.fl_dialog_root);
        rootView.setOnClickListener(this::onRootClick);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    protected void setCornerBkgEnable(){
        // Call this only once the dialog exists, since getDialog() is null before that. Colour 0
        // makes the window fully transparent, so the layout's own rounded background shows.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * SensorsData相关
     */


    /**
     * Fragment 显示状态变化时触发
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Fragment 中触发
     */
    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Fragment 中触发
     */
    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Fragment 中触发
     */
    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
