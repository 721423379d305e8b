/*
 * Hosts the sign-in welfare screen: a white status bar, an action bar with a back button, and a
 * SceneSdkSignFragment placed in the container. onCreate reads the ad path from the intent extras,
 * or creates a new one, before it builds the views. That order matters because initView hands the
 * ad path and the intent's start-from extra to the fragment.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

/**
 * 签到福利界面
 */
public class SceneSdkSignFuliActivity extends BaseActivity {

    private static final String title = StringDecoder.decode("");
    private SceneAdPath adPath;

    /**
     * Must run after setContentView, because it looks up views in the inflated layout.
     */
    private void initView() {
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));
        CommonActionBar actionBar = findViewById(R.id.sign_fuli_actionbar);
        actionBar.setTitle(title);
        actionBar.setBackButtonOnClickListener(v -> {
            onBackClicked(v);
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SceneSdkSignFragment fragment = SceneSdkSignFragment.newInstance();
        // The activity sets up the status bar in onCreate and sizes its own fade status view, so
        // the fragment is told not to hide the status bar.
        fragment.setIsHideStatusBar(false);
        // Falls back to an empty string when the activity has no intent.
        fragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        fragment.setAdPath(adPath);
        transaction.replace(R.id.sign_fuli_container, fragment);
        // commitAllowingStateLoss does not throw if the state has already been saved, but the
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void readAdPathFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable(StringDecoder.decode(""));
            // A missing extra, or one of another type, leaves adPath null, and the next check
            // replaces it with a fresh SceneAdPath.
            if (parcelable instanceof SceneAdPath) {
                adPath = (SceneAdPath) parcelable;
            }
        }
        if (null == adPath) {
            adPath = new SceneAdPath();
        }
        // Runs in both cases, so any activity source carried by an incoming path is overwritten.
        adPath.setActivitySource(StringDecoder.decode(""));
    }


    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        finish();
        // Reports the click to Sensors Data analytics after the activity has been asked to finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, true, Color.WHITE, Color.parseColor(StringDecoder.decode("")));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);
        readAdPathFromIntent();
        initView();
    }

}
