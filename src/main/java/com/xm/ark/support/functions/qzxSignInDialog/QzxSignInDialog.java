/*
 * A full-screen sign-in reward dialog reads a QzxSignInDialogBean and ad path from its Intent and
 * picks one of three layouts: a 3-day panel, a new-user panel or an old-user panel. It then loads
 * three ad workers: a double-reward ad, a banner and a close ad. A countdown timer unlocks the
 * more button, and onClick turns button presses into ad shows, launches, statistics and finish().
 * Doubling is confirmed through a SignInDataEvent on EventBus, which handleEvent receives on the
 * main thread. Views must be bound and the bean read in onCreate before any ad callback, click or
 * event uses them.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Uses itself as the click listener for every button, so onClick switches on the view id; the back
 * key is swallowed in onKeyDown, so the buttons are the only way out.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {

    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Set to this in onCreate and cast to BaseActivity for showDialog and hideDialog, so it is
     * null until onCreate runs.
     */
    private Context context;
    private Handler uiHandler;
    private Timer countdownTimer;
    /**
     * 倒计时剩余秒数，初始4秒
     */
    private int countdownSeconds = 4;
    /**
     * Bound in onCreate before bindViews, because bindViews and handleEvent write the reward into
     * it.
     */
    private TickerView tickerView;
    /**
     * Stays null when the Intent has no bean; bindViews then calls finish(), and loadDoubleAd
     * checks for null before using it.
     */
    private QzxSignInDialogBean signInBean;

    private static final String signInKey = StringDecoder.decode("");
    private static final String doubleSceneId = StringDecoder.decode("");
    private static final String bannerSceneId = StringDecoder.decode("");

    /**
     * Never null after readIntentData, which falls back to a new SceneAdPath; every ad request
     * copies it in through applyAdPath.
     */
    private SceneAdPath adPath;
    private TextView doubleButton;
    private Button moreButton;
    private LinearLayout adLayout;

    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;
    /**
     * Set only by the close ad's onAdLoaded; the close button shows the close ad only when this is
     * true.
     */
    private boolean closeAdLoaded;
    /**
     * Set only when the double-reward ad loads, and reset to false in onCreate; both the double
     * and 3-day buttons check it before calling show.
     */
    private boolean closeAdReady;

    /**
     * Sends one statistics record holding the given event type with the reward, coin source and
     * source title; it reads signInBean without a null check, so callers must run after a bean was
     * read.
     */
    private void trackRewardEvent(String eventType) {
        HashMap props = new HashMap<>();
        props.put(StringDecoder.decode(""), eventType);
        props.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        props.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        props.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsReporter.getInstance(this).reportData(StringDecoder.decode("") ,props);

    }

    /**
     * Zero hides the ad area and any other value shows it; the change is posted to the UI thread
     * because ad callbacks may arrive off it.
     */
    private void setAdLayoutVisible(int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void loadDoubleAd() {
        // Builds the worker at most once, and only when the bean asks for doubling; a second call
        // leaves the existing worker in place.
        if (signInBean != null && signInBean.isShowDouble() && doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(doubleSceneId);
            applyAdPath(adRequest);
            doubleAdWorker = new AdWorker(this, adRequest, null, new WorkerCallback() {



                @Override
                public void onAdLoaded() {
                    // Marks the double ad as showable and reveals both sign buttons through
                    // updateSignButtons(1), so they appear only after an ad is ready.
                    closeAdReady = true;
                    updateSignButtons(1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");




                }

    @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // After the reward finishes, both sign buttons are hidden and the loading
                    // dialog is shown, then the controller is asked to post the double;
                    // handleEvent hides the dialog again when the result event arrives.
                    updateSignButtons(0);
                    ((BaseActivity)context).showDialog();
                    SignInDialogController.getIns(context).postDouble();


                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");


                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");


                }

                @Override
                public void onAdFailed(String error) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + error;


                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                }

                @Override
                public void onVideoFinish() {

                }
            });
            // Called on the new worker right after construction; the callbacks above react to
            // whatever load result follows.
            doubleAdWorker.resetLoadState();

        }
    }

    /**
     * Central place where a request receives the activity's ad path, so the double, banner and
     * close requests all carry the same path.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    /**
     * Fills the layout from the bean, and with no bean asks to finish; onCreate still goes on to
     * the ad loaders after that call.
     */
    private void bindViews() {
        if (signInBean == null) {
            finish();
            return;
        }
        final ImageView headImage = findViewById(R.id.sceneadsdk_headImage);
        ImageLoader.getInstance().loadImage(signInBean.getHeadImage(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (headImage != null) {
                    headImage.setImageBitmap(loadedImage);
                }
            }
        });
        // Worked example: a reward of 120 gives a width of 3, so the format is built with 3 and
        // applied to 0; the ticker is set to that text first, then set to "120".
        String rewardText = String.valueOf(signInBean.getReward());


        int width = rewardText.length();
        String initString = String.format(StringDecoder.decode("") + width + StringDecoder.decode(""), 0);

        tickerView.setText(initString, false);
        tickerView.setText(rewardText);
        // A non-zero 3-day value selects the 3-day panel with its own sign button and close
        // button; zero selects the 30-day panel, split into new and old users.
        if (signInBean.getHasSign3DayWithDay() != 0) {
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
            TextView tv = findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView title = findViewById(R.id.sceneadsdk_3daySign_title);

            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString str = new SpannableString(String.format(StringDecoder.decode(""), signInBean.getHasSign3DayWithDay()));
            // Colors exactly one character, at index 3 of the formatted day text, so the format
            // must produce at least four characters.
            str.setSpan(redSpan, 3, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(str);
            title.setText(signInBean.getSign3DayTitle());

            final ImageView rewardImage = findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // The bean's 3-day format string is filled with the same day value to build the image
            // address, so each day count maps to its own image.
            String imageUrl = String.format(signInBean.getSign3DayFormat(), signInBean.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (rewardImage != null) {
                        rewardImage.setImageBitmap(loadedImage);
                    }
                }
            });
        } else {
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);

            if (signInBean.getIsNewUser() == 1) {
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                LinearLayout ll = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                // Sets the ticker row's top margin to 3 in the new-user layout only; the other
                // branches keep the margin from the layout file.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll.getLayoutParams();
                params.setMargins(0,3,0,0);
                ll.setLayoutParams(params);

                TextView title = findViewById(R.id.sceneadsdk_newUser_rewardTitle);
                title.setText(signInBean.getRewardTitle());

                final ImageView rewardImage = findViewById(R.id.sceneadsdk_reward_image);
                String imageUrl = signInBean.getRewardImageUrl();
                ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (rewardImage != null) {
                            rewardImage.setImageBitmap(loadedImage);
                        }
                    }
                });
            } else {
                TextView title = findViewById(R.id.sceneadsdk_signInTitle);
                title.setText(signInBean.getSignInTitle());
                TextView tipText = findViewById(R.id.sceneadsdk_tipText);
                // Only the first match in the tip text is colored; see highlightNumber.
                tipText.setText(highlightNumber(signInBean.getTipText()));
                TextView redNum = findViewById(R.id.sceneadsdk_redPageNumber);
                // A red-pack count of zero hides the counter instead of showing a zero.
                if (signInBean.getRedPackNumber() != 0) {
                    redNum.setText(StringDecoder.decode("") + signInBean.getRedPackNumber());
                    redNum.setVisibility(View.VISIBLE);
                } else {
                    redNum.setVisibility(View.GONE);
                }
            }
        }

    }
    /**
     * The task runs at once and then once per second on the Timer thread, decrementing the counter
     * and posting the label update to the UI thread through uiHandler. Starting at 4, the first
     * run shows 3, then 2 and 1, and the fourth run reaches 0, sets the final label and cancels
     * the timer about three seconds in.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        uiHandler = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdownSeconds <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                        }
                    }
                });
            }
        };
        // 每隔1秒执行任务
        countdownTimer.schedule(task, 0, 1000);
    }

    private void loadCloseAd() {
        // Creates the close-ad worker once, but resetLoadState below runs on every call, including
        // when the worker already exists.
        if (closeAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(adRequest);
            closeAdWorker = new AdWorker(this, adRequest, null, new WorkerCallback() {
                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                }



                @Override
                public void onAdShowFailed() {
                    // A failed show or a closed close ad both end the activity, so the close
                    // button always leads to finish whether or not the ad plays.
                    finish();
                }

                @Override
                public void onAdClosed() {
                    finish();
                }

            });

        }
        closeAdWorker.resetLoadState();
    }

    /**
     * The banner renders into xmSceneAdContainer and is shown as soon as it loads; failure,
     * closing or a failed show collapse the whole ad area through setAdLayoutVisible(0).
     */
    private void loadBannerAd() {
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(bannerSceneId);
            applyAdPath(adRequest);
            bannerAdWorker = new AdWorker(this, adRequest, params, new WorkerCallback() {
                @Override
                public void onAdLoaded() {
                    // The null check guards against the callback firing after the worker field was
                    // cleared or never assigned.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(QzxSignInDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                    }

                }



                @Override
                public void onAdFailed(String error) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + error;

                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                }



                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);

                }

                @Override
                public void onAdClicked() {

                    // A click on the banner is recorded as a reward event with the current bean's
                    // details.
                    trackRewardEvent(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                }

                @Override
                public void onAdShowed() {

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }


            });
            // 重置广告加载状态
            bannerAdWorker.resetLoadState();

        }
    }

    /**
     * Reports only in 3-day or new-user mode; old users send nothing. When both apply, the 3-day
     * tag wins because it is checked first. A null or empty button text is replaced by a default
     * before use. Any exception, including a null bean, is swallowed, so statistics never
     * interrupt the dialog.
     */
    private void reportSignInStatistics(String event, String buttonText) {
        String finalButtonText = (buttonText != null && !buttonText.isEmpty()) ? buttonText : StringDecoder.decode("");
        try {
            if (signInBean.getHasSign3DayWithDay() != 0 || signInBean.getIsNewUser() == 1) {
                JSONObject extras = new JSONObject();

                if (signInBean.getHasSign3DayWithDay() != 0) {
                    extras.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (signInBean.getIsNewUser() == 1) {
                    extras.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                // Button text is attached only for the one event that compares equal here; other
                // events carry just the mode tag.
                if (event.equals(StringDecoder.decode(""))) {
                    extras.put(StringDecoder.decode(""), finalButtonText);
                }
                QzxSignInDialogController.getIns(context).requestQzxStatistics(event, extras);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the serialized bean and the ad path; a missing bean only shows a long toast and leaves
     * signInBean null for bindViews to handle.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        Parcelable adPathParcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPathParcelable != null) {
            adPath = (SceneAdPath) adPathParcelable;
        } else {
            adPath = new SceneAdPath();
        }
    }
    /**
     * Zero hides both the double button and the 3-day sign button, any other value shows both; the
     * double button text is reset each time.
     */
    private void updateSignButtons(int visible) {

        doubleButton.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(visible != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so the dialog disappears
        // without animating.
        overridePendingTransition(0, 0);
    }
    /**
     * Runs on the main thread because it touches views. Code 1 means the double succeeded: in
     * 3-day mode a toast names twice the reward, so 50 shows 100, and the 3-day button is hidden;
     * otherwise the ticker itself moves to twice the reward. Code 2 only hides the dialog and, in
     * 3-day mode, toasts and hides the button. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 1:
                ((BaseActivity)context).hideDialog();
                if (signInBean.getHasSign3DayWithDay()!=0) {
                    ToastUtils.makeText(context, String.format(StringDecoder.decode(""), signInBean.getReward() *2 , RewardTextUtils.resolveRewardUnit()), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }else {
                    tickerView.setText(String.valueOf(signInBean.getReward() *2));
                    moreButton.setText(StringDecoder.decode(""));
                }

                break;
            case 2:
                ((BaseActivity)context).hideDialog();
                if (signInBean.getHasSign3DayWithDay()!=0){
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns an empty span for null or empty input; otherwise it colors the first text matching
     * the pattern and stops there because of the break. The span starts at text.indexOf of the
     * matched string, which is the first place that string appears in the text.
     */
    public SpannableString highlightNumber(String text) {
        if (text == null || text.isEmpty()) {
            return new SpannableString("");
        }
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));

        Matcher matcher = pattern.matcher(text);
        SpannableString result = new SpannableString(text);
        while (matcher.find()) {
            String match = matcher.group();
            int start = text.indexOf(match);
            int end = start + match.length();

            result.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            break;
        }

        return result;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Before the countdown reaches zero the more button does nothing; afterwards it reports,
        // finishes and records a reward event, in that order.
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            if (countdownSeconds <= 0) {
                reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
                trackRewardEvent(StringDecoder.decode(""));

            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            trackRewardEvent(StringDecoder.decode(""));
            StatisticsReporter.getInstance(this).reportEvent(signInBean.getFromTitle(), StringDecoder.decode(""), "");

            // Shows the double ad only after it has loaded; otherwise a single no-ad toast is
            // shown and nothing else changes.
            if (closeAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (view.getId() == R.id.sceneAdSd_activity_btn) {
            // Wraps the bean's jump address inside a nested JSON object and hands it to
            // LaunchHelper; a failure while building or launching is ignored, and the report and
            // finish below still run.
            try {
                String jumpUrl = signInBean.getJumpUrl();
                JSONObject innerJson = new JSONObject();
                innerJson.put(StringDecoder.decode(""), StringDecoder.decode("") + jumpUrl);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), innerJson);
                LaunchHelper.launchFromJson(context, jsonObject.toString());
            } catch (Exception e) {

            }

            reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();


        } else if (view.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            // The 3-day sign button uses the same double ad and readiness check as the double
            // button, and reports statistics whether or not the ad was shown.
            if (closeAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
           reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        }else if (view.getId() == R.id.sceneAdSdk_close){
            reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // With a loaded close ad, finishing is left to that ad's close or show-failure
            // callback; without one the dialog finishes immediately.
            if (closeAdLoaded && closeAdWorker != null) {
                closeAdWorker.show(this);
            } else {
                finish();
            }
        }
        // Reached for every click, including a more-button press that the countdown blocks.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        // Resets readiness so the sign buttons cannot show the double ad until its onAdLoaded
        // fires.
        closeAdReady = false;
        context = this;
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.DEFAULT_BOLD;
        tickerView.setTypeface(typeface);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        TextView textView;
        textView = findViewById(R.id.general_winning_unit1);
        RewardTextUtils.replacePlaceholders(textView);
        // Registration must come before the double ad can finish, so that the result event reaches
        // handleEvent; onDestroy unregisters to keep the pair balanced.
        EventBus.getDefault().register(this);

        // Order matters: the Intent data must be read before bindViews and loadDoubleAd use the
        // bean, and the views above must be bound before any of these touch them.
        readIntentData();
        bindViews();
        loadDoubleAd();
        loadBannerAd();
        loadCloseAd();
        highlightNumber("");
        startCountdown();
        // Records the dialog's opening through the same filter, so only 3-day and new-user dialogs
        // report it.
        reportSignInStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each worker may still be null, for example when doubling is off, so each is destroyed
        // only if it was created.
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }

        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }

        // Cancelling stops the timer thread from posting more label updates to a destroyed
        // activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open, so it can only be left through its buttons
        // or the close ad.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
