/*
 * The view contract the video reward presenter calls once a reward has been granted.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import com.quavafen.stepaward.base.activity.BaseView;

public interface RewardDialogView extends BaseView {

    void onRewardGranted();

}
