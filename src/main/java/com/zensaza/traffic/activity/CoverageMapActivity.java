/*
 * Shows three web pages as tabs, each held by its own FiveGFragment that is given a URL once in
 * onCreate. Tab selections from OperatorTablayout go through selectTab to switchFragment.
 * switchFragment hides the visible fragment and shows or adds the target in webview_container, and
 * currentFragment records which fragment is visible.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.fragment.FiveGFragment;
import com.zensaza.traffic.view.OperatorTablayout;
import com.obraren.step_obraren.StringDecoder;

public class CoverageMapActivity extends AppCompatActivity {
    FiveGFragment tabFragmentFirst;
    FiveGFragment tabFragmentSecond;
    FiveGFragment tabFragmentThird;
    private Fragment currentFragment = null;  //当前展示的fragment

    public static void start(Context context) {
        Intent starter = new Intent(context, CoverageMapActivity.class);
        context.startActivity(starter);
    }

    /**
     * Index 0 maps to the first fragment and 1 to the second; any other index, including 2 or a
     * negative value, falls to the third.
     */
    private void selectTab(int selectIndex) {
        Fragment fragment = null;
        switch (selectIndex) {
            case 0:
                fragment = tabFragmentFirst;
                break;
            case 1:
                fragment = tabFragmentSecond;
                break;
            default:
                fragment = tabFragmentThird;
                break;
        }
        switchFragment(fragment);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A fragment is added on its first selection and only shown afterwards, so fragments are
     * hidden rather than replaced and a hidden tab keeps its fragment instance. commit runs the
     * transaction asynchronously.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.webview_container, targetFragment);
        }
        // Updated before commit, so a quick second switch hides this target even if the first
        // transaction has not run yet.
        currentFragment = targetFragment;
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coverage_map);

        StatusBarUtils.setStatusBarDarkMode(this, false);

        View backBtn = findViewById(R.id.back_btn_flow);
        backBtn.setOnClickListener(v -> onBackClick(v));

        tabFragmentFirst = new FiveGFragment();
        tabFragmentSecond = new FiveGFragment();
        tabFragmentThird = new FiveGFragment();
        tabFragmentFirst.setUrl(StringDecoder.decode(""));
        tabFragmentSecond.setUrl(StringDecoder.decode(""));
        tabFragmentThird.setUrl(StringDecoder.decode(""));
        // Selecting tab 0 before the listener is attached shows the first page at start, while
        // currentFragment is still null and nothing needs hiding.
        selectTab(0);
        OperatorTablayout operatorTablayout = findViewById(R.id.operator_tab);
        operatorTablayout.setOnTabChangeListener(index -> selectTab(index));
    }
}
