/*
 * Base activity that gives subclasses a lazily created progress dialog, a red test-mode label
 * added on resume, and a font scale pinned to 1.0. It also supports a back route read from the
 * launch intent: finish first launches that route through the scene ad service and then finishes
 * half a second later. The dialog is dismissed and dropped in onDestroy, and showDialog refuses to
 * run once the activity is destroyed or finishing.
 */
package com.xm.ark.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.DialogUtils;
import com.obraren.step_obraren.StringDecoder;

public abstract class BaseActivity extends AppCompatActivity implements IDialogLoading {
    /**
     * Set once the test label has been added, so later resumes do not add a second one.
     */
    protected boolean mIsInitTestTip = false;
    /**
     * Read from the launch intent in onCreate and consumed by finish.
     */
    protected String mBackRounte;
    protected AlertDialog mDialog;
    /**
     * Set in onDestroy and checked by showDialog.
     */
    private boolean mIsDestory;

    /**
     * Only in test mode, adds a label 50 px from the top at the left of the decor view. Tapping it
     * removes the label and reports the click to Sensors analytics.
     */
    private void initTestTip() {
        boolean isTest = ModuleService.getService(IModuleSceneAdService.class).isTest();
        if (!isTest || mIsInitTestTip) {
            return;
        }

        TextView mTest = new TextView(this.getApplicationContext());
        mTest.setBackgroundColor(Color.RED);
        mTest.setTextColor(Color.WHITE);
        mTest.setPadding(5, 5, 5, 5);
        mTest.setText(  StringDecoder.decode("") + AppUtils.getAppName(this.getApplicationContext(), this.getPackageName()));
        final ViewGroup decorView = (ViewGroup) this.getWindow().getDecorView();
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        fl.topMargin = 50;
        fl.gravity = Gravity.LEFT;
        decorView.addView(mTest, fl);
        mTest.setOnClickListener(v -> {
            decorView.removeView(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mIsInitTestTip = true;
    }

    protected AlertDialog createDialog() {
        return DialogUtils.createProcessDialog(this);
    }

    @Override
    public void finish() {
        // With a route set, the route is launched and then cleared, and finish runs again after
        // 500 ms. That second call sees an empty route and really finishes.
        if (TextUtils.isEmpty(mBackRounte)) {
            super.finish();
        } else {
            ModuleService.getService(IModuleSceneAdService.class)
                    .launch(this, mBackRounte);
            mBackRounte = null;
            ThreadUtils.runInUIThreadDelayed(this::finish, 500);
        }
    }

    /**
     * Forces fontScale back to 1.0 on every call so that text ignores the system font size. For
     * example, a scale of 1.3 is rewritten to 1.0 and the configuration is updated.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null) {
                float fontScale = config.fontScale;
                if (fontScale != 1.0f) {
                    config.fontScale = 1.0f;
                    res.updateConfiguration(config, res.getDisplayMetrics());
                }
            }
        }
        return res;
    }

    @Override
    public Object getSystemService(String name) {
        // For one particular service name, the lookup goes to the application context instead of
        // this activity.
        if (name.equals(StringDecoder.decode(""))) {
            Context application = getApplicationContext();
            return application.getSystemService(name);
        }
        return super.getSystemService(name);
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void hideDialog() {
        // isDialogShow is false when no dialog has been created, so this is a no-op before the
        // first showDialog.
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return mIsDestory;
    }

    protected boolean isDialogShow() {
        boolean isShowing = false;
        if (mDialog != null) {
            isShowing = mDialog.isShowing();
        }
        return isShowing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (intent != null) {
            mBackRounte = intent.getStringExtra(StringDecoder.decode(""));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marked before dismissing, so any later showDialog returns early; the reference is also
        // dropped.
        mIsDestory = true;
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; mIsInitTestTip keeps the label to a single instance.
        initTestTip();
    }

    /**
     * Creates the dialog if needed but does not show it; showDialog displays it.
     */
    protected void setDialogMessage(String msg) {
        if (null == mDialog) {
            mDialog = createDialog();
        }
        mDialog.setMessage(msg);
    }

    @Override
    public void showDialog() {
        // Showing a dialog on a destroyed or finishing activity is skipped.
        if (isDestory() || isFinishing()) {
            return;
        }

        if (null == mDialog) {
            mDialog = createDialog();
        }
        if (!isDialogShow()) {
            mDialog.show();
        }
    }
}
