/*
 * Turns a sign-in award reply into a JSON string for a sign-in dialog. It fills a SignInDialogBean
 * from the reply and serializes it with fastjson. The serialized bean is nested in an inner
 * object, and that object is wrapped in an outer object with a numeric field of 2 and a decoded
 * string field. A JSONException from any put is printed and the method returns null, so callers
 * must handle a null result.
 */
package com.quavafen.stepaward.module.sign;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.StepSignInResData;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class SignRewardJsonBuilder {

    protected static String buildRewardJson(SignDialogRewardResData data, String title) {
        try {

            // data must not be null: this first read would throw NullPointerException, which the
            // JSONException handler does not catch.
            int signCount = data.getSignCount();

            SignInDialogBean signInDialogBean = new SignInDialogBean();
            signInDialogBean.setShowDouble(data.isDoubleQualification());
            signInDialogBean.setSignDay(signCount);
            signInDialogBean.setFromTitle(title + StringDecoder.decode(""));

            signInDialogBean.setRewardUnit(StringDecoder.decode(""));
            signInDialogBean.setWindowName(StringDecoder.decode(""));
            signInDialogBean.setReward(data.getSignInAwardCoin());
            String coinFromKey =  data.isDoubleQualification() ? "" : "";
            signInDialogBean.setCoinFrom(StringDecoder.decode(coinFromKey));


            // Red-pack fields are set only for new-version step info. Every such reply gets the
            // award amount as the rmb text. Day 7 also replaces the coin reward and unit with the
            // award amount and uses the open red-pack URL. Any other day uses the close URL.
            StepSignInResData stepSignInInfo = data.getStepSignInInfo();
            if (stepSignInInfo != null && stepSignInInfo.isNewVer()) {
                signInDialogBean.setRmb(String.valueOf(stepSignInInfo.getAwardAmount()));

                if (signCount == 7) {
                    signInDialogBean.setReward(stepSignInInfo.getAwardAmount());
                    signInDialogBean.setRedPackUrl(stepSignInInfo.getOpenRedPackUrl());
                    signInDialogBean.setRewardUnit(StringDecoder.decode(""));
                } else {
                    signInDialogBean.setRedPackUrl(stepSignInInfo.getCloseRedPackUrl());
                }
            }

            JSONObject data0 = new JSONObject();
            data0.put(StringDecoder.decode(""), JSON.toJSON(signInDialogBean).toString());

            JSONObject dataJson = new JSONObject();
            dataJson.put(StringDecoder.decode(""), data0);
            dataJson.put(StringDecoder.decode(""), 2);
            dataJson.put(StringDecoder.decode(""), StringDecoder.decode(""));

            String result = dataJson.toString();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;

        } catch (JSONException e) {
            e.printStackTrace();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
    }
}
