/*
 * Sends a step-reward request through the network layer's launch cache, with the step count, the
 * step id and the dialog identifier as three named parameters. The JSON result, or failure, is
 * left to the response handler the caller passes in.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

public class StepRewardRequest {

    public static void requestStepReward(int step, int stepId, String dialogIdentify, IResponse<JSONObject> response) {
        // The URL and all three parameter names come from decoded strings. The parameters are
        // added in this fixed order before execute hands the result to response.
        NetworkCache.getLaunchCache(NetworkParams.getUrl(StringDecoder.decode(""))).addParam(StringDecoder.decode(""), step).addParam(StringDecoder.decode(""), stepId).addParam(StringDecoder.decode(""), dialogIdentify).execute(response);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
