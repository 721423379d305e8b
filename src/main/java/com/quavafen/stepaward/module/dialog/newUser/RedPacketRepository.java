/*
 * Requests the new-user red packet from the server and publishes the result through a Live that
 * the repository owns. newPeopleRewardLive hands out that same Live each time, so observers
 * registered before requestReward receive the reward when onSuccess sets it.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.live.Live;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.module.main.bean.NewPeopleReward;

/**
 * 新人红包的数据：向服务器领取红包，结果放到 newPeopleRewardLive
 */
public class RedPacketRepository {

    private final Live<NewPeopleReward> rewardLive = new Live<>();

    public Live<NewPeopleReward> newPeopleRewardLive() {
        return rewardLive;
    }

    /**
     * 领取新人红包
     *
     * @param type         红包类型
     * @param channelCodes 渠道码
     * @param complete     是否已完成引导的选择：1 是，0 否
     */
    public void requestReward(int type, String channelCodes, int complete) {
        // Builds a launch-cache request, adds type, channelCodes and complete as three parameters
        // in that order, and executes it with a NewPeopleReward callback.
        NetworkCache.getLaunchCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), type)
                .addParam(StringDecoder.decode(""), channelCodes)
                .addParam(StringDecoder.decode(""), complete)
                .execute(new IResponse<NewPeopleReward>() {
                    @Override
                    public void onSuccess(NewPeopleReward reward) {
                        rewardLive.setValue(reward);
                    }

                    // Failures are ignored, so the Live keeps its previous value and observers are
                    // not notified.
                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }
}
