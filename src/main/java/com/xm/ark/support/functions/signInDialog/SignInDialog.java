/*
 * Shows a daily sign-in reward screen, built as an activity, in one of two modes picked by the
 * sign-in count from the launching intent: a seven-day track, or a three-step track for counts 1
 * to 3. onCreate binds the views, reads the intent, draws the reward, then prepares four ad
 * workers (double reward, banner, close, video) that share the ad path taken from the intent.
 * Clicks start ads or ask SignInDialogController for a reward, and its answers come back as
 * EventBus events on the main thread, which update the ticker or finish the screen. Analytics and
 * launch-path reports are sent along the way.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Because of this, the back key is swallowed, so the screen is left only through the more button,
 * the close icon, the close ad or a missing config. The event handlers need EventBus registration,
 * which runs in onCreate and is undone in onDestroy.
 */
public class SignInDialog extends BaseActivity implements View.OnClickListener {

    private static final String emptyKey = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Extra keys that readIntentConfig checks in order: the JSON string first, then the serialized
     * bean.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");

    //多倍奖励场景Key
    private static final String doubleAdSceneKey = StringDecoder.decode("");//广告请求，请勿变更

    //底部横幅广告场景key
    private static final String bannerSceneKey = StringDecoder.decode("");//广告请求，请勿变更

    //关闭弹窗广告场景key
    private static final String closeAdSceneKey = StringDecoder.decode("");//广告请求，请勿变更

    //领取广告场景Key
    private static final String videoAdSceneKey = StringDecoder.decode("");//广告请求，请勿变更

    private TextView doubleButton;
    private TextView videoAdButton;
    private Button moreButton;

    private RelativeLayout dialogContent;
    private TickerView rewardTicker;
    private ImageView headImage;

    /**
     * Each worker is created at most once by its init method, and each has a matching loaded flag
     * below, set true only by that worker's onAdLoaded.
     */
    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;
    private AdWorker videoAdWorker;

    private Context activityContext;

    private boolean doubleAdLoaded;
    private boolean closeAdLoaded;
    private boolean videoAdLoaded;

    private SignInDialogBean signInData;
    private SceneAdPath adPath;
    private View winningAnimView;

    private LinearLayout adLayout;

