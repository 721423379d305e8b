/*
 * Debug screen that loads one feed ad for an ad place id passed in the launching intent and shows
 * the ad worker's log in a text view. launch() and onCreate() both build the extra's key with
 * StringDecoder.decode on the same argument. onCreate() then creates an AdWorker that renders into
 * the frame container and reports through a callback: a load leads to show(), and both a load and
 * a failure copy the log to the screen. onDestroy() releases the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

/**
 * 信息流广告测试弹窗
 */
public class FeedTestDialogActivity extends AppCompatActivity {
    
    /**
     * Receives the AdWorker log after a load or a failure. Until then it keeps the layout's text.
     */
    private TextView debugMessage;
    /**
     * Assigned in onCreate and set back to null in onDestroy. The callbacks test for null, so one
     * arriving after destroy does nothing.
     */
    private AdWorker adWorker;

    /**
     * Starts the activity from the caller's context. The id travels only as an intent extra.
     */
    public static void launch(Context context, String adPlaceId) {
        Intent intent = new Intent(context, FeedTestDialogActivity.class);
        intent.putExtra(StringDecoder.decode(""), adPlaceId);
        context.startActivity(intent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);
        debugMessage = findViewById(R.id.debug_message);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        TextView test = findViewById(R.id.test_ad_num);
        // Null if the screen was opened without the extra. String concatenation then shows the
        // text null in the label below.
        String adPlaceId = getIntent().getStringExtra(StringDecoder.decode(""));
        test.setText(StringDecoder.decode("") + adPlaceId);

        FrameLayout flContainer = findViewById(R.id.fl_ad_container);

        AdWorkerParams params = new AdWorkerParams();
        // The worker draws the ad into this container, so it must be set before the worker is
        // built.
        params.setBannerContainer(flContainer);

        adWorker = new AdWorker(this, new SceneAdRequest(adPlaceId), params, new WorkerCallback() {
            @Override
            public void onAdLoaded() {
                // Also covers a callback fired before the constructor returns and assigns the
                // field.
                if (adWorker != null) {
                    adWorker.show(FeedTestDialogActivity.this);
                    // The log is read after show(), so it includes whatever show() logged.
                    debugMessage.setText(adWorker.getLog());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                if (adWorker != null) {
                    // On failure no show happens; the log is displayed so the reason is visible.
                    debugMessage.setText(adWorker.getLog());
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        adWorker.trackMPrepare();
        adWorker.resetLoadState();
        adWorker.trackMGet();
        for (int j = 0; j < 10; j++) {

        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // finish() only schedules teardown; the worker is released later in onDestroy.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        for (int j = 0; j < 10; j++) {

        }
    }

    @Override
    protected void onDestroy() {
        // Destroying and nulling the worker here means any callback arriving later skips its show
        // and log updates.
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        for (int j = 0; j < 10; j++) {

        }
    }
}
