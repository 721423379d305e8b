/*
 * Shows the second reward-complete panel: bindData writes the title, two info lines and the quit
 * banner image from an AdModuleExcitationBean and stores the bean. The close button only closes
 * the dialog. Tapping the banner image runs reportClick, which opens the recommended protocol,
 * closes the dialog and sends a statistics event that includes the banner image name.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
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

public class CompleteRewardContainer2 extends BaseRewardContainer implements View.OnClickListener {
    /**
     * Initialised after the base constructor inflates rootView, so findView already sees the
     * layout.
     */
    private final TextView titleText = findView(R.id.title);
    private final TextView myCoinText = findView(R.id.my_coin);
    private final TextView todayRewardText = findView(R.id.today_reward);
    private final ImageView recImage = findView(R.id.rec_img);

    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer2(Context context, ViewGroup parentViewGroup, RewardContainerListener listener) {
        super(context, parentViewGroup, listener);

        View closeBtn = findView(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        recImage.setOnClickListener(this);
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        if (data == null) {
            return;
        }

        this.rewardBean = data;
        titleText.setText(String.format(StringDecoder.decode(""), data.getModuleName()));
        // With no custom first line, both texts use the formatted coin and award values. Otherwise
        // the bean's custom lines are shown, the second only if non-empty, and both are then
        // cleared on the bean, so binding the same bean again falls back to the formatted texts.
        if (TextUtils.isEmpty(rewardBean.getTextLine1())) {
            myCoinText.setText(String.format(StringDecoder.decode(""), RewardTextUtils.resolveRewardUnit(), data.getUserCoin()));
            todayRewardText.setText(String.format(StringDecoder.decode(""), data.getTotalAward(), RewardTextUtils.resolveRewardUnit()));
        } else {
            myCoinText.setText(rewardBean.getTextLine1());
            // The custom first line is forced to white, overriding the layout colour; the
            // formatted branch never resets it.
            myCoinText.setTextColor(Color.WHITE);
            if (!TextUtils.isEmpty(rewardBean.getTextLine2())) {
                todayRewardText.setText(rewardBean.getTextLine2());
            }
            rewardBean.setTextLine1("");
            rewardBean.setTextLine2("");
        }

        // With an empty quit banner URL, recImage keeps whatever image it already shows.
        if (!TextUtils.isEmpty(data.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(data.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.close_btn) {
            if (this.listener != null) {
                this.listener.close();
            }
        } else if (id == R.id.rec_img) {
            reportClick(view.getContext(), StringDecoder.decode(""));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Opens the recommended module, closes the dialog and reports the click.
    private void reportClick(Context context, String buttonName) {
        // Nothing happens without a listener. Unlike CompleteRewardContainer's reportClick, this
        // one never calls onRewardFinished.
        if (listener != null) {
            // The protocol opens before close, and only when the bean has a non-empty recommend
            // protocol.
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                this.listener.openProtocol(rewardBean.getRecommendProtocol());
            }
            this.listener.close();
            if (rewardBean != null) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), rewardBean.getModuleName());
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), StringDecoder.decode(this.listener.isRewardComplete() ? "" : ""));
                map.put(StringDecoder.decode(""), buttonName);
                map.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                // Adds the quit banner image name, which the other container's report lacks.
                map.put(StringDecoder.decode(""), rewardBean.getQuitBannerImgName());
                StatisticsReporter.getInstance(context)
                        .reportData(StringDecoder.decode(""), map);
            }
        }
    }

}
