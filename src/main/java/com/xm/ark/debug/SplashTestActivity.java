/*
 * Test screen that loads and shows one ad for the ad position passed through start, and closes
 * itself when that ad is closed. onCreate builds an AdWorker with the banner container from the
 * layout and a callback. The callback shows the ad when it loads and copies the worker's log into
 * a text view on load or failure, so a tester can see what happened for that position. onDestroy
 * destroys the worker and clears the field.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class SplashTestActivity extends AppCompatActivity {

    /**
     * Cleared in onDestroy; onAdLoaded and onAdFailed check it for null, so if they run after
     * destroy they do nothing.
     */
    private AdWorker adWorker;
    private TextView messageView;

    /**
     * The ad position travels as an Intent extra under a fixed key, which onCreate reads back with
     * the same key.
     */
    public static void start(Context context, String adPosition) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        intent.putExtra(StringDecoder.decode(""), adPosition);
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);
        messageView = findViewById(R.id.debug_message);
        TextView testAdNum = findViewById(R.id.test_ad_num);
        // Null when the activity is started without that extra; string concatenation then shows
        // the text null in the label.
        String adPosition = getIntent().getStringExtra(StringDecoder.decode(""));
        testAdNum.setText(StringDecoder.decode("") + adPosition);
        FrameLayout bannerContainer = findViewById(R.id.fl_ad_container);

        AdWorkerParams params = new AdWorkerParams();
        // The layout's container is handed to the worker through params, so the worker has a view
        // to render into.
        params.setBannerContainer(bannerContainer);
        SceneAdRequest adRequest = new SceneAdRequest(adPosition);

        adWorker = new AdWorker(this, adRequest, params, new WorkerCallback() {

            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    // The ad is shown as soon as it has loaded, and the log is copied after the
                    // show call.
                    adWorker.show(SplashTestActivity.this);
                    messageView.setText(adWorker.getLog());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad ends the test screen, which leads to onDestroy and destroys the
                // worker.
                finish();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String reason) {
                super.onAdFailed(reason);
                if (adWorker != null) {
                    // No show is tried on failure; the log is copied so the screen shows what went
                    // wrong.
                    messageView.setText(adWorker.getLog());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        adWorker.resetLoadState();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // Destroying the worker and then clearing the field means the null checks in the
            // callbacks skip any later show or log update.
            adWorker.destroy();
            adWorker = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
