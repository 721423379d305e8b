/*
 * Shows a bottom-anchored, full-width sheet with one installed app's icon and label and a field
 * for a traffic value for that app. The caller must pass the app to setAppBean and a callback to
 * setListener before the view is created. onViewCreated dismisses at once if no app was set;
 * otherwise it wires the buttons through initViews and fills in the icon and label. Confirm passes
 * the raw input text and the same app object to the listener, and cancel only dismisses. Lifecycle
 * and click events are reported to the Sensors Data tracking helpers.
 */
package com.zensaza.traffic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

public class AppTrafficSetDialog extends DialogFragment {

    /**
     * Held only in memory, so it exists only when setListener ran on this instance.
     */
    private AppTrafficSetListener listener;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Set in onCreateView from the inflater and later used for toasts, Glide and the package
     * manager.
     */
    private Context context;
    private ImageView appIcon;
    private TextView titleText;
    private EditText trafficInput;
    /**
     * Null means setAppBean was never called on this instance.
     */
    private ApplicationPackAgeBean appBean;

    /**
     * Looks up views in the inflated layout and attaches the click handlers, so it can only run
     * once the view exists.
     */
    private void initViews(View view) {
        appIcon = (ImageView) view.findViewById(R.id.iv_app_img);
        titleText = (TextView) view.findViewById(R.id.tv_title_text);
        trafficInput = (EditText) view.findViewById(R.id.et_traffic_num);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only a completely empty field is rejected; whitespace or non-numeric text is
                // passed on unchanged, so the listener must parse and check it.
                if (trafficInput.getText().toString().equals("")) {
                    ToastUtils2.showToastNow(context, StringDecoder.decode(""));
                    // The click is still tracked before the early return, so rejected clicks are
                    // recorded like the others.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The dialog stays open after a confirm; closing it is left to the listener.
                listener.onTrafficSet(trafficInput.getText().toString(), appBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setListener(AppTrafficSetListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_app_traffic_set, container, false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity together with MATCH_PARENT width makes the dialog sit as a sheet along
        // the bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied after super.onStart(), once the dialog is shown, to fix the width to the
        // screen and the height to the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (appBean == null) {
            // recreated by the system (e.g. rotation): the app and the listener given by the setters are gone
            dismiss();
            return;
        }
        // initViews runs only after the null check, so a dismissed instance never attaches
        // handlers that would use the listener.
        initViews(view);
        // Glide loads the Drawable from loadIcon into the icon view, and the label is read from
        // the same ApplicationInfo.
        Glide.with(context)
                .load(appBean.getPackageInfo().applicationInfo.loadIcon(context.getPackageManager()))
                .into(appIcon);
        titleText.setText(appBean.getPackageInfo().applicationInfo.loadLabel(context.getPackageManager()));
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Each lifecycle override below calls super first and then reports the event to the Sensors
     * Data fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * The dialog itself calls this only with non-empty text.
     */
    public interface AppTrafficSetListener {
        void onTrafficSet(String value, ApplicationPackAgeBean appBean);
    }

    /**
     * Must be called before the view is created, or onViewCreated dismisses the dialog.
     */
    public void setAppBean(ApplicationPackAgeBean appBean) {
        this.appBean = appBean;
    }
}
