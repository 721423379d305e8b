/*
 * Inflates fragment_test_flow_speed with a LinearLayout root and resolves its views once into
 * public fields. These are the start button, the dashboard, download, upload and ping texts, the
 * custom SpeedDashboardView and SpeedChartView, the network type and evaluation texts, and two
 * further buttons. inflate accepts only an inflater, with no parent.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;
import com.zensaza.traffic.view.SpeedChartView;
import com.zensaza.traffic.view.SpeedDashboardView;

/**
 * fragment_test_flow_speed 的视图绑定
 */
public final class FragmentTestFlowSpeedBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView startTestButton;
    public final TextView dashboardSpeedText;
    public final TextView downloadSpeedText;
    public final TextView uploadSpeedText;
    public final TextView pingText;
    /**
     * The two custom views are looked up with the same generic findViewById, so their ids must
     * belong to views of these classes, or the assignment throws ClassCastException.
     */
    public final SpeedDashboardView speedDashboard;
    public final SpeedChartView speedChart;
    public final TextView networkTypeText;
    public final TextView evaluationText;
    public final TextView nearbySpeedButton;
    public final TextView coverageMapButton;

    private FragmentTestFlowSpeedBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.startTestButton = rootView.findViewById(R.id.start_test_button);
        this.dashboardSpeedText = rootView.findViewById(R.id.dashboard_speed_text);
        this.downloadSpeedText = rootView.findViewById(R.id.download_speed_text);
        this.uploadSpeedText = rootView.findViewById(R.id.upload_speed_text);
        this.pingText = rootView.findViewById(R.id.ping_text);
        this.speedDashboard = rootView.findViewById(R.id.speed_dashboard);
        this.speedChart = rootView.findViewById(R.id.speed_chart);
        this.networkTypeText = rootView.findViewById(R.id.network_type_text);
        this.evaluationText = rootView.findViewById(R.id.evaluation_text);
        this.nearbySpeedButton = rootView.findViewById(R.id.nearby_speed_button);
        this.coverageMapButton = rootView.findViewById(R.id.coverage_map_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentTestFlowSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so root layout_ attributes are dropped; the caller attaches the
        // returned root itself.
        return new FragmentTestFlowSpeedBinding(
                (LinearLayout) inflater.inflate(R.layout.fragment_test_flow_speed, null, false));
    }
}
