/*
 * Sends a step reward request through StepRewardRequest with the step count, step id and dialog
 * identifier. A successful response does nothing here, while a failure shows the server message as
 * an immediate toast on the held activity.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

/**
 * 步数奖励弹窗：看完视频后向服务器领取步数奖励
 */
public class StepRewardPresenter {

    private final Activity activity;

    public StepRewardPresenter(Activity activity) {
        this.activity = activity;
    }

    public void requestStepReward(int step, int stepId, String dialogIdentify) {
        StepRewardRequest.requestStepReward(step, stepId, dialogIdentify, new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils2.showToastNow(activity, msg);
            }
        });
    }
}
