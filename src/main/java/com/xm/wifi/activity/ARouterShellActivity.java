/*
 * Hosts one routed fragment. onCreate asks FragmentRouter for a fragment using a string extra from
 * the intent. If a boolean extra is set, it puts a flag into the fragment's arguments, then adds
 * the fragment to the content view. Once that transaction commits, it wires the title bar's back
 * button. The back handler records an analytics pair under the static pageTag and sets
 * skip-back-prompt flags on two fragment classes. It then goes through BaseActivity's back
 * handling.
 */
package com.xm.wifi.activity;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.wifi.R;
import com.xm.wifi.safedetect.SafeDetectFragment;
import com.xm.wifi.speedtest.SpeedTestFragment;
import com.xm.wifi.view.BaseCustomTitleBar;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AnalyticsTrackerKt;

/**
 * ARouter控制的Fragment承载Activity
 */
public class ARouterShellActivity extends BaseTransparentActivity {

    public static String pageTag = "";


    /**
     * Deferred until the add transaction commits, so the lookup runs after the fragment is
     * attached; if no title bar is found, the back button stays unwired.
     */
    private final Runnable commitCallback = () -> bindTitleBar();

    private void bindTitleBar() {
        BaseCustomTitleBar baseTitleBar = findViewById(R.id.base_title_bar);
        if (baseTitleBar != null) {
            baseTitleBar.setOnBackClickListener(view -> onTitleBarBackClick(view));
        }
    }


    @Override
    protected boolean isNeedTranslateBar() {
        // False here makes BaseActivity call setFullScreen with true.
        return false;
    }

    @SensorsDataInstrumented
    private void onTitleBarBackClick(View view) {
        AnalyticsTrackerKt.trackPropertyPair(pageTag, StringDecoder.decode(""));
        // Both flags are set before onBackPressed, which BaseActivity first offers to the hosted
        // fragment.
        SpeedTestFragment.skipBackPrompt = true;
        SafeDetectFragment.skipBackPrompt = true;
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1.根据传入的key值通过Fragment路由表，查到对应Fragment
        //2.添加进当前Activity
        fragment = FragmentRouter.createFragment(getIntent().getStringExtra(StringDecoder.decode("")));
        if (fragment != null && getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            // Existing arguments are reused so adding the flag keeps whatever the router already
            // supplied.
            Bundle bundle = fragment.getArguments();
            if (null == bundle) {
                bundle = new Bundle();
            }
            bundle.putBoolean(StringDecoder.decode(""), true);
            fragment.setArguments(bundle);
        }
        // When the router yields no fragment, nothing is added.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).runOnCommit(commitCallback).commit();
        }
    }


}
