/*
 * Shows the panel for a reward that is not yet complete: bindData fills the play count and award
 * text, the remaining count, user coins, the title and a progress bar from an
 * AdModuleExcitationBean. Continue play closes the dialog and reports a statistics event; close
 * only closes.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {
    private TextView playTimeText = findView(R.id.play_time_tv);
    private DayRewardProgressBar rewardProgressBar = findView(R.id.reward_progress);
    private final TextView remainingTimeText = findView(R.id.remaing_time_tv);
    private final TextView totalCoinText = findView(R.id.total_coin_tv);
    private final TextView titleText = findView(R.id.title);

    private AdModuleExcitationBean rewardBean;

    public NoCompleteRewardContainer(Context context, ViewGroup parentViewGroup, RewardContainerListener listener) {
        super(context, parentViewGroup, listener);
        View continuePlayBtn = findView(R.id.continue_play_btn);
        continuePlayBtn.setOnClickListener(this);

        View closeBtn = findView(R.id.close_btn);
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        // The bean is stored before the null check, so binding null clears it and later
        // continue-play clicks send no report.
        this.rewardBean = data;
        if (data == null) {
            return;
        }
        if (playTimeText != null) {
            // The text is formatted with Locale.CHINESE and then parsed by Html.fromHtml, so
            // markup in the format string or in the module action renders as styled text.
            playTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), data.getModuleAction(),
                    data.getTotalAwardCount(), data.getTotalAward(), RewardTextUtils.resolveRewardUnit())));
        }
        if (remainingTimeText != null) {
            remainingTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), data.getUsableAwardCount())));
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.decode(""), RewardTextUtils.resolveRewardUnit(), data.getUserCoin()));
        }

        if (rewardProgressBar != null) {
            rewardProgressBar.updateProgress(data.getTotalAward(), data.getTodayAward());
        }
        // rewardBean equals data here, which is non-null after the early return, so the
        // empty-string fallback is not reached.
        titleText.setText(String.format(StringDecoder.decode(""), rewardBean == null ? "" : rewardBean.getModuleName()));
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        final int id = view.getId();
        // The report is sent whenever a bean is bound, even with no listener, unlike
        // CompleteRewardContainer, where both steps depend on the listener.
        if (id == R.id.continue_play_btn) {
            if (listener != null) {
                listener.close();
            }
            if (rewardBean != null) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), rewardBean.getModuleName());
                // Every entry value here is fixed; the reward-complete flag is not consulted.
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                StatisticsReporter.getInstance(view.getContext())
                        .reportData(StringDecoder.decode(""), map);
            }
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                listener.close();
            }
        }


        // Tracked for every click, whatever the id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
