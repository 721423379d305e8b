/*
 * A screen the user can leave only by closing the app. It shows a title and a detail text read
 * from shared preferences, the title in a text view and the detail in a WebView. The back key is
 * overridden to do nothing, and the single button finishes every activity. startAppStop can be
 * called from any thread with any Context. On destroy the screen clears DeviceActivateManager's
 * hint flag.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.view.FakeBoldTextView;
import com.obraren.step_obraren.StringDecoder;

public class AppStopOperationActivity extends BaseActivity {

    private String title;
    private String detail;

    public static void startAppStop(Context context) {
        ThreadUtils.runInUIThread(() -> {
            Intent intent = new Intent(context, AppStopOperationActivity.class);
            // NEW_TASK is needed because callers pass the application context, and starting an
            // activity from a non-Activity context requires it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);

        findViewById(R.id.operation_exit_app).setOnClickListener(v -> {
            // Finishing all activities closes the app's whole activity stack, so this is the
            // screen's only exit. The tracking call records the click for analytics.
            ActivityUtils.finishAllActivities();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        title = sharePrefenceUtils.getString(StringDecoder.decode(""));
        detail = sharePrefenceUtils.getString(StringDecoder.decode(""));

        ((FakeBoldTextView) findViewById(R.id.operation_title)).setText(title);
        WebView webView = findViewById(R.id.operation_detail);

        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // The detail is loaded as inline data with no base URL and no history URL. The same
        // arguments then go to the analytics helper.
        webView.loadDataWithBaseURL(null, detail, mimeType, encoding, null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, detail, mimeType, encoding, null);

    }

    /**
     * The flag is cleared before super.onDestroy, so isHintShown returns false once this screen is
     * gone, however it was closed.
     */
    @Override
    protected void onDestroy() {
        //标记弹窗已关闭
        DeviceActivateManager.getInstance().setHintShown(false);
        super.onDestroy();
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
