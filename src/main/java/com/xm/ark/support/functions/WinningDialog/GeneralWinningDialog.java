/*
 * Shows a reward-result screen as an activity that presents a reward configured by a
 * GeneralWinningDialogBean read from the launching intent, and surrounds it with ads. onCreate
 * finds the views, reads the bean, binds it to the views (countdown close button, rolling reward
 * ticker, tips, title image, bottom button), then starts up to four AdWorkers: double-reward,
 * feed, close-dialog and after-double, all sharing one SceneAdPath. When the double-reward ad
 * reports its reward, a loading dialog is shown and the doubled amount is requested by one of
 * three routes. The answer comes back through an IDoubleListener or through EventBus events, which
 * hide the loading dialog and update the ticker. Clicks on the close, bottom and double buttons
 * choose between showing an ad, launching a jump and finishing, driven by the bean's flags.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 运营配置代码 ，此界面使用场景封装拉取广告
 */
public class GeneralWinningDialog extends BaseActivity  implements View.OnClickListener {
    private static final String reservedKey = StringDecoder.decode("");
    /**
     * Sentinel title URL: when the bean's title image equals it, updateTitleImage shows the
     * layout's own image and loads nothing.
     */
    private static final String placeholderTitle = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");

    /**
     * Intent extra key for a serializable bean; it is read only when the CONFIG_STRING extra is
     * absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    /**
     * Intent extra key for the bean as a JSON string; it is checked first and wins over
     * CONFIG_JSON_OBJECT.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Set once by readIntentData; when it stays null, onCreate finishes before any binding or ad
     * loading, so later methods read it without checks.
     */
    private GeneralWinningDialogBean dialogBean;
    /**
     * Always this activity, assigned in onCreate; it is cast to BaseActivity to show and hide the
     * loading dialog from callbacks and event handlers.
     */
    private Context context;

    private TextView tipsText;
    private TextView rewardTipText;
    private TextView doubleBtn;
    private Button moreBtn;
    private ImageView closeBtn;
    private ImageView newUserImage;
    private TextView countDownText;
    private LinearLayout adLayout;
    private TextView numAnimText;
    private TickerView tickerView;

    private View animImage;

    private AdWorker doubleAdWorker;
    private AdWorker closeAdWorker;
    private AdWorker flowAdWorker;
    private AdWorker afterDoubleAdWorker;
    /**
     * Becomes true only in the double ad's onAdLoaded; a double-button click shows the ad only
     * when it is set, otherwise it toasts that no ad is available.
     */
    private boolean doubleAdReady;
    /**
     * Becomes true only in the close ad's onAdLoaded; the close and bottom buttons fall back to
     * finish() while it is false.
     */
    private boolean closeAdReady;
    /**
     * Computed by calculateOpenSimulateClick when the close ad loads; jump type 3 plays the gift
     * animation only when it is true.
     */
    private boolean simulateClickOpened;

    /**
     * Created in onCreate before bindDialogData, because startCountDown schedules on it; onDestroy
     * cancels it so no tick runs after the activity is gone.
     */
    private Timer countDownTimer;
    /**
     * Decremented on the Timer's thread and read inside the Runnable posted to handler, so the
     * view updates happen on the thread that built the activity.
     */
    private int countDownSeconds = 3;

    /**
     * Built with the no-argument constructor while the activity is being created, so it posts to
     * the creating thread's looper; the countdown uses it to reach the views from the timer
     * thread.
     */
    private Handler handler = new Handler();
    public static final int DOUBLE_CODE = 10004;

