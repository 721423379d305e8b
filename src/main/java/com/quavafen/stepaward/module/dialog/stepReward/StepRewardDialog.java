/*
 * Offers a choice between watching a rewarded ad and giving up. Back presses and touches outside
 * the dialog cannot close it. Tapping to watch creates a new ad worker, loads it, and shows it as
 * soon as it has loaded. When the reward finishes, the dialog asks StepRewardPresenter for the
 * step reward using the values given to the constructor, then calls the listener's onVideoFinish.
 * A failed load, a failed show, a closed ad or a give-up tap each dismiss the dialog, and every
 * dismiss calls the listener's onDismiss.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdWorkerFactory;
import unnamed.EventReporter;

/**
 * 步数奖励弹窗类，包含弹窗UI的显示，弹窗奖励数据的请求和激励广告的操作，回调等
 */

public class StepRewardDialog extends Dialog {

    /**
     * The host activity is used to create the presenter and the ad worker and to show the ad.
     */
    private Activity activity;

    private int stepCount;

    private String sourceId;

    /**
     * Holds the constructor's stepId argument, which is sent as the second value of the reward
     * request.
     */
    private int awardType;

    private StepRewardPresenter presenter;

    /**
     * Holds the current ad worker. It is replaced on every watch tap, and the previous one is
     * destroyed first.
     */
    private AdWorkerExt adWorker;

    /**
     * Optional; while it is null, the dismiss and video-finish events are simply not passed on.
     */
    private Listener2 listener;

    /**
     * Lets the host react to the dialog: onDismiss runs after each dismiss, and onVideoFinish runs
     * after the reward request has been started.
     */
    public interface Listener2 {
        void onDismiss();

        void onVideoFinish();
    }

    /**
     * step is kept as stepCount, stepId as awardType and dialogIdentify as sourceId, and all three
     * are sent unchanged in the reward request.
     */
    public StepRewardDialog(Activity activity, int step, int stepId, String dialogIdentify) {
        super(activity, R.style.common_dialog_with_dim);
        //requestWindowFeature方法必须完全在定义布局的setContentView(View)之前调用。
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //这个变量允许或禁止用back键取消这个对话框
        setCancelable(false);
        //这个方法用于控制当用户在模态对话框之外点击时是否取消当前模态对话框。"this" is a Dialog.
        setCanceledOnTouchOutside(false);
        this.activity = activity;
        stepCount = step;
        sourceId = dialogIdentify;
        awardType = stepId;
        // The view is inflated with a null parent, and its two buttons are wired before
        // setContentView attaches it.
        View view = LayoutInflater.from(activity).inflate(R.layout.step_reward_dialog_layout, null, false);
        View watchVideoBtn = view.findViewById(R.id.watch_video_btn);
        watchVideoBtn.setOnClickListener(v -> onWatchVideoClick(v));

        View giveUpBtn = view.findViewById(R.id.give_up_btn);
        giveUpBtn.setOnClickListener(v -> onGiveUpClick(v));
        setContentView(view);

        // The presenter is created last and is used only once an ad reports that its reward has
        // finished.
        presenter = new StepRewardPresenter(this.activity);
    }

    @SensorsDataInstrumented
    private void onGiveUpClick(View view) {
        // Giving up only dismisses the dialog, so the host hears onDismiss and no reward is
        // requested.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @SensorsDataInstrumented
    private void onWatchVideoClick(View view) {
        // The ad load starts before the event is reported, so the event is recorded even if the ad
        // later fails.
        showRewardAd();
        EventReporter.reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        // 获取奖励的点击事件采集
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        for (int i = 0; i < 10; i++) {}
    }

    private void showRewardAd() {
        // Destroys any earlier worker so a second tap does not leave an older ad loaded with a
        // live listener.
        if (adWorker != null) {
            adWorker.destroy();
        }
        (adWorker = AdWorkerFactory.createAdWorker(activity, StringDecoder.decode("")))
                .setAdListener(new SimpleAdListenerExt() {
                    @Override
                    public void onAdFailed(String s) {
                        // A failed load closes the dialog with no reward and no onVideoFinish; the
                        // host only gets onDismiss.
                        StepRewardDialog.this.dismiss();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        // The ad is shown as soon as it loads. Because this reads the adWorker
                        // field, a newer worker created by another tap would be the one shown.
                        adWorker.show(activity);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Closing the ad dismisses the dialog whether or not the reward finished,
                        // so the host always gets onDismiss here.
                        StepRewardDialog.this.dismiss();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onRewardFinish() {
                        super.onRewardFinish();
                        // The reward request is sent before the listener is told, so onVideoFinish
                        // runs after the request has been started, not after it completes.
                        grantStepReward();
                        if (listener != null) {
                            listener.onVideoFinish();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoFinish() {
                        super.onVideoFinish();
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onAdShowFailed() {
                        // A failed show is handled like a failed load: the dialog closes with no
                        // reward.
                        StepRewardDialog.this.dismiss();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
        // Loading starts only after the listener is attached, so no load result can be missed.
        adWorker.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void grantStepReward() {
        if (presenter != null) {
            // Sends the three constructor values in their fixed order: stepCount, awardType, then
            // sourceId.
            presenter.requestStepReward(stepCount, awardType, sourceId);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void dismiss() {
        // The dialog is closed before the host is told, so the host sees it already dismissed in
        // onDismiss.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setListener(Listener2 listener) {
        // Replaces any earlier listener; only the latest one gets events.
        this.listener = listener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
