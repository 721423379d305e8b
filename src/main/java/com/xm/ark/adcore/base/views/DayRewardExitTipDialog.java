/*
 * Exit-retention dialog that picks one of three reward containers from the module excitation data,
 * binds the data and shows the container's root view. It then acts as that container's listener:
 * it closes itself, opens protocol pages and finishes the activity. rewardComplete is set on every
 * show and is exposed through isRewardComplete.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.xm.ark.adcore.base.views.reward_dialog.BaseRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardContainerListener;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 退出挽留提示：今日奖励未领完时显示进度与剩余次数，领完时显示已得奖励与推荐模块（有退出横幅时显示横幅）
 */
public class DayRewardExitTipDialog extends Dialog implements RewardContainerListener {

    private final Activity activity;
    private boolean rewardComplete;

    public DayRewardExitTipDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void show(AdModuleExcitationBean data) {
        // A usable count of zero or less means today's rewards are used up. For example, 0 gives
        // the complete branch and 2 gives the incomplete container. The flag is set before the
        // container is built, so the listener already reports the new value.
        rewardComplete = data.getUsableAwardCount() <= 0;
        BaseRewardContainer container;
        if (!rewardComplete) {
            container = new NoCompleteRewardContainer(activity, null, this);
        } else if (TextUtils.isEmpty(data.getQuitBannerImgUrl())) {
            container = new CompleteRewardContainer(activity, null, this);
        } else {
            container = new CompleteRewardContainer2(activity, null, this);
        }
        container.bindData(data);
        // Each show builds a fresh container and replaces the dialog content.
        setContentView(container.getRootView());
        show();
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public boolean isRewardComplete() {
        return rewardComplete;
    }

    /** 去了推荐模块：离开当前页面 */
    @Override
    public void onRewardFinished() {
        activity.finish();
    }

    @Override
    public void openProtocol(String url) {
        AdCoreManager.launchPage(activity, url);
    }
}
