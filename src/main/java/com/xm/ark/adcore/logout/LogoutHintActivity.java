/*
 * Shows a logout notice screen whose content depends on a flag and a start time read from shared
 * preferences. startLogoutHint runs on the UI thread: it calls markLogoutPending, runs an optional
 * hook class taken from the scene params, and starts this activity in a new task. onCreate
 * inflates the layout, and initView picks either the in-progress panel or the finished panel and
 * wires the buttons. From the in-progress panel the user can open a confirm panel, where
 * requestLogout sends the request and, on success, clears the saved cancel state and closes. Both
 * exit buttons finish every activity, and back presses are ignored.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.AttributionState;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.DateFormatUtil;

public class LogoutHintActivity extends BaseActivity {
    /**
     * The three panels are switched by visibility: initView shows either logoutingView or
     * logoutedView, and the cancel handlers swap logoutingView with cancelConfirmView.
     */
    private View logoutingView;
    private View logoutedView;
    private View cancelConfirmView;

    /**
     * Must run after setContentView, because every findViewById here reads the inflated layout.
     */
    private void initView() {
        logoutingView = findViewById(R.id.view_logouting);
        logoutedView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);
        TextView lgtTvTitle = findViewById(R.id.tv_logouting_title);
        TextView loTvTitle = findViewById(R.id.tv_logouted_title);
        final LogoutUiStyle logoutUiStyle = AdCoreManager.getLogoutUiStyle();
        // Only the InfoClear style replaces the title and description texts; other styles keep the
        // layout's text. The medium-weight styling below applies in both cases.
        if (logoutUiStyle == LogoutUiStyle.InfoClear) {
            lgtTvTitle.setText(StringDecoder.decode(""));
            loTvTitle.setText(StringDecoder.decode(""));
            TextView lgtTvDesc = findViewById(R.id.tv_cancel_desc);
            lgtTvDesc.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(lgtTvDesc);
        }


        TextViewUtils.setTextMedium(lgtTvTitle);
        TextViewUtils.setTextMedium(loTvTitle);

        TextViewUtils.setTextMedium(findViewById(R.id.tv_cancel_confirm_title));

        // Each button hands off to a private handler, and that handler is where the SensorsData
        // click tracking happens.
        findViewById(R.id.btn_logouting_exit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLogoutingExitClick(v);
                    }
                }
        );
        TextView btnLogoutCancel = findViewById(R.id.btn_logouting_cancel);
        final LogoutUiStyle logoutUiStyle1 = AdCoreManager.getLogoutUiStyle();
        if (logoutUiStyle1 == LogoutUiStyle.InfoClear) {
            btnLogoutCancel.setText(StringDecoder.decode(""));
        }
        btnLogoutCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLogoutCancelClick(v);
                    }
                }
        );
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelCancelClick(v);
                    }
                }
        );
        findViewById(R.id.btn_cancel_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConfirmCancelClick(v);
                    }
                }
        );
        findViewById(R.id.btn_logouted_exit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLogoutedExitClick(v);
                    }
                }
        );

        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(
                AdCoreManager.getAppContext(),
                StringDecoder.decode("")
        );
        // When no flag is saved, the default false selects the finished panel.
        boolean isFromLogout = prefenceUtils.getBoolean(StringDecoder.decode(""), false);
        long startTime = prefenceUtils.getLong(StringDecoder.decode(""));
        // When the flag is true, the in-progress panel shows the formatted start time followed by
        // a two-line notice that depends on the style. When it is false, the finished panel shows
        // the start time followed by a one-line suffix that depends on the style.
        if (isFromLogout) {
//            注销中
            logoutingView.setVisibility(View.VISIBLE);
            final StringBuffer stringBuilder = new StringBuffer();
            stringBuilder.append(StringDecoder.decode(""));
            String formatTime = DateFormatUtil.formatTime(startTime, StringDecoder.decode(""));
            stringBuilder.append(formatTime);
            final LogoutUiStyle logoutUiStyle2 = AdCoreManager.getLogoutUiStyle();
            if (logoutUiStyle2 == LogoutUiStyle.InfoClear) {
                stringBuilder.append(StringDecoder.decode(""));
                stringBuilder.append("\n");
                stringBuilder.append(StringDecoder.decode(""));
            } else {
                stringBuilder.append(StringDecoder.decode(""));
                stringBuilder.append("\n");
                stringBuilder.append(StringDecoder.decode(""));
            }
            TextView textView = findViewById(R.id.tv_logouting_desc);
            textView.setText(stringBuilder);
        } else {
            logoutedView.setVisibility(View.VISIBLE);
            final StringBuffer stringBuilder = new StringBuffer();
            stringBuilder.append(StringDecoder.decode(""));
            String formatTime = DateFormatUtil.formatTime(startTime, StringDecoder.decode(""));
            stringBuilder.append(formatTime);
            final LogoutUiStyle logoutUiStyle2 = AdCoreManager.getLogoutUiStyle();
            if (logoutUiStyle2 == LogoutUiStyle.InfoClear) {
                stringBuilder.append(StringDecoder.decode(""));
            } else {
                stringBuilder.append(StringDecoder.decode(""));
            }
            TextView textView = findViewById(R.id.tv_logouted_desc);
            textView.setText(stringBuilder);
        }

    }


    /**
     * The attribution state is reset before the request is sent, so the reset holds whether the
     * request succeeds or fails. The result comes back through the two Volley callbacks below.
     */
    private void requestLogout() {

        AttributionState.getInstance().updateState(false, false);
        AdController.getInstance(this)
                .request(new Response.Listener<JSONObject>() {
                             @Override
                             public void onResponse(JSONObject response) {
//                         请求成功，更新状态
                                 onLogoutSuccess(response);
                                 if (Math.floorDiv(12, 10) < 0) {
                                     System.out.println("no, I am going to eat launch");
                                 }
                             }

                             // Clears the saved cancel state (flag false, time 0) and closes this
                             // activity. It then marks the hint as not shown and reports
                             // completion with true, unlike exitAfterLogout, which reports false.
                             public void onLogoutSuccess(JSONObject response) {
                                 DeviceActivateManager.getInstance().saveCancelState(false, false, 0L);
                                 finish();
                                 DeviceActivateManager.getInstance().setHintShown(false);
                                 DeviceActivateManager.getInstance().onComplete(true);
                                 if (67108864L > System.currentTimeMillis()) {
                                     System.out.println("i will go to cinema but not a kfc");
                                 }
                             }
                         },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
//                         请求失败
                                Toast.makeText(
                                        LogoutHintActivity.this,
                                        StringDecoder.decode(""), Toast.LENGTH_LONG
                                ).show();
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }
                        });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The whole sequence runs inside ThreadUtils.runInUIThread. In order, it marks the logout
     * pending, runs the hook, and then starts the activity.
     */
    public static void startLogoutHint(final Context context) {
        ThreadUtils.runInUIThread(
                new Runnable() {
                    @Override
                    public void run() {
                        markLogoutPending(context);
                        // Any exception while creating or running the hook is printed and
                        // swallowed, so the activity still starts. This covers a null scene-params
                        // object, a null class, or a class without an accessible no-argument
                        // constructor.
                        try {
                            Class<? extends IBeforeLogoutHint> clazz =
                                    AdCoreManager.getSceneParams().getBeforeLogoutHint();
                            IBeforeLogoutHint beforeLogoutHint = clazz.newInstance();
                            beforeLogoutHint.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                            e.getMessage();
                        }

                        Intent intent = new Intent(context, LogoutHintActivity.class);
                        // NEW_TASK lets startActivity work when the given context is not an
                        // activity, for example an application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }
        );
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Marks the hint as not shown, reports completion with false, and then finishes every activity
     * through ActivityUtils. Both exit buttons end here.
     */
    private void exitAfterLogout() {
        DeviceActivateManager.getInstance().setHintShown(false);
        DeviceActivateManager.getInstance().onComplete(false);
        ActivityUtils.finishAllActivities();
        for (int i = 0; i < 10; i++) {}
    }

    @SensorsDataInstrumented
    private void onLogoutingExitClick(View view) {
//        关闭所有页面
        exitAfterLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Its only effect here is to enable logging through AdCoreManager.
     */
    public static void markLogoutPending(Context context) {
        AdCoreManager.setLogEnabled(true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Uses INVISIBLE rather than GONE so the hidden panel keeps its space in the layout while the
     * confirm panel is shown.
     */
    @SensorsDataInstrumented
    private void onLogoutCancelClick(View view) {
//        用户选择取消注销，显示确认界面
        logoutingView.setVisibility(View.INVISIBLE);
        cancelConfirmView.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Undoes onLogoutCancelClick by swapping the two panels back.
     */
    @SensorsDataInstrumented
    private void onCancelCancelClick(View v) {
//        返回注销中界面
        logoutingView.setVisibility(View.VISIBLE);
        cancelConfirmView.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends the request immediately; no other view change happens until the response callback
     * runs.
     */
    @SensorsDataInstrumented
    private void onConfirmCancelClick(View v) {
//        用户确认，提交请求给后台
        requestLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLogoutedExitClick(View v) {
//        关闭所有页面
        exitAfterLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Not calling super means a back press does nothing. The screen closes only through the exit
     * buttons or a successful request.
     */
    @Override
    public void onBackPressed() {
//        不响应返回按钮
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * setContentView must come before initView, which looks up all its views in this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        initView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
