/*
 * Shows a centered, non-cancelable prompt about usage-stats access, with an open button and a
 * close button. onViewCreated binds the views, then uses permissionGranted to choose one of two
 * looks, each setting a background image and the bottom text. When permissionGranted is false, the
 * open button checks the GET_USAGE_STATS app op for this process. It launches an intent only if
 * that op is not allowed. Both buttons end by dismissing. Lifecycle and click events are reported
 * to the Sensors Data tracking helpers.
 */
package com.zensaza.traffic.dialog;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.umeng.socialize.utils.ContextUtil;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficPermisDialog extends DialogFragment {

    /**
     * When true, it selects the revoked look and skips the app-op check in the open handler; it
     * starts out false.
     */
    private boolean permissionGranted;
    private ImageView backgroundImage;
    private ImageView closeButton;
    private TextView openButton;
    private TextView bottomText;
    private Context context;

    /**
     * Needs the inflated view; both state methods depend on the fields it fills.
     */
    private void initViews(View view) {
        backgroundImage = (ImageView) view.findViewById(R.id.iv_bg_img);
        openButton = (TextView) view.findViewById(R.id.tv_to_open);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        bottomText = (TextView) view.findViewById(R.id.tv_bottom_text);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Starts false, so any mode other than MODE_ALLOWED leads to the intent.
                boolean is_permis = false;
                if (!permissionGranted) {
                    // AppOpsManager exists only from API 19, so on older versions the button just
                    // dismisses.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Open the settings page only when the app op is not allowed yet
                        AppOpsManager appOps = ContextCompat.getSystemService(context, AppOpsManager.class);
                        // checkOpNoThrow returns a mode instead of throwing; MODE_IGNORED,
                        // MODE_ERRORED and MODE_DEFAULT all count as not granted.
                        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), ContextUtil.getPackageName());
                        if (mode == AppOpsManager.MODE_ALLOWED) {
                            is_permis = true;
                        } else {
                            is_permis = false;
                        }
                        if (!is_permis) {
                            // The intent's action string comes from StringDecoder, and the result
                            // is returned under request code 10.
                            Intent intent = new Intent(StringDecoder.decode(""));
                            startActivityForResult(intent, 10);
                        }
                    }
                }

                // Reached on every path: access already allowed, intent launched, or
                // permissionGranted true.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Closing needs no check; it only dismisses and tracks the click.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Writes to views found by initViews, so calling it before the view exists would hit null
     * fields.
     */
    public void showDefaultState() {
        backgroundImage.setImageResource(R.drawable.icon_traffic_permis_app_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for the system-service lookup in the open handler.
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_traffic_permission, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps do nothing, and the two buttons are the
        // only ways to close it.
        setCancelable(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Centered at default width, unlike the bottom-anchored sheets, and onStart does not
        // change this.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // initViews must come first, because both state methods write to the views it looks up.
        if (permissionGranted) {
            showRevokedState();
        } else {
            showDefaultState();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Same fields as showDefaultState, but with the revoked background image and its own decoded
     * text.
     */
    public void showRevokedState() {
        backgroundImage.setImageResource(R.drawable.icon_traffic_permiss_del_bg);
        bottomText.setText(StringDecoder.decode(""));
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

}