    /**
     * Index 0 is a placeholder so that index n is the view for day n; showSignInDays reads indices
     * 1 to 6 as text points, and index 7 is the gift image.
     */
    private int[] signPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};

    /**
     * Only two text points; the third step of the three-count track is the separate image
     * iv_sign_3day_point3.
     */
    private int[] threeCountPointIds = new int[]{R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2};

    /**
     * Seconds left before the more button acts in seven-day mode. It stays 0 in three-count mode,
     * where no countdown runs.
     */
    private Timer countdownTimer;
    private Handler uiHandler;
    private int countdownSeconds = 0;
    /**
     * Sign-in count from the intent; 1 to 3 selects the three-count layout, and any other value,
     * including the 0 left on a parse failure, selects the seven-day layout.
     */
    private int signCount = 0;

    /**
     * 读取签到配置
     */
    private void readIntentConfig() {
        Intent intent = getIntent();

        // Tries the JSON string first; if both extras are missing, signInData stays null, and
        // showRewardInfo then finishes the activity.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInData = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);

        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInData = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);

        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        // A missing path falls back to an empty SceneAdPath, so buildAdRequest never has to deal
        // with a null path.
        Parcelable adPath = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPath != null) {
            this.adPath = (SceneAdPath) adPath;
        } else {
            this.adPath = new SceneAdPath();
        }

        // The exception is swallowed: a null bean, a null count or text such as "abc" all leave
        // signCount at 0, which gives the seven-day mode.
        try {
            signCount = Integer.valueOf(signInData.getSign3WithCount());
        } catch (Exception e) {
        }
    }

    /**
     * 初始化多倍领取广告窗口
     */
    private void initDoubleAdWorker() {
        // In three-count mode no double-reward worker exists, so the double button click falls
        // through to the no-ad toast.
        if (isThreeCountSigned()) return;

        if (doubleAdWorker == null && signInData != null && signInData.showDouble()) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdSceneKey), null, new WorkerCallback() {
                //广告加载成功
                @Override
                public void onAdLoaded() {
                    // Loading only makes the button visible; the click handler checks
                    // doubleAdLoaded again before showing.
                    doubleAdLoaded = true;
                    updateDoubleButton(1);
                }

                //用户完成广告任务
                @Override
                public void onRewardFinish() {

                    // The button is hidden and the loading dialog shown before the request is
                    // posted, so the hideDialog calls in handleEvent close a dialog that is
                    // already open.
                    updateDoubleButton(0);
                    ((BaseActivity) activityContext).showDialog();
                    SignInDialogController.getIns(activityContext).postDouble();

                }
            });
            // Starts the first load; the callbacks above fire later, when the ad loads or its
            // reward is earned.
            doubleAdWorker.resetLoadState();
        }
    }

    // 仅在三次签到模式下触发
    private void reportSignInEvent(String btnPos, String adPos) {
        // Only counts 1 to 3 report, e.g. a count of 5 returns here without sending anything.
        if (signCount <= 0 || signCount > 3) return;

        JSONObject args = new JSONObject();
        try {
            args.put(StringDecoder.decode(""), signCount);
            args.put(StringDecoder.decode(""), btnPos);
            args.put(StringDecoder.decode(""), adPos);
            // The JSON arguments are put into a launch path template and passed to LaunchHelper,
            // which reports the click and ad positions along with the count.
            String path = String.format(StringDecoder.decode(""), args.toString());
            LaunchHelper.launchFromJson(this, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startCountdown() {
        // Counting from 4 with the first tick at once: the ticks at 0, 1, 2 and 3 seconds show 3,
        // 2 and 1, then reach 0 and cancel the timer, so the more button works after about three
        // seconds.
        countdownSeconds = 4;
        countdownTimer = new Timer();
        // The Handler is made on the calling UI thread, so the timer thread can post text updates
        // back to it.
        uiHandler = new Handler();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                uiHandler.post(() -> {
                    updateCountdownText();
                });
            }

            private void updateCountdownText() {
                // At 0 the button gets its final text and the timer stops; onDestroy also cancels
                // it if the screen closes earlier.
                if (countdownSeconds <= 0) {
                    moreButton.setText(StringDecoder.decode(""));
                    if (countdownTimer != null)
                        countdownTimer.cancel();
                } else {
                    moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                }
            }
        };

        countdownTimer.schedule(task, 0, 1000);

    }

    private void showRewardInfo() {
        if (signInData == null) {
            finish();
            return;
        }

        // The reward is shown as decimal text, e.g. a reward of 120 gives "120", whose length 3
        // sizes the starting text below.
        String reward = String.valueOf(signInData.getReward());

        // Sets a zero-valued starting text sized by the reward's digit count, then the real
        // reward, so the ticker moves from the first text to the second.
        rewardTicker.setText(String.format(StringDecoder.decode("") + reward.length() + StringDecoder.decode(""), 0), false);
        rewardTicker.setText(reward);

        TextView sceneadsdk_moneyUnit = (TextView) findViewById(R.id.general_winning_unit1);
        if (signInData.getRewardUnit() != null) {
            sceneadsdk_moneyUnit.setText(signInData.getRewardUnit());
        } else {
            // With no unit in the config, placeholders already in the unit view are filled by
            // RewardTextUtils.
            RewardTextUtils.replacePlaceholders(sceneadsdk_moneyUnit);
        }

        // Same 1 to 3 test as isThreeCountSigned.
        if (signCount > 0 && signCount <= 3)
            showSignInDays3();
        else
            showSignInDays();

        //启动平移动画
        startTranslateAnimation();

        // Reports the window name only when the config gives one.
        if (!TextUtils.isEmpty(signInData.getWindowName())) {
            StatisticsReporter.getInstance(getApplicationContext()).reportValue(signInData.getWindowName());
        }
    }

    /**
     * QZX统计上报
     */
    private void reportQzxStatistics(String clickType) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // Adds a second entry only for one click type; any exception, such as a null
            // clickType, is swallowed so the report never breaks the screen.
            if (clickType.equals(StringDecoder.decode(""))) {
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(activityContext).requestQzxStatistics(clickType, params);
        } catch (Exception e) {

        }

    }

    /**
     * The argument names the state of the sign-in area, so adLayout gets the opposite: VISIBLE
     * hides the ad layout and any other value shows it. The change is posted to the UI thread
     * because ad callbacks call it.
     */
    private void setSignInLayoutVisible(final int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }


    /**
     * 初始化看视频广告窗口
     */
    private void initVideoAdWorker() {
        // Created in both modes, but its button is shown only by showSignInDays3.
        if (videoAdWorker != null) return;

        videoAdWorker = new AdWorker(this, buildAdRequest(videoAdSceneKey), null, new WorkerCallback() {
            //广告加载成功
            @Override
            public void onAdLoaded() {
                videoAdLoaded = true;
            }

            private void hideAdView() {
                videoAdButton.setVisibility(View.GONE);
            }

            //用户完成广告任务
            @Override
            public void onRewardFinish() {
                // The view change is posted to the UI thread, and the award request then goes to
                // the controller; its result arrives in showJddAward.
                runOnUiThread(() -> {
                    hideAdView();
                });
                SignInDialogController.getIns(activityContext).postJddSignInThreeTimesAward();
            }
        });
        videoAdWorker.resetLoadState();
    }

    private void showSignInDays3() {
        // Reports the three-count screen being shown, with an empty ad position.
        reportSignInEvent(StringDecoder.decode(""), "");

        findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
        headImage.setImageResource(signCount == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success : R.mipmap.sceneadsdk_signin_title_sign);
        videoAdButton.setVisibility(View.VISIBLE);


        // The unit comes from the global scene params; a null params object or an empty unit falls
        // back to a fixed default text.
        String rewardUnit;
        if (AdCoreManager.getSceneParams() != null)
            rewardUnit = AdCoreManager.getSceneParams().getRewardUnit();
        else
            rewardUnit = StringDecoder.decode("");

        videoAdButton.setText(String.format(StringDecoder.decode(""), TextUtils.isEmpty(rewardUnit) ? StringDecoder.decode("") : rewardUnit));

        final TextView sceneadsdk_signInTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
        // At count 3 the task is done: the text and the more button change, and the close icon is
        // shown and wired to onClick.
        if (signCount == 3) {
            sceneadsdk_signInTxt.setText(Html.fromHtml(StringDecoder.decode("")));
            moreButton.setText(StringDecoder.decode(""));

            View closeDialogBtn = findViewById(R.id.iv_dialog_close_btn);
            closeDialogBtn.setVisibility(View.VISIBLE);
            closeDialogBtn.setOnClickListener(this);
        } else {
            // The count is formatted into the task text, e.g. a count of 2 shows progress on the
            // second step.
            final String msg = String.format(StringDecoder.decode(""), signCount);//签到任务文案
            sceneadsdk_signInTxt.setTextSize(13);
            sceneadsdk_signInTxt.setText(Html.fromHtml(msg));
        }


        // Point n is lit when signCount is at least n, e.g. a count of 2 lights both points, and a
        // count of 1 lights only the first.
        for (int id = 0; id < threeCountPointIds.length; id++) {
            TextView sign_point = (TextView) findViewById(threeCountPointIds[id]);
            int day = id + 1;
            sign_point.setText(String.valueOf(day));
            try {
                if (signCount >= day) { //如果签到天数 >= 循环天数， 则表示已经签到
                    sign_point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                    sign_point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    sign_point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                    sign_point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The final reward image switches to its opened form at count 3.
        ImageView point3 = (ImageView) findViewById(R.id.iv_sign_3day_point3);
        point3.setBackgroundResource(signCount == 3 ? R.mipmap.scenesdk_open_5rmb_redpack : R.mipmap.scenesdk_signin_5yuan_award);
        // Pulses from 90% to 120% around its centre, 300 ms each way, reversing without end.
        ScaleAnimation scale = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setRepeatCount(Animation.INFINITE);
        scale.setRepeatMode(Animation.REVERSE);
        point3.setAnimation(scale);

    }

    /**
     * Reads from signInData, so it is called only from click and ad paths that run after the
     * config has been loaded.
     */
    private void reportRewardStatistics(String extendClick) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(""), extendClick);
        params.put(StringDecoder.decode(""), String.valueOf(signInData.getReward()));
        params.put(StringDecoder.decode(""), signInData.getCoinFrom());
        params.put(StringDecoder.decode(""), signInData.getFromTitle());


        StatisticsReporter.getInstance(this).reportData(StringDecoder.decode(""), params);
    }

    private void updateDoubleButton(int visible) {
        // A no-op in three-count mode, where the double button is never shown.
        if (isThreeCountSigned()) return;

        // 0 hides the button and any other value shows it.
        doubleButton.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
    }

    /**
     * Every worker's request carries the same ad path from the intent, so that path has to be set
     * before any init method runs.
     */
    private SceneAdRequest buildAdRequest(String adKey) {
        SceneAdRequest request = new SceneAdRequest(adKey);
        request.setAdPath(adPath);
        return request;
    }


    private void initCloseAdWorker() {
        if (closeAdWorker != null) return;

        // Loaded in advance so that a close can show it at once when the controller allows it.
        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdSceneKey), null, new WorkerCallback() {
            //广告加载成功
            @Override
            public void onAdLoaded() {
                closeAdLoaded = true;
            }

            @Override
            public void onAdClosed() {
                // Closing the close ad ends the activity; this is how the close-ad flow ends.
                finish();
            }
        });
        closeAdWorker.resetLoadState();
    }

    /**
     * Slides the winning image vertically from one parent height above to one parent height below
     * its place over 1200 ms.
     */
    private void startTranslateAnimation() {
        //开始动画
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 1f
        );
        translateAnimation.setDuration(1200);//持续时间
        translateAnimation.setFillAfter(true);//View保持动画结束的效果
        winningAnimView.startAnimation(translateAnimation);//开始动画
    }

    private boolean isThreeCountSigned() {
        // True for counts 1, 2 and 3 only; 0, negatives and values above 3 give false.
        return signCount > 0 && signCount <= 3;
    }

    /**
     * 显示签到天数
     */
    private void showSignInDays() {
        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);

        // The title image depends on the double flag and not on the day count.
        if (signInData.showDouble())
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        else
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);

        final TextView sceneadsdk_signInTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);

        //设置签到天数文本颜色
        if (signInData.getSignDay() == 7) {
            ForegroundColorSpan day = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            // The highlighted character range 5 to 6 is a fixed position in the formatted text, so
            // a change to the format text means moving the span.
            String txt = String.format(Locale.CHINA, StringDecoder.decode(""), 7);
            final SpannableString spannableString = new SpannableString(txt);
            spannableString.setSpan(day, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sceneadsdk_signInTxt.setText(spannableString);
        } else {
            ForegroundColorSpan day = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan max = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            // Formats the current day, the total of 7, and an optional money part that is blank
            // when getRmb is null.
            String format = String.format(Locale.CHINA,
                    StringDecoder.decode(""),
                    signInData.getSignDay(),
                    7,
                    signInData.getRmb() == null ? StringDecoder.decode("") : StringDecoder.decode("") + signInData.getRmb() + StringDecoder.decode(""));  //金额
            final SpannableString spannableString = new SpannableString(format);
            // Fixed offsets into the formatted text: one character at 2 for the day and one at 8
            // for the total.
            spannableString.setSpan(day, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(max, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (null != signInData.getRmb()) {
                ForegroundColorSpan rmb = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // The money span starts at offset 11 and covers the rmb text, e.g. "5" covers 11
                // to 12.
                spannableString.setSpan(rmb, 11, 11 + signInData.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            sceneadsdk_signInTxt.setText(spannableString);
        }

        // Lights days 1 to 6 up to getSignDay, e.g. day 4 lights points 1 to 4; day 7 is the gift
        // image handled below.
        for (int id = 1; id <= 6; id++) {
            final TextView sign_point = (TextView) findViewById(signPointIds[id]);
            sign_point.setText(String.valueOf(id));
            if (signInData.getSignDay() >= id) {
                sign_point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                sign_point.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                sign_point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                sign_point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
            }
        }

        final ImageView redPackView = (ImageView) findViewById(R.id.sign_point7);
        // A gift URL is loaded in the background and set on arrival; otherwise day 7 shows the
        // opened gift and any other day the closed one.
        if (signInData.getRedPackUrl() != null) {
            ImageLoader.getInstance()
                    .loadImage(signInData.getRedPackUrl(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (redPackView != null) redPackView.setImageBitmap(loadedImage);
                        }

                    });
        } else {
            if (signInData.getSignDay() == 7) {
                redPackView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                redPackView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }
        }

        // The countdown runs only in seven-day mode and holds back the more button until it ends.
        startCountdown();

    }

    private void initBannerAdWorker() {
        if (bannerAdWorker != null) return;

        AdWorkerParams params = new AdWorkerParams();
        // The banner draws into this container from the layout.
        params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

        bannerAdWorker = new AdWorker(this, buildAdRequest(bannerSceneKey), params, new WorkerCallback() {

            //广告关闭
            @Override
            public void onAdClosed() {
                // Closing, load failure and show failure all pass VISIBLE, which hides the ad
                // layout.
                setSignInLayoutVisible(View.VISIBLE);
            }

            //广告请求失败
            @Override
            public void onAdFailed(String errMsg) {
                String msg = StringDecoder.decode("") + errMsg;

                setSignInLayoutVisible(View.VISIBLE);
            }

            //广告加载成功
            @Override
            public void onAdLoaded() {
                // The null check skips showing when the worker has been destroyed, and the
                // background animation runs only once a banner is shown.
                if (bannerAdWorker != null) {
                    bannerAdWorker.show(SignInDialog.this);


                    openFlowAdAnimation();
                }
            }

            //广告显示失败
            @Override
            public void onAdShowFailed() {
                setSignInLayoutVisible(View.VISIBLE);

            }

            //广告展示
            @Override
            public void onAdShowed() {
            }

            //广告点击
            @Override
            public void onAdClicked() {
                //添加统计代码
                reportRewardStatistics(StringDecoder.decode(""));
            }
        });
        bannerAdWorker.resetLoadState();
    }


    @Override
    public void finish() {
        super.finish();
        // Removes the exit transition so the screen disappears at once.
        overridePendingTransition(0, 0);
    }


    /**
     * Results of the double-reward request posted by the controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) return;

        switch (event.getWhat()) {
            case 1:
                // Ignored in three-count mode, where no double ad exists.
                if (isThreeCountSigned()) {
                    break;
                }

                ((BaseActivity) activityContext).hideDialog();

                // Shows double the base reward, e.g. 50 becomes 100; the loading dialog opened in
                // onRewardFinish is hidden first.
                rewardTicker.setText(String.valueOf(this.signInData.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));

                break;

            case 2:
                ((BaseActivity) activityContext).hideDialog();
                break;

            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sceneAdSd_more_btn) {    //点击 更多 按钮
            // At count 3 the more button opens a fixed launch path and closes, with no countdown
            // or close ad.
            if (signCount == 3) {
                reportSignInEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                String path = StringDecoder.decode("");
                LaunchHelper.launchFromJson(this, path);
                finish();
            } else {
                // Clicks during the countdown do nothing. In three-count mode below 3 the
                // countdown never ran, so the value is already 0 and the click acts at once.
                if (countdownSeconds <= 0) {
                    // With a close ad loaded, the controller decides whether to show it, and its
                    // answer arrives in showCloseAdEvent; otherwise the screen closes right away.
                    if (closeAdLoaded) {
                        SignInDialogController.getIns(this).hasShowCloseAd(3);
                    } else {
                        finish();
                    }
                    reportQzxStatistics(StringDecoder.decode(""));
                    reportRewardStatistics(StringDecoder.decode(""));
                    reportSignInEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }

        if (id == R.id.sceneAdSd_double_btn) {
            //添加统计代码
            reportRewardStatistics(StringDecoder.decode(""));
            StatisticsReporter.getInstance(this).reportEvent(signInData.getFromTitle(), StringDecoder.decode(""), "");
            // Both the loaded flag and the worker are needed; in three-count mode the worker is
            // null, so the toast shows.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(SignInDialog.this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

        }

        if (id == R.id.sceneAdSd_video_ad_btn) {
            //添加统计代码
            reportRewardStatistics(StringDecoder.decode(""));
            StatisticsReporter.getInstance(this).reportEvent(signInData.getFromTitle(), StringDecoder.decode(""), "");

            // When shown, the reward is handled by this worker's onRewardFinish and then by
            // showJddAward.
            if (videoAdLoaded && videoAdWorker != null) {
                videoAdWorker.show(SignInDialog.this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }
            reportSignInEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        }

        // The close icon is wired only at count 3, and it follows the same close-ad path as the
        // more button.
        if (id == R.id.iv_dialog_close_btn) {
            if (closeAdLoaded) {
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                finish();
            }
            reportSignInEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // Passes every click to the Sensors Data click tracker, whichever button it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sceneadsdk_sign_in_dialog);

        // videoAdLoaded is not reset here and starts at its default false.
        doubleAdLoaded = false;
        closeAdLoaded = false;

        // Kept for the ad callbacks and event handlers, which cast it to BaseActivity to show and
        // hide the loading dialog.
        activityContext = this;

        dialogContent = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);

        /*
         * 翻牌器初始化
         */
        rewardTicker = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface mTypeface = Typeface.DEFAULT_BOLD;
        rewardTicker.setTypeface(mTypeface);

        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        videoAdButton = (TextView) findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);

        adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);

        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // 注册事件监听
        EventBus.getDefault().register(this);

        // Must run before showRewardInfo and the ad init methods, which read signInData, signCount
        // and adPath.
        readIntentConfig();
        // May call finish when the config is missing; onCreate still goes on to create the ad
        // workers.
        showRewardInfo();

        initDoubleAdWorker();

        initBannerAdWorker();
        initCloseAdWorker();
        initVideoAdWorker();

        reportQzxStatistics(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each worker is destroyed and nulled, so late callbacks that check for null, like the
        // banner's onAdLoaded, do nothing.
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
            doubleAdWorker = null;
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
            bannerAdWorker = null;
        }

        if (videoAdWorker != null) {
            videoAdWorker.destroy();
            videoAdWorker = null;
        }

        // Stops the countdown so its posts no longer touch moreButton after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // 注销事件监听
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the ad background and plays its animation resource; called once a banner has loaded
     * and been shown.
     */
    public void openFlowAdAnimation() {
        View adBgView = findViewById(R.id.sceneAdSd_ad_bg);
        adBgView.setVisibility(View.VISIBLE);
        Animation adAnimation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBgView.startAnimation(adAnimation);
    }

    /**
     * The controller's answer to hasShowCloseAd.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) return;
        switch (event.getWhat()) {
            case 1:
                // The ad is shown only when the answer is 1 and it has loaded; any other answer
                // closes the screen at once.
                int data = event.getData().getIsShow();
                if (data == 1 && closeAdLoaded) {
                    if (closeAdWorker != null) {
                        closeAdWorker.show(this);
                        // The dialog is made INVISIBLE rather than GONE, keeping its layout under
                        // the ad, and the close callback finishes the activity.
                        dialogContent.setVisibility(View.INVISIBLE);
                    } else
                        finish();
                } else
                    finish();
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        if (event == null) return;

        switch (event.getWhat()) {
            case 2:
                SignInJddAwardBean data = event.getData();
                // A null award shows a toast and leaves the reward display as it is.
                if (data == null) {
                    ToastUtils.showSingleToast(this, StringDecoder.decode(""));
                    return;
                }
                int coinCount = data.getCoinCount();

                // At count 3 the coins are reported in a toast; below 3 they are added to the
                // shown reward, e.g. 50 plus 30 coins shows 80.
                if (signCount == 3)
                    ToastUtils.showSingleToast(this, String.format(StringDecoder.decode(""), coinCount));
                else
                    rewardTicker.setText(String.valueOf(this.signInData.getReward() + coinCount));

                break;
            // What 3 only shows a short toast; other codes are ignored.
            case 3:
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
