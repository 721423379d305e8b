/*
 * Callbacks that SignPresenter drives during sign-in: sign info (null after a failure), the failed
 * state, the red-pack switch and the automatically claimed reward.
 */
package com.quavafen.stepaward.module.sign;

import com.quavafen.stepaward.base.activity.BaseView;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

public interface SignView extends BaseView {

    /**
     * 当前签到信息
     */
    void showSignInfo(SignResponseData info);

    /**
     * 当前签到失败
     */
    void showSignFailed();

    /**
     * 关闭/开启红包开关
     */
    void setRedPackEnabled(boolean redPackEnable);

    /**
     * 显示自动领取签到的奖励
     */
    void showSignReward(SignDialogRewardResData data);
}