    /**
     * The JSON string extra takes priority, then the serializable extra; with neither, a toast is
     * shown and dialogBean stays null, which makes onCreate finish. Any exception is swallowed,
     * and the fields keep whatever was assigned before the failure.
     */
    private void readIntentData() {
        try {
            Intent intent = getIntent();
            if(intent.getStringExtra(CONFIG_STRING)!=null) {
                // fastjson maps the JSON properties onto the bean; a malformed string throws and
                // lands in the empty catch.
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            }else if(intent.getSerializableExtra(CONFIG_JSON_OBJECT)!=null){
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);

            }else{
                ToastUtils.makeText(this, StringDecoder.decode(""),Toast.LENGTH_LONG).show();
            }
            //场景id和请求包装
            Parcelable adParable = intent.getParcelableExtra(StringDecoder.decode(""));
            if (adParable != null) {
                // A parcelable of another type throws ClassCastException here, which the catch
                // below absorbs and leaves adPath unset.
                adPath = (SceneAdPath) adParable;
            } else {
                // Without a supplied path a default SceneAdPath is used, so attachAdPath has a
                // value to pass to every ad request.
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {}
    }

    /**
     * 是否显示新用户提现专享标记
     *
     * @param tag 0 不显示 1 显示
     */
    private void updateNewUserTag(int tag) {
        // Tags other than 0 and 1 leave the badge's visibility as the layout defines it.
        if (tag == 0) {
            newUserImage.setVisibility(View.GONE);
        } else if (tag == 1) {
            newUserImage.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserImage.setVisibility(View.VISIBLE);

            // The extra user_private link is added only for new users and only when
            // RewardTextUtils.isSpecialErrorCode() holds.
            if (RewardTextUtils.isSpecialErrorCode()) {
                TextView txUserPrivate = findViewById(R.id.user_private);
                txUserPrivate.setVisibility(View.VISIBLE);
                txUserPrivate.setText(Html.fromHtml(StringDecoder.decode("")));
                txUserPrivate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The product id from AdCoreManager is appended to a base address, and
                        // that result replaces a marker inside a JSON launch template before
                        // LaunchHelper opens it.
                        String baseJump = StringDecoder.decode("")
                                + AdCoreManager.getPrdid();

                        String jump = StringDecoder.decode("")
                                .replace(StringDecoder.decode(""), baseJump);
                        LaunchHelper.launchFromJson(getApplicationContext(), jump);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * 是否显示对话框底部的按钮
     *
     * @param tag 0 不显示 1 显示
     */
    private void updateMoreBtn(int tag, String text) {
        // Any tag other than 1 hides the button; a null or empty text falls back to a default
        // label.
        if (tag == 1) {
            moreBtn.setText(text == null || text.isEmpty() ? StringDecoder.decode("") : text);
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 金币多少显示多少
     * @param winningCoinCount
     */
    private void updateTickerLayout(int winningCoinCount){
        // The bean's reward is passed in, and -1 is the value that hides the whole ticker row; any
        // other number, including 0, shows it.
        if(winningCoinCount==-1){
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sends one statistics record holding the action plus the bean's reward, coin source and
     * source title; it needs dialogBean to be non-null.
     */
    private void reportReward(String action) {
        HashMap extras = new HashMap<>();
        extras.put(StringDecoder.decode(""), action);
        extras.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        extras.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        extras.put(StringDecoder.decode(""), dialogBean.getFromTitle());

        StatisticsReporter.getInstance(this).reportData(StringDecoder.decode(""), extras);
    }

    /**
     * 头部背景动画
     */
    private void startBgAnimation() {
        if (animImage != null) {
            // X stays fixed while Y moves from one parent height above to one parent height below.
            // With a 400 px parent the view slides from -400 to +400 px over 1200 ms, and
            // fillAfter keeps it at the end position, so the sweep runs once.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f);
            animation.setDuration(1200);
            animation.setFillAfter(true);

            animImage.startAnimation(animation);
        }
    }

    private void updateDoubleBtn(int tag) {
        // Called with the bean's flag once the double ad has loaded and with 0 after the reward is
        // earned, so tag 0 hides both the button and its multiplier badge.
        doubleBtn.setVisibility(tag == 0 ? View.GONE : View.VISIBLE);
        doubleBtn.setText(StringDecoder.decode(""));

        numAnimText.setVisibility(tag == 0 ? View.GONE : View.VISIBLE);
        numAnimText.setText(String.format(StringDecoder.decode(""), dialogBean.getMultiple()));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        numAnimText.startAnimation(animation);
    }

    /**
     * Passed as the gift animation's completion action; nothing happens when no close ad was
     * configured.
     */
    private void showCloseAd() {
        if (closeAdWorker != null) {
            closeAdWorker.show(this);
        }
    }

    /**
     * Applies every display flag of the bean to the views in a fixed order and ends with the
     * background animation and the show report. It finishes the activity when called without a
     * bean.
     */
    private void bindDialogData() {
        if (dialogBean == null) {
            finish();
            return;
        }

        // 开始倒计时显示关闭按钮
        startCountDown(dialogBean.getCloseType());

        /*
         * 标记: 0 不显示 1 显示
         */
        updateNewUserTag(dialogBean.getNewUser());

        /*
         * 文本提示信息  无图标显示
         */
        updateTipText(dialogBean.getShowTip());

        /*
         * 是否显示弹窗头部背景图片
         */
        updateHeadImage(dialogBean.getHasHideHeadImage());

        /*
         * 标题图片
         */
        updateTitleImage(dialogBean.getHasShowTitleImage());

        /*
         * 底部按钮
         */
        updateMoreBtn(dialogBean.getIsShowMoreBtn(), dialogBean.getMoreBtnText());

        /*
         * 滚动数字
         */
        if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
            tickerView.setText(
                    String.format(StringDecoder.decode("")+ dialogBean.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);
            tickerView.setText(dialogBean.getThirdPartyDoubleBefore());
        } else {
            // Without third-party text, the integer reward is shown; for a reward of 120 the
            // pattern is built with length 3 before "120" is set.
            String reward = String.valueOf(dialogBean.getReward());
            tickerView.setText(
                    String.format(StringDecoder.decode("")+ reward.length() + StringDecoder.decode(""), 0), false);
            tickerView.setText(reward);
        }

        /*
         * 奖励描述
         */
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(dialogBean.getRewardTip());
        }

        /*
         * 是否展示广告
         */
        updateAdLayout(dialogBean.getIsShowAd());
        /*
         * 是否显示奖励ticker
         */
        updateTickerLayout(dialogBean.getReward());
        /*
         * 背景动画
         */
        startBgAnimation();
        /*
         * 对话框弹出上报
         */
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            // The show is reported only when the bean names the window.
            StatisticsReporter.getInstance(getApplicationContext()).reportValue(dialogBean.getWindowName());
        }

    }

    /**
     * Injected from DoubleRequestSaver at the end of onCreate and cleared in onDestroy; when it is
     * non-null and the bean has no third-party request JSON, it is the route used to double the
     * reward.
     */
    private IGeneralDialogDoubleRequest doubleRequest;

    /**
     * Needs doubleRequest to be non-null, which onRewardFinish checks before calling. On success
     * the ticker shows the returned amount unless the activity is already destroyed; on failure
     * only the loading dialog is hidden and the original amount stays.
     */
    private void requestDoubleReward() {
        doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int multipleExtra) {
                if(isDestory()){
                    return;
                }
                hideDialog();
                if (tickerView != null) {
                    tickerView.setText(String.valueOf(multipleExtra));
                }
            }

            @Override
            public void onFail(String errorMsg) {
                hideDialog();
            }
        });
    }

    /**
     * Loads the feed ad at most once and only when the bean's isShowAd is 1; the ad renders into
     * xmSceneAdContainer. A load shows it at once with the background animation, while a load
     * failure, show failure or close hides the ad row through updateAdLayout(0).
     */
    private void loadFlowAd() {
        if (dialogBean == null || dialogBean.getIsShowAd() != 1) {
            return;
        }
        if (flowAdWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(findViewById(R.id.xmSceneAdContainer));
        SceneAdRequest sceneAdRequest = new SceneAdRequest(dialogBean.getFlowPosition());
        attachAdPath(sceneAdRequest);
        flowAdWorker = new AdWorker(this, sceneAdRequest,
                params, new WorkerCallback() {
            @Override
            public void onAdLoaded() {
                if (flowAdWorker != null) {
                    flowAdWorker.show(GeneralWinningDialog.this);
                    openFlowAdAnimation();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("")
                        + s;
                updateAdLayout(0);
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
                updateAdLayout(0);
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                updateAdLayout(0);
            }

            @Override
            public void onAdClicked() {
                // A click on the feed ad is recorded through reportReward with the bean's reward
                // details.
                reportReward(StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onStimulateSuccess() {

            }
        });
        // Every AdWorker in this class is built with its callback first and then has
        // resetLoadState called; the results reach the callbacks shown.
        flowAdWorker.resetLoadState();
    }

    /**
     * 是否显示流量广告
     *
     * @param tag 0不显示 1显示
     */
    private void updateAdLayout(int tag) {
        // Posted with runOnUiThread, so callers such as the ad callbacks can use it without being
        // on the main thread; tag 0 hides the row and any other value shows it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(tag == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 倒计时显示关闭按钮
     *
     * @param type -1 不显示同时不显示倒计时 0 显示 1显示倒计时
     */
    private void startCountDown(int type) {
        // Type -1 hides both the close button and the countdown, type 0 shows the close button at
        // once, and type 1 counts down first. With countDownSeconds at 3, the ticks at 1 s, 2 s
        // and 3 s give 2, 1 and 0, and at 0 the text hides, the close button appears and the timer
        // is cancelled.
        if (type == -1) {
            closeBtn.setVisibility(View.GONE);
            countDownText.setVisibility(View.GONE);
        } if (type == 0) {
            countDownText.setVisibility(View.GONE);
            closeBtn.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            countDownText.setVisibility(View.VISIBLE);
            closeBtn.setVisibility(View.GONE);
            countDownText.setText(String.format(StringDecoder.decode(""), countDownSeconds));

            // The first tick comes after 1000 ms, then one every 1000 ms, each running on the
            // Timer's own thread.
            countDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    countDownSeconds--;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countDownSeconds <= 0) {
                                countDownText.setVisibility(View.GONE);
                                closeBtn.setVisibility(View.VISIBLE);
                                // Cancelling stops further ticks, so the counter does not go below
                                // 0 and keep posting.
                                countDownTimer.cancel();
                            } else {
                                countDownText.setText(String.format(StringDecoder.decode(""), countDownSeconds));
                            }
                        }
                    });
                }
            }, 1000l, 1000l);
        }
    }

    /**
     * Runs only when the bean names an after-double position. The double ad's onAdShowed calls it
     * and its onAdClosed shows the result, so this ad follows the double-reward video.
     */
    private void loadAfterDoubleAd() {
        if (dialogBean == null || TextUtils.isEmpty(dialogBean.getAdPositionAfterDouble())) {
            return;
        }

        SceneAdRequest request = new SceneAdRequest(dialogBean.getAdPositionAfterDouble());
        attachAdPath(request);
        afterDoubleAdWorker = new AdWorker(this, request);
        afterDoubleAdWorker.resetLoadState();
    }

    /**
     * Runs only when the bean names a close-dialog position. Loading marks the ad ready and
     * evaluates the click rule, and closing the ad finishes the activity, so every path that shows
     * this ad ends the dialog once the ad is dismissed.
     */
    private void loadCloseAd() {
        if (dialogBean == null || dialogBean.getCloseDialogPosition() == null) {
            return;
        }
        SceneAdRequest request = new SceneAdRequest(dialogBean.getCloseDialogPosition());
        attachAdPath(request);
        closeAdWorker = new AdWorker(this, request, null, new WorkerCallback() {
            @Override
            public void onAdLoaded() {
                closeAdReady = true;
                simulateClickOpened=calculateOpenSimulateClick();
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("")
                        + s;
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
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                finish();
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onStimulateSuccess() {
            }
        });
        closeAdWorker.resetLoadState();
    }

    /**
     * 显示文字提示
     *
     * @param tip
     */
    private void updateTipText(String tip) {
        // Looks up sceneadsdk_show_tip directly; the tipsText field refers to tv_tips, which
        // onCreate fills from getTips. A null or empty tip hides the view.
        TextView tipsText = findViewById(R.id.sceneadsdk_show_tip);
        if (tip != null && !tip.isEmpty()) {
            tipsText.setText(tip);
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
        }
    }

    /**
     * 更新标题图片
     *
     * @param titleImageUrl 显示的图片的链接 空不显示
     */
    private void updateTitleImage(String titleImageUrl) {
        // A null URL hides the image, the sentinel shows the layout's default image, and any other
        // value is loaded asynchronously by ImageLoader, with the bitmap set when loading
        // completes.
        ImageView imageView = (ImageView) findViewById(R.id.sceneadsdk_title_image);
        if (titleImageUrl == null) {
            imageView.setVisibility(View.GONE);
        } else if (titleImageUrl.equals(placeholderTitle)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(titleImageUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (imageView != null) {
                        imageView.setImageBitmap(loadedImage);
                    }
                }
            });
        }
    }

