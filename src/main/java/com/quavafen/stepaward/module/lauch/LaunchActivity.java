/*
 * Launch screen that hands control to a LaunchFlow started in onCreate. The flow calls back into
 * loadAd to load and show a splash ad in fl_ad_container, and into onLaunchResult, which opens
 * MainActivity and runs LaunchFinishCallback only when restrictMode is true. onDestroy releases
 * the splash worker if one was created.
 */
package com.quavafen.stepaward.module.lauch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.utils.ActivityUtils;
import com.obraren.step_obraren.StringDecoder;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.LaunchFlow;

/**
 * 启动页：隐私协议、设备激活、配置，然后进入首页（流程在 LaunchFlow）
 */
public class LaunchActivity extends AppCompatActivity {

    private AdWorker splashWorker;

    private final LaunchFlow launchFlow = new LaunchFlow() {
        @Override
        public void onLaunchResult(boolean restrictMode) {
            // With restrictMode false, this method does nothing.
            if (restrictMode) {
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                LaunchFinishCallback.INSTANCE.invoke();
            }
        }

        @Override
        public void loadAd() {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((FrameLayout) findViewById(R.id.fl_ad_container));
            splashWorker = new AdWorker(LaunchActivity.this, new SceneAdRequest(StringDecoder.decode("")), params, new WorkerCallback() {
                @Override
                public void onAdLoaded() {
                    splashWorker.show(LaunchActivity.this);
                }
            });
            splashWorker.resetLoadState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before launchFlow.start, so fl_ad_container exists if loadAd runs.
        setContentView(R.layout.activity_launch);
        launchFlow.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The worker is null when loadAd never ran.
        if (splashWorker != null) {
            splashWorker.destroy();
        }
    }

    /**
     * Package-private static hook that delegates to ActivityUtils.finishPrepared.
     */
    static void finishPrepared() {
        ActivityUtils.finishPrepared();
    }
}
