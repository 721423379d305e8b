/*
 * Inflates fragment_trafficking_control, whose root is a ScrollView, and resolves thirty-two child
 * views once into public fields. Among them are an MPAndroidChart BarChart, a FrameLayout ad
 * container and a custom UsageProgressLayout. inflate takes a parent and an attach flag: it
 * inflates against the parent without attaching, then adds the root itself when asked. Callers use
 * the fields instead of repeated lookups, and a field is null when its id is missing from the
 * layout.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.UsageProgressLayout;

/**
 * fragment_trafficking_control 的视图绑定
 */
public final class FragmentTraffickingControlBinding implements ViewBinding {

    /**
     * Private root; callers reach the whole tree through getRoot.
     */
    private final ScrollView rootView;
    public final TextView tvWifiName;
    public final TextView tvWifiNameDetail;
    public final TextView tvCycleUsage;
    public final TextView tvTodayUsage;
    public final TextView tvCycleWifiUsage;
    public final TextView tvCycleWifiUsageDetail;
    public final TextView tvTodayWifiUsage;
    /**
     * tvGrantPermission and tvPermissionGranted, like tvCloseFloatWindow and tvOpenFloatWindow,
     * are separate views rather than one view with changing text.
     */
    public final TextView tvGrantPermission;
    public final TextView tvPermissionGranted;
    public final TextView tvCashAmount;
    public final TextView tvCloseFloatWindow;
    public final TextView tvOpenFloatWindow;
    /**
     * Typed as the MPAndroidChart BarChart, so the layout id must name that chart class, or the
     * assignment throws ClassCastException.
     */
    public final BarChart barChart;
    public final FrameLayout adContainer;
    public final ImageView ivAppList;
    public final TextView tvUsageAccess;
    /**
     * A custom layout class; the same ClassCastException rule applies to its id.
     */
    public final UsageProgressLayout layoutUsageTab;
    public final ImageView ivUsageTabSelected;
    public final ImageView ivProfileTabSelected;
    public final LinearLayout layoutUsageContent;
    public final LinearLayout layoutProfileContent;
    public final LinearLayout layoutProfileTab;
    public final TextView tvCourseSetting;
    public final ImageView ivReportDefault;
    public final ImageView ivReportStartup;
    public final TextView layoutGoMain;
    public final TextView tvStackLabel;
    public final TextView tvPlanTitle;
    public final TextView tvRemainingUsage;
    public final TextView tvRemainingPercent;
    public final TextView tvCycleStartDay;
    public final TextView tvDaysLeft;

    /**
     * All thirty-two lookups run once, in field order, against the ScrollView root.
     */
    private FragmentTraffickingControlBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.tvWifiName = rootView.findViewById(R.id.tv_wifi_name);
        this.tvWifiNameDetail = rootView.findViewById(R.id.tv_wifi_name_detail);
        this.tvCycleUsage = rootView.findViewById(R.id.tv_cycle_usage);
        this.tvTodayUsage = rootView.findViewById(R.id.tv_today_usage);
        this.tvCycleWifiUsage = rootView.findViewById(R.id.tv_cycle_wifi_usage);
        this.tvCycleWifiUsageDetail = rootView.findViewById(R.id.tv_cycle_wifi_usage_detail);
        this.tvTodayWifiUsage = rootView.findViewById(R.id.tv_today_wifi_usage);
        this.tvGrantPermission = rootView.findViewById(R.id.tv_grant_permission);
        this.tvPermissionGranted = rootView.findViewById(R.id.tv_permission_granted);
        this.tvCashAmount = rootView.findViewById(R.id.tv_cash_amount);
        this.tvCloseFloatWindow = rootView.findViewById(R.id.tv_close_float_window);
        this.tvOpenFloatWindow = rootView.findViewById(R.id.tv_open_float_window);
        this.barChart = rootView.findViewById(R.id.bar_chart);
        this.adContainer = rootView.findViewById(R.id.ad_container);
        this.ivAppList = rootView.findViewById(R.id.iv_app_list);
        this.tvUsageAccess = rootView.findViewById(R.id.tv_usage_access);
        this.layoutUsageTab = rootView.findViewById(R.id.layout_usage_tab);
        this.ivUsageTabSelected = rootView.findViewById(R.id.iv_usage_tab_selected);
        this.ivProfileTabSelected = rootView.findViewById(R.id.iv_profile_tab_selected);
        this.layoutUsageContent = rootView.findViewById(R.id.layout_usage_content);
        this.layoutProfileContent = rootView.findViewById(R.id.layout_profile_content);
        this.layoutProfileTab = rootView.findViewById(R.id.layout_profile_tab);
        this.tvCourseSetting = rootView.findViewById(R.id.tv_course_setting);
        this.ivReportDefault = rootView.findViewById(R.id.iv_report_default);
        this.ivReportStartup = rootView.findViewById(R.id.iv_report_startup);
        this.layoutGoMain = rootView.findViewById(R.id.layout_go_main);
        this.tvStackLabel = rootView.findViewById(R.id.tv_stack_label);
        this.tvPlanTitle = rootView.findViewById(R.id.tv_plan_title);
        this.tvRemainingUsage = rootView.findViewById(R.id.tv_remaining_usage);
        this.tvRemainingPercent = rootView.findViewById(R.id.tv_remaining_percent);
        this.tvCycleStartDay = rootView.findViewById(R.id.tv_cycle_start_day);
        this.tvDaysLeft = rootView.findViewById(R.id.tv_days_left);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentTraffickingControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent lets the root's layout_ attributes be read against it, while false
        // keeps inflate from attaching, so the step below is the only attach.
        View root = inflater.inflate(R.layout.fragment_trafficking_control, parent, false);
        // Attaching needs a non-null parent; with attachToParent true and a null parent, addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a ScrollView.
        return new FragmentTraffickingControlBinding((ScrollView) root);
    }
}