    /**
     * Only tag 1 changes the layout: the background and header views are hidden and the margins of
     * the background and top spacer are zeroed, so the content moves up. Other values keep the
     * layout's own header.
     */
    private void updateHeadImage(int tag) {
        if (tag == 1) {
            View view = findViewById(R.id.bg_view);
            view.setVisibility(View.GONE);
            AdaptationImageView bgView = (AdaptationImageView) findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams mpLayoutParams = (ViewGroup.MarginLayoutParams) bgView.getLayoutParams();
            mpLayoutParams.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
            bgView.setLayoutParams(mpLayoutParams);

            View top = findViewById(R.id.sceneadsdk_headImage);
            top.setVisibility(View.GONE);

            View topSpace = (LinearLayout) findViewById(R.id.sceneadsdk_top_space);
            mpLayoutParams = (ViewGroup.MarginLayoutParams) topSpace.getLayoutParams();
            mpLayoutParams.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
            topSpace.setLayoutParams(mpLayoutParams);
        }

    }

    private void showMoreBtn() {
        ViewUtils.show(moreBtn);
    }

    /**
     * Every ad request made here carries the same adPath, so readIntentData must run before any
     * loader.
     */
    private void attachAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
    }

    /**
     * Posted by onCreate with the bean's delay and removed in onDestroy; when run it reveals
     * moreBtn.
     */
    private Runnable hideMoreBtnTask = new Runnable() {
        @Override
        public void run() {
            showMoreBtn();
        }
    };
    /**
     * 触发广告的点击规则
     * 有效点击数（T-N）大于0，且频次参数M为0或有效点击数能被M整除时，触发广告
     */
    public boolean calculateOpenSimulateClick() {
        int startNum = 0;//配置规定的参数值,默认为0
        int everyNum = 0;//频次参数M,默认为0即可
        if (dialogBean.getMoreBtnJumpType()==3&&dialogBean.getSimulateClick()!=null) {
            startNum = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();//T-N得到有效点击数
            everyNum = dialogBean.getSimulateClick().getEveryNumTimes();
            // The everyNum == 0 test comes first, so the || short-circuits and the modulo never
            // divides by zero.
            if ((startNum > 0)&&((everyNum == 0) ||(startNum % everyNum) == 0)) {//有效点击数(差值)>0并且配置差值频率为0或者该差值可以对频次参数M整除
                moreBtn.setText(StringDecoder.decode(""));
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    /**
     * 广告展示打开动画
     */
    public void openFlowAdAnimation() {
        View view = findViewById(R.id.sceneAdSd_ad_bg);
        view.setVisibility(View.VISIBLE);
        Animation showAnimation = AnimationUtils.loadAnimation(this,
                R.anim.sceneadsdk_ad_bg_anim);
        view.startAnimation(showAnimation);
    }

    /**
     * Creates the gift view only once and adds it full-size to the window's decor view; later
     * calls reuse it. The close ad is shown when the gift animation completes.
     */
    private void showGiftAnimation() {
        if (mCommonRewardGiftView == null) {
            mCommonRewardGiftView = new CommonRewardGiftView(this);
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            rootView.addView(mCommonRewardGiftView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mCommonRewardGiftView.openGiftAnimation(() -> showCloseAd());
    }

    private RelativeLayout contentLayout;
    private CommonRewardGiftView mCommonRewardGiftView;
    /**
     * Delivered on the main thread. What 11 only hides the loading dialog, and what 12 also shows
     * the doubled amount: third-party text when present, otherwise multiple times reward, so "2"
     * and 50 give 100. A non-numeric multiple makes Integer.parseInt throw NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 11:
                ((BaseActivity) context).hideDialog();
                break;
            case 12:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(multiple * dialogBean.getReward()));
                }
                break;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {
            if (dialogBean.getCloseDialogPosition() != null && closeAdReady) {
                closeAdWorker.show(GeneralWinningDialog.this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            // The launch and the report run on both close branches, whether the close ad was shown
            // or the activity is finishing.
            LaunchHelper.launchFromJson(GeneralWinningDialog.this,
                    StringDecoder.decode(""));
            reportReward(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {

            // Bottom-button behaviour depends on the bean's jump type; types outside -1 to 4 only
            // reach the click tracking and leave the dialog open.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String clickTitle = dialogBean.getMoreBtnText();
                StatisticsReporter.getInstance(this)
                        .reportEvent(dialogBean.getFromTitle(), StringDecoder.decode("")+clickTitle, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                // Jump type 1 shows the close ad when it is configured and ready, with an optional
                // toast tip, and otherwise finishes.
                if (dialogBean.getCloseDialogPosition() != null && closeAdReady && closeAdWorker != null) {
                    closeAdWorker.show(GeneralWinningDialog.this);
                    String tip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(tip)) {
                        ToastUtils.showSingleToast(GeneralWinningDialog.this, tip);
                    }
                } else {
                    finish();
                }
                reportReward(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                // Jump type 0 starts a WeChat task through WechatTaskController, reports the click
                // twice and closes.
                String clickTitle = dialogBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext())
                        .getAndExecWxTask(StringDecoder.decode(""));
                reportReward(StringDecoder.decode(""));
                StatisticsReporter.getInstance(this)
                        .reportEvent(dialogBean.getFromTitle(), StringDecoder.decode("")+clickTitle, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                // Jump type 2 only closes the dialog.
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {//多次点击后展示关闭弹窗广告
                // Requires both the click rule result and a loaded close ad; the gift animation
                // then leads into the close ad, and otherwise the dialog just closes.
                if (simulateClickOpened&&closeAdReady&&closeAdWorker!=null) {
                    showGiftAnimation();
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                // Jump type 4 reports the button text, launches a fixed JSON jump and closes.
                String clickTitle = dialogBean.getMoreBtnText();
                StatisticsReporter.getInstance(this)
                        .reportEvent(dialogBean.getFromTitle(), StringDecoder.decode("")+clickTitle, "");
                LaunchHelper.launchFromJson(GeneralWinningDialog.this,
                        StringDecoder.decode(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            // The click is reported before the readiness check, so it is counted even when no ad
            // can be shown.
            reportReward(StringDecoder.decode(""));
            StatisticsReporter.getInstance(GeneralWinningDialog.this)
                    .reportEvent(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdReady) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(GeneralWinningDialog.this);
                } else {
                    ToastUtils.showSingleToast(GeneralWinningDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(GeneralWinningDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the countdown timer is created before the bean is read, because
        // bindDialogData uses both; EventBus is registered before any early finish, and onDestroy
        // unregisters it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);

        doubleAdReady = false;
        closeAdReady = false;
        context = this;
        contentLayout=findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.DEFAULT_BOLD;
        tickerView.setTypeface(typeface);

        countDownText = findViewById(R.id.sceneAdSdk_count_down_close);

        closeBtn = findViewById(R.id.sceneAdSdk_close);
        closeBtn.setOnClickListener(this);

        countDownTimer = new Timer();

        newUserImage = findViewById(R.id.sceneAdSdk_newUser);

        doubleBtn = findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);

        numAnimText = findViewById(R.id.sceneAdSd_num_anim);

        moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);

        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);

        EventBus.getDefault().register(this);

        readIntentData();
        GeneralWinningDialogBean dialogBean = this.dialogBean;
        if (dialogBean == null) {
            finish();
            return;
        }
        // Without a reward unit, both unit labels have their placeholders replaced by
        // RewardTextUtils; with one, only the first label is set.
        if(dialogBean.getRewardUnit()==null){
            RewardTextUtils.replacePlaceholders((TextView) findViewById(R.id.general_winning_unit1));
            RewardTextUtils.replacePlaceholders((TextView) findViewById(R.id.general_winning_unit2));
        }else{
            ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
        }
        // Tips are treated as HTML, so tags in getTips render as styled text.
        if(!TextUtils.isEmpty(dialogBean.getTips())){
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }

        bindDialogData();
        loadDoubleAd();
        loadFlowAd();
        loadCloseAd();
        // A positive delay hides the bottom button and schedules its reveal; 0 or a negative value
        // leaves it as updateMoreBtn set it.
        long delayMs = this.dialogBean.getDelayDisplayMoreBtnTime();
        if (delayMs > 0) {
            ViewUtils.hide(moreBtn);
            ThreadUtils.runInUIThreadDelayed(hideMoreBtnTask, delayMs);
        }

        // 外部注入
        doubleRequest = DoubleRequestSaver.peek();
    }

    private SceneAdPath adPath;

    /**
     * Loads the double-reward ad at most once and only when the bean's isShowDoubleBtn is 1. Its
     * callbacks reveal the double button, start the after-double ad when the video shows and show
     * that ad when the video closes.
     */
    private void loadDoubleAd() {
        if (dialogBean == null || dialogBean.getIsShowDoubleBtn() != 1) {
            return;
        }
        if (doubleAdWorker != null) {
            return;
        }
        SceneAdRequest sceneAdRequest = new SceneAdRequest(dialogBean.getPosition());
        attachAdPath(sceneAdRequest);
        doubleAdWorker = new AdWorker(this, sceneAdRequest, null, new WorkerCallback() {
            @Override
            public void onAdLoaded() {
                if (dialogBean != null) {
                    doubleAdReady = true;
                    updateDoubleBtn(dialogBean.getIsShowDoubleBtn());
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("")
                        + s;
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loadAfterDoubleAd();
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdClosed() {
                //弹出关闭广告
                if (afterDoubleAdWorker != null) {
                    afterDoubleAdWorker.show(GeneralWinningDialog.this);
                }
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onRewardFinish() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                updateDoubleBtn(0);
                //显示加载框
                ((BaseActivity) context).showDialog();
                // 发起请求
                if (dialogBean.getRequestDoubleJsonString() != null) {
                    WinningDialogController.getIns(context).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                } else if (doubleRequest != null) {
                    requestDoubleReward();
                } else {
                    WinningDialogController.getIns(context).requestWheelCoinDouble(dialogBean.getCoinDetailId(),
                            dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                }
            }
        });
        doubleAdWorker.resetLoadState();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown, destroys the double and feed workers, drops the injected request,
        // removes the delayed button task and unregisters from EventBus, so no callback touches
        // views after destruction.
        super.onDestroy();
        AdCoreManager.postLoginEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        doubleRequest = null;

        ThreadUtils.removeFromUiThread(hideMoreBtnTask);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog closes only through its buttons, the close ad or
        // the events handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1 && closeAdWorker != null) {
                    closeAdWorker.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(multiple * dialogBean.getReward()));
                }
                break;
            case 2:
                finish();
                break;
        }
    }
}
