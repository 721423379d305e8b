/*
 * Runs a full-screen sign-in reward screen. onCreate reads a sign-in bean and an ad path from the
 * launching Intent, fills the coin ticker, day points and gift image, then starts three AdWorker
 * loads (double reward, banner, close) and a countdown that holds back the "more" button. Ad
 * callbacks set ready flags that onClick reads, so each button acts only once its ad has loaded.
 * Requests to ZjtxSignInDialogController are settled later by EventBus events handled on the main
 * thread, which is why registration happens in onCreate before any request and unregistration in
 * onDestroy.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The back key is swallowed in onKeyDown, so the screen closes only through finish(): from
 * bindViewData, the more button, the close-ad flow or a ZjtxSignInShowAdEvent.
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {

    private static final String unusedKey = StringDecoder.decode("");
    public static final String CONFIG = StringDecoder.decode("");
    public static final String TYPE = StringDecoder.decode("");
    /**
     * Intent extra keys read by readIntentConfig: CONFIG_STRING holds JSON text parsed with
     * fastjson, CONFIG_JSON_OBJECT a serialized bean, and the string form wins when both are
     * present.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    private RelativeLayout contentLayout;
    private TextView doubleButton;
    private Button moreButton;
    private LinearLayout adLayout;

    private ImageView headImage;
    private TickerView tickerView;
    private View winningAnimView;
    /**
     * Set only by onAdLoaded of the matching worker; onClick and the close-ad path rely on these
     * flags instead of asking the workers.
     */
    private boolean doubleAdReady;
    private boolean closeAdReady;
    private Context context;

    /**
     * Index 0 is a placeholder so that index i matches day i; bindViewData walks indexes 1 to 6 as
     * text points, while sign_point7 is handled separately as the gift image.
     */
    private int[] signPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5,
            R.id.sign_point6, R.id.sign_point7};

    private Handler uiHandler;
    /**
     * Decremented once per timer tick; the more button does nothing until it reaches 0.
     */
    private int countdown = 4;
    private Timer countdownTimer;

    private ZjtxSignInDialogBean signInData;
    private SceneAdPath adPath;
    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;


    /**
     * Ad scene ids passed to buildAdRequest, one per AdWorker.
     */
    private static final String doubleAdScene = StringDecoder.decode("");
    private static final String bannerAdScene = StringDecoder.decode("");
    private static final String closeAdScene = StringDecoder.decode("");

    /**
     * Sends a status with a JSON extra through QzxSignInDialogController; one status value gets a
     * second extra field. Any exception while building or sending is caught and ignored, so
     * statistics cannot interrupt the screen.
     */
    private void sendStatistics(String status) {
        try {
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (status.equals(StringDecoder.decode(""))) {
                extra.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(status, extra);
        } catch (Exception e) {
        }
    }

    /**
     * A value of 0 hides the double button and any other value shows it; the label is set again on
     * every call.
     */
    private void updateTipText(int visible) {
        doubleButton.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
    }

    /**
     * Creates the double-reward worker only when the bean allows doubling and no worker exists
     * yet, so repeat calls do not load a second ad. When the reward finishes, the button is
     * hidden, showDialog is called on this activity and the controller is asked to double;
     * handleEvent later calls hideDialog when the reply event arrives.
     */
    private void loadDoubleAd() {
        if (signInData.showDouble() && doubleAdWorker == null) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(
                    doubleAdScene), null, new WorkerCallback() {

                @Override
                public void onAdLoaded() {
                    doubleAdReady = true;
                    updateTipText(1);
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdFailed(String errMsg) {
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onRewardFinish() {
                    updateTipText(0);
                    ((BaseActivity) context).showDialog();
                    ZjtxSignInDialogController.getIns(context).postDouble();
                }

                @Override
                public void onVideoFinish() {
                }

            });
            doubleAdWorker.resetLoadState();

        }
    }

    /**
     * Posted through runOnUiThread so ad callbacks can call it from any thread; 0 hides the whole
     * ad layout and any other value shows it.
     */
    private void setAdLayoutVisible(final int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }


    /**
     * The banner renders into xmSceneAdContainer through AdWorkerParams. Once loaded, it is shown
     * and the ad background animation starts; a failed load, a failed show or closing the banner
     * hides the ad layout.
     */
    private void loadBannerAd() {
        if (bannerAdWorker == null) {

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

            bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdScene), adWorkerParams, new WorkerCallback() {
                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdFailed(String errMsg) {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdClicked() {
                    reportEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClosed() {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onVideoFinish() {

                }

            });
            bannerAdWorker.resetLoadState();

        }
    }

    /**
     * Unlike the other loaders, this one has no existing-worker guard and no condition.
     * closeAdReady routes the more button through the controller, and closing the shown ad
     * finishes the activity.
     */
    private void loadCloseAd() {
        closeAdWorker = new AdWorker(this, buildAdRequest(
                closeAdScene), null, new WorkerCallback() {

            @Override
            public void onAdLoaded() {
                closeAdReady = true;
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdFailed(String errMsg) {
            }

            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {

                finish();
            }

            @Override
            public void onVideoFinish() {
            }

        });
        closeAdWorker.resetLoadState();

    }


    /**
     * Every request carries the adPath from readIntentConfig, so that method must run before any
     * ad load; onCreate keeps that order.
     */
    private SceneAdRequest buildAdRequest(String codeId) {
        SceneAdRequest adRequest = new SceneAdRequest(codeId);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    /**
     * Reads reward, coin source and title from signInData, so it relies on onCreate having stopped
     * early when no bean was supplied.
     */
    private void reportEvent(String event) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), event);
        params.put(StringDecoder.decode(""), String.valueOf(signInData.getReward()));
        params.put(StringDecoder.decode(""), signInData.getCoinFrom());
        params.put(StringDecoder.decode(""), signInData.getFromTitle());
        StatisticsReporter.getInstance(this).reportData(StringDecoder.decode(""), params);
    }

    /**
     * The TimerTask runs on the Timer's own thread, and label updates go through a Handler created
     * here on the main thread, since views must be touched on that thread.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        uiHandler = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdown -= 1;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At 0 the button gets its final label and the timer is cancelled, so no
                        // further ticks occur.
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                    }
                });
            }
        };
        // The first tick runs at once, so the visible sequence is 3, 2, 1, then the final label
        // after about three seconds; starting from 4, that matches the check in onClick.
        countdownTimer.schedule(task, 0, 1000);
    }

    /**
     * Fills signInData from the string extra, then from the serializable extra. If neither is
     * present, a toast is shown and signInData stays null, which makes bindViewData finish. The ad
     * path falls back to a new empty SceneAdPath.
     */
    private void readIntentConfig() {
        Intent intent = getIntent();
        String configStr = intent.getStringExtra(CONFIG_STRING);
        if (configStr != null) {
            signInData = JSON.parseObject(configStr, ZjtxSignInDialogBean.class);
        } else {
            if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                signInData = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG)
                        .show();
            }
        }

        Parcelable adPath = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPath != null) {
            this.adPath = (SceneAdPath) adPath;
        } else {
            this.adPath = new SceneAdPath();
        }
    }

    /**
     * On a null bean this finishes and returns; onCreate repeats the null check so no ad or
     * countdown starts either.
     */
    private void bindViewData() {
        if (signInData == null) {
            finish();
            return;
        }

        String coinStr = String.valueOf(signInData.getReward());
        // Formats 0 with a pattern built around the digit count of the reward (3 for a reward of
        // 150) and shows it without animation, so the next setText animates from that starting
        // text to the real amount.
        tickerView.setText(String.format(StringDecoder.decode("") + coinStr.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(coinStr);
        TextView tvUnit1 = (TextView) findViewById(R.id.general_winning_unit1);
        // A unit from the bean overrides the layout text; otherwise RewardTextUtils fills
        // placeholders in the existing text.
        if (signInData.getRewardUnit() != null) {
            tvUnit1.setText(signInData.getRewardUnit());
        } else {
            RewardTextUtils.replacePlaceholders(tvUnit1);
        }

        if (signInData.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }

        // Spans use fixed character offsets into the formatted sentence (2–3 for the day, 8–9 and
        // 10 onward for the amount), so changing the format pattern requires moving them. For
        // example, an rmb of "1.5" is coloured from 10 to 13.
        if (signInData.getSignDay() != 7) {
            TextView signInTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);

            ForegroundColorSpan signInTxt_signDay_color = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan signInTxt_rmb_color = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString content = new SpannableString(String.format(StringDecoder.decode(""), signInData.getSignDay(), 7
                    , signInData.getRmb() == null ? StringDecoder.decode("") : signInData.getRmb()));
            content.setSpan(signInTxt_signDay_color, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            content.setSpan(signInTxt_rmb_color, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInData.getRmb() != null) {
                content.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 10, signInData.getRmb().length() + 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signInTxt.setText(content);
        } else {
            ((TextView) findViewById(R.id.sceneadsdk_signInTxt)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.sceneadsdk_signIn7Txt)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.sceneadsdk_signIn7subTxt)).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }

        // Points up to the sign day are lit. For example, a sign day of 3 lights points 1–3 and
        // leaves 4–6 plain.
        for (int i = 1; i <= 6; i++) {
            TextView view = (TextView) findViewById(signPointIds[i]);
            view.setText(String.valueOf(i));
            if (signInData.getSignDay() >= i) {
                view.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                view.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                view.setTextColor(Color.parseColor(StringDecoder.decode("")));
                view.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }

        // A remote red-pack image takes precedence over both local gift backgrounds. The loaded
        // bitmap is set as the image, while the local choices set the background.
        final ImageView giftView = (ImageView) findViewById(R.id.sign_point7);
        if (signInData.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInData.getRedPackUrl(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (giftView != null) {
                        giftView.setImageBitmap(loadedImage);
                    }
                }
            });
        } else if (signInData.getSignDay() == 7) {
            giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
        } else {
            giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
        }


        startWinningAnim();
        // The window name is reported only when it is non-empty.
        if (!TextUtils.isEmpty(signInData.getWindowName())) {
            StatisticsReporter.getInstance(getApplicationContext()).reportValue(signInData.getWindowName());
        }

    }


    /**
     * Zero enter and exit animations apply to every exit path, since all of them go through this
     * override.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * what 1 means doubling succeeded: the dialog is hidden and the ticker shows twice the reward
     * (150 becomes 300). what 2 only hides the dialog. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInData.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
        }
    }

    /**
     * The more button ignores clicks until the countdown hits 0. After that, a loaded close ad
     * makes the controller decide through hasShowCloseAd(3), whose reply arrives as a
     * ZjtxSignInShowAdEvent; otherwise the screen finishes at once. The double button reports
     * first, then plays the ad if it is ready or shows a no-ad toast.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                if (closeAdReady) {
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                sendStatistics(StringDecoder.decode(""));
                reportEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportEvent(StringDecoder.decode(""));
            StatisticsReporter.getInstance(this).reportEvent(signInData.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Click tracking runs for every click, including ones ignored during the countdown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Views are bound before readIntentConfig and bindViewData use them, and EventBus is
     * registered before any controller request can lead to an event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        doubleAdReady = false;
        closeAdReady = false;
        context = this;
        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeFace = Typeface.DEFAULT_BOLD;
        tickerView.setTypeface(typeFace);

        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);


        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);

        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        EventBus.getDefault().register(this);
        readIntentConfig();
        bindViewData();
        // bindViewData has already called finish here; returning skips ad loads, the countdown and
        // the open statistic.
        if (signInData == null) {
            return;
        }
        loadDoubleAd();
        loadBannerAd();
        loadCloseAd();
        startCountdown();
        sendStatistics(StringDecoder.decode(""));
    }

    /**
     * Cancelling the timer stops ticks from posting label updates after destruction. Unregistering
     * runs even when onCreate returned early, matching the earlier register call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Slides the effect view from one parent height above to one parent height below over 1200 ms;
     * fillAfter keeps it at the end position.
     */
    private void startWinningAnim() {
        TranslateAnimation animation  = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        animation.setDuration(1200);
        animation.setFillAfter(true);
        winningAnimView.startAnimation(animation);
    }

    /**
     * Shows the ad background and plays its animation.
     */
    public void openFlowAdAnimation() {
        // Called from the banner's onAdLoaded, so the background appears only once an ad has
        // loaded.
        View v = findViewById(R.id.sceneAdSd_ad_bg);
        v.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        v.startAnimation(anim);
    }

    /**
     * For what 1 with isShow equal to 1, the close ad plays and the content is made invisible,
     * keeping its layout space; closing the ad then finishes through onAdClosed. Any other isShow,
     * a missing worker or what 2 finishes at once, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.show(this);
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }
}
