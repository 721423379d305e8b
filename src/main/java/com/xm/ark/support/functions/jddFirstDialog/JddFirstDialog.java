/*
 * An activity that shows a coin amount, an optional hours:minutes:seconds countdown and an ad,
 * then offers a close button and a "more" button. open() packs the coin, time and ad path into
 * Intent extras. onCreate reads them back, starts the countdown when the time is positive, falls
 * back to an empty SceneAdPath, and then calls loadAd. The ad callbacks hide the ad container when
 * loading fails, showing fails or the ad is closed. onDestroy releases the ad worker and stops the
 * timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class JddFirstDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys that open() writes and onCreate reads, so both sides stay in step as long
     * as they use these constants.
     */
    public static final String USER_GET_COIN = StringDecoder.decode("");
    public static final String USER_TIME = StringDecoder.decode("");

    /** 信息流广告的 */
    private LinearLayout adContainerLayout;
    private TickerView tickerView;
    private TextView tipView;
    private AdWorker adWorker;
    /**
     * Countdown length in milliseconds taken from the intent; zero or a negative value means no
     * countdown is started.
     */
    private long userTime;

    private CountDownTimer countDownTimer;
    /**
     * Deadline on the elapsedRealtime clock, which keeps counting through sleep and ignores
     * wall-clock changes.
     */
    private long endTimeMillis = 0L;

    private static final String sceneId= StringDecoder.decode("");
    private static final String placeholderText = StringDecoder.decode("");

    /**
     * Supplies the entrance and source values sent by the more button; onCreate always assigns it,
     * either from the extra or as a fresh instance.
     */
    private SceneAdPath adPath;

    /**
     * Counts down from time in one-second steps and rewrites tipView on each tick; onFinish leaves
     * the last text in place.
     */
    private void startCountdown(long time) {
        this.endTimeMillis = SystemClock.elapsedRealtime() + time;

        this.countDownTimer = new CountDownTimer(time, 1000) {
            
            @Override
            public void onTick(long millisUntilFinished) {
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long hours = timeUnit.toHours(millisUntilFinished);

                // Taking the remainder drops the whole hours already shown, so 3,725,000 ms gives
                // 1 hour, 2 minutes (62 % 60) and 5 seconds (3725 % 60).
                long minutes = timeUnit.toMinutes(millisUntilFinished) % 60L;

                long seconds = timeUnit.toSeconds(millisUntilFinished) % 60L;
                tipView.setText(String.format(Locale.CHINA,
                        StringDecoder.decode(""),
                        hours, minutes, seconds));
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Builds the AdWorker only when none exists, so a repeated call cannot create a second worker
     * for the same screen.
     */
    private void loadAd() {
        if (adWorker == null) {
            AdWorkerParams awpParams = new AdWorkerParams();
            // The ad is rendered into xmSceneAdContainer, which is separate from
            // adContainerLayout, the view these callbacks hide.
            awpParams.setBannerContainer(findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(sceneId, adPath);
            adWorker = new AdWorker(this, adRequest, awpParams, new WorkerCallback() {
                @Override
                public void onAdFailed(String message) {
                    //广告失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Failure hides the container so the dialog does not keep an empty ad area.
                    setAdContainerVisible(0);
                }

                @Override
                public void onAdLoaded() {
                    //广告加载成功
                    if (adWorker != null) {
                        // Shows the ad as soon as it has loaded, with this activity as the host.
                        adWorker.show(JddFirstDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                @Override
                public void onAdShowed() {
                    //广告展示成功
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdShowFailed() {
                    //广告展示失败
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdContainerVisible(0);
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdContainerVisible(0);
                }

                @Override
                public void onVideoFinish() {
                    //视频播放完成

                }

                @Override
                public void onStimulateSuccess() {
                    //用户完成了激励行为
                }
            });
            adWorker.resetLoadState();
        }
    }

    /**
     * A code of 0 gives GONE and any other value gives VISIBLE; the change is posted to the UI
     * thread so any callback thread can call this.
     */
    private void setAdContainerVisible(int code) {
        JddFirstDialog.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainerLayout.setVisibility(code == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }
    
    public static void open(Context context, int coin, long userTime, SceneAdPath adPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, coin);
        intent.putExtra(USER_TIME, userTime);
        intent.putExtra(StringDecoder.decode(""), adPath);
        // NEW_TASK lets a non-activity Context, such as the application, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);
        this.adContainerLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        this.tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        this.tipView = findViewById(R.id.sceneadsdk_show_tip);

        //加载数字字体
        Typeface file = Typeface.DEFAULT_BOLD;
        tickerView.setTypeface(file);


        TextView general_winning_unit = findViewById(R.id.general_winning_unit1);
        RewardTextUtils.replacePlaceholders(general_winning_unit);


        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing coin extra shows 0, and a missing time extra reads as 0, which skips the
            // countdown.
            int coin = intent.getIntExtra(USER_GET_COIN, 0);
            tickerView.setText(String.valueOf(coin));
            userTime = intent.getLongExtra(USER_TIME, 0L);
            if (userTime > 0) {
                startCountdown(userTime);
            }
            // Read with the same key that open() uses for the ad path; a missing extra leads to an
            // empty SceneAdPath.
            Parcelable adPathParce = intent.getParcelableExtra(StringDecoder.decode(""));
            if (adPathParce != null) {
                adPath = (SceneAdPath) adPathParce;
            } else {
                adPath = new SceneAdPath();
            }
        } else {
            this.finish();
        }
        loadAd();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {
            this.finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Builds a nested JSON object holding the ad path's entrance and source, then hands
            // its string form to launchPage. On a JSONException the page is not opened and only
            // the stack trace is printed.
            try {
                // 拼接跳转参数
                JSONObject uriJSON = new JSONObject();
                uriJSON.put(StringDecoder.decode(""), StringDecoder.decode(""));
                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(""),
                        adPath.getActivityEntrance());
                params.put(StringDecoder.decode(""),
                        adPath.getActivitySource());
                uriJSON.put(StringDecoder.decode(""), params);
                AdCoreManager.launchPage(JddFirstDialog.this, uriJSON.toString());
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        // The analytics call runs for every click, including the one on close.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // Releasing the worker and cancelling the timer stops ad callbacks and onTick from
            // touching views after the activity is gone.
            adWorker.destroy();
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }
}
