/*
 * Shows the reward-complete panel: bindData fills the award total, user coin total, title and
 * banner from an AdModuleExcitationBean and keeps the bean for the click handlers. The continue
 * and close buttons close the dialog through the listener, and continue also sends a statistics
 * event. The earn-more button and the banner go through reportClick, which opens the recommended
 * module protocol, closes the dialog, signals reward finished and reports. Clicks reach the
 * listener only when it is non-null.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {
    /**
     * Field initialisers run after the base constructor has inflated rootView, so these lookups
     * find the inflated views.
     */
    private final TextView totalAwardCoinText = findView(R.id.total_award_coin_tv);
    private final TextView totalCoinText = findView(R.id.total_coin_tv);
    private final ImageView bannerImage = findView(R.id.banner);
    private final TextView titleText;

    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer(Context context, ViewGroup parentViewGroup, RewardContainerListener listener) {
        super(context, parentViewGroup, listener);

        bannerImage.setOnClickListener(this);

        View continueBtn = findView(R.id.continue_btn);
        continueBtn.setOnClickListener(this);

        View earnMoreBtn = findView(R.id.earn_more_btn);
        earnMoreBtn.setOnClickListener(this);

        View closeBtn = findView(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        // Unlike the other views, the title is looked up in the constructor; bindData uses it
        // without a null check, so the layout must contain R.id.title.
        titleText = findView(R.id.title);
    }


    @Override
    public void bindData(AdModuleExcitationBean data) {
        // A null bean returns early, leaving the previously bound bean and the view text
        // unchanged.
        if (data == null) {
            return;
        }

        this.rewardBean = data;

        if (totalAwardCoinText != null) {
            totalAwardCoinText.setText(String.format(StringDecoder.decode(""), data.getTotalAward(), RewardTextUtils.resolveRewardUnit()));
        }
        if (bannerImage != null) {
            ImageLoader.getInstance().displayImage(data.getRecommendModuleBanner(), bannerImage, ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.decode(""), RewardTextUtils.resolveRewardUnit(), data.getUserCoin()));
        }
        titleText.setText(String.format(StringDecoder.decode(""), rewardBean == null ? "" : rewardBean.getModuleName()));

    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        final int id = view.getId();
        // Continue closes the dialog first and then reports; both steps are skipped when there is
        // no listener, and the report also needs a bound bean.
        if (id == R.id.continue_btn) {
            if (this.listener != null) {
                this.listener.close();

                if (rewardBean != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put(StringDecoder.decode(""), rewardBean.getModuleName());
                    map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The listener's reward-complete flag picks which of two fixed values goes
                    // into this entry.
                    map.put(StringDecoder.decode(""), StringDecoder.decode(this.listener.isRewardComplete() ? "" : ""));
                    map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    StatisticsReporter.getInstance(view.getContext())
                            .reportData(StringDecoder.decode(""), map);
                }
            }
        } else if (id == R.id.earn_more_btn) {
            reportClick(view.getContext(), StringDecoder.decode(""));
        } else if (id == R.id.banner) {
            reportClick(view.getContext(), StringDecoder.decode(""));
        } else if (id == R.id.close_btn) {
            if (this.listener != null) {
                this.listener.close();
            }
        }
        // Runs for every click, whichever branch was taken, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Opens the recommended module, closes the dialog and reports the click.
    private void reportClick(Context context, String buttonName) {
        // With no listener nothing happens, not even the report.
        if (listener != null) {
            // The protocol is opened before close, and only when the bean carries a non-empty
            // recommend protocol; otherwise the dialog just closes.
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                this.listener.openProtocol(rewardBean.getRecommendProtocol());
            }
            this.listener.close();
            // onRewardFinished is called here but not from the continue or close branches.
            this.listener.onRewardFinished();
            if (rewardBean != null) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), rewardBean.getModuleName());
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), StringDecoder.decode(this.listener.isRewardComplete() ? "" : ""));
                // buttonName tells the earn-more and banner clicks apart within the same event.
                map.put(StringDecoder.decode(""), buttonName);
                map.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                StatisticsReporter.getInstance(context)
                        .reportData(StringDecoder.decode(""), map);
            }
        }
    }
}
