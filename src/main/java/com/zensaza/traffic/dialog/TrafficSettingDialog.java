/*
 * Shows a bottom-anchored, full-width sheet for entering one traffic figure. An integer type set
 * by the caller picks the title and, for type 1, also the unit label. setValue must be called
 * before the view is created; onViewCreated then prefills the input with the float value as text
 * and wires the buttons. Confirm passes the raw, non-empty text and the same type back through the
 * listener, and cancel dismisses. Lifecycle and click events are reported to the Sensors Data
 * tracking helpers.
 */
package com.zensaza.traffic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficSettingDialog extends DialogFragment {

    private TextView cancelButton;
    private TextView confirmButton;
    private EditText trafficInput;
    private Context context;
    private TextView titleText;
    private TextView unitText;
    /**
     * Set by setValue. Types 1, 3 and 4 each get their own title, and any other value keeps the
     * title from the layout.
     */
    private int type;
    /**
     * Shown using Java's float-to-string form, so 5 appears as "5.0" and 0.5 as "0.5"; defaults to
     * 0.
     */
    private float trafficValue = 0F;
    private TrafficSettingListener listener;

    private void initViews(View view) {
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        trafficInput = (EditText) view.findViewById(R.id.et_traffic_num);
        titleText = (TextView) view.findViewById(R.id.tv_dialog_title_text);
        unitText = (TextView) view.findViewById(R.id.tv_unit);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // TextUtils.isEmpty rejects only zero-length text, so "0.0" or spaces reach the
                // listener, which must parse the value.
                if (TextUtils.isEmpty(trafficInput.getText().toString())) {
                    ToastUtils2.showToastNow(context, StringDecoder.decode(""));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // type is passed back unchanged so the listener can tell the modes apart; the
                // dialog does not dismiss itself here.
                listener.onValueConfirm(trafficInput.getText().toString(), type);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Cancel only dismisses, leaving the listener uncalled.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        // A transparent background shows the layout's own shape instead of the default dialog
        // frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_traffic_setting, container, false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes the dialog sit along the bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied after super.onStart(), once the dialog is shown, so the window fills the width
        // and wraps its height.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Only type 1 also changes unitText; types 3 and 4 keep the unit from the layout.
        switch (type) {
            case 1:
                titleText.setText(StringDecoder.decode(""));
                unitText.setText(StringDecoder.decode(""));
                break;
            case 3:
                titleText.setText(StringDecoder.decode(""));
                break;
            case 4:
                titleText.setText(StringDecoder.decode(""));
                break;
        }

        StringDecoder.decode("");
        String string = "";

        string = string + trafficValue;
        // Turning off saved state stops the EditText from restoring earlier text over the prefill,
        // so the field always starts from trafficValue.
        trafficInput.setSaveEnabled(false);
        // For example, setValue(3, 2.5f) prefills "2.5".
        trafficInput.setText("" + trafficValue);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Each override below calls super first and then reports to the Sensors Data fragment tracker.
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
     * Must be set before confirm is pressed, since the confirm handler calls it directly.
     */
    public void setOnValueSelectedListener(TrafficSettingListener listener) {
        this.listener = listener;
    }

    /**
     * Both values are read in onViewCreated, so call this before showing the dialog; the same type
     * is later passed to onValueConfirm.
     */
    public void setValue(int type, float value) {
        this.type = type;
        this.trafficValue = value;
    }

    public interface TrafficSettingListener {
        void onValueConfirm(String value, int type);
    }
}
