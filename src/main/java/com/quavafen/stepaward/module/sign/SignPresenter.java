/*
 * Drives the daily sign-in flow for a SignView through SignModel requests. requestSignIn sends the
 * sign-in. When the reply reports coin state 1, it chains requestSignAward, which shows the
 * reward, sends an analytics event through SensorsDataAPI and then requests the sign status.
 * destroy clears mContext and mView, and replies can arrive after that. For this reason, the
 * callbacks that touch the view check isDetached first. updateRedPackSwitch stands apart from that
 * chain and changes the view only on success.
 */
package com.quavafen.stepaward.module.sign;

import android.content.Context;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.DebugModeHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BasePresenter;
import unnamed.SignModel;

/**
 * 每日签到
 */
public class SignPresenter extends BasePresenter<SignView> {

    /**
     * mContext and mView, which the callbacks below read, are set through the BasePresenter
     * constructor.
     */
    public SignPresenter(Context context, SignView view) {
        super(context, view);
    }

    @Override
    public void destroy() {
        // Nulling both fields makes isDetached return true, so replies that arrive after this call
        // are dropped instead of reaching a dead view.
        mContext = null;
        mView = null;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 发送签到请求
     */
    public void requestSignIn(String signDate) {
        // signDate is not sent with this request; it is only carried forward to requestSignAward
        // for the analytics event.
        SignModel.signIn(new IResponse<SignResponseData>() {
            @Override
            public void onSuccess(SignResponseData signResponseData) {
                if (isDetached()) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Runs before the state check, so the view gets the reply even when it is null or
                // reports a failed sign-in.
                mView.showSignInfo(signResponseData);
                // Only coin state 1 counts as success. A reply with state 0 shows failure and
                // never asks for the award. A null reply short-circuits before getCoinState is
                // read.
                if (signResponseData == null || signResponseData.getCoinState() != 1) {
                    mView.showSignFailed();
                } else {
                    //签到数据正常，那么再发送自动领取的请求
                    requestSignAward(signResponseData, signDate);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (isDetached()) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                mView.showSignFailed();
                mView.showSignInfo(null);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 发送领取签到奖励请求
     */
    public void requestSignAward(final SignResponseData signResponseData, final String signDate) {
        // onSuccess reads counts from signResponseData for tracking, so it must be non-null;
        // requestSignIn only calls this after its null check.
        SignModel.receiveSignAward(new IResponse<SignDialogRewardResData>() {
            @Override
            public void onSuccess(SignDialogRewardResData data) {
                if (isDetached()) {
                    for (int i = 0; i < 10; i++) {
                    }
                    return;
                }
                // A null award reply is treated like a failure and stops before tracking and the
                // status request.
                if (data == null) {
                    mView.showSignFailed();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                mView.showSignReward(data);


                // Only on the seventh sign day, and only when step info exists, does the tracked
                // red-pack flag take isNewVer. For example, sign count 3 always tracks false, and
                // count 7 with null step info also tracks false.
                boolean isNewVer = false;

                if (data.getSignCount() == 7) {
                    if (data.getStepSignInInfo() != null) {
                        isNewVer = data.getStepSignInInfo().isNewVer();
                    } else {
                        isNewVer = false;
                    }
                }

                // The tracked sign day comes from the sign-in reply, while the coin amount comes
                // from the award reply.
                trackSignEvent(
                        signResponseData.getSignCountToday(),
                        signDate,
                        signResponseData.getSignCount(),
                        data.getSignInAwardCoin(),
                        isNewVer);

                // Runs only after a successful, non-null award reply.
                loadSignStatus();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (isDetached()) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Unlike a null success reply, a failure here also clears the sign info on the
                // view.
                mView.showSignFailed();
                mView.showSignInfo(null);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 关闭/开启  红包
     */
    public void updateRedPackSwitch(final boolean on) {
        // The model gets the negated flag, and on success the view is set to that same negated
        // value. For example, on=true sends false and calls setRedPackEnabled(false).
        SignModel.switchRedPack(!on, new IResponse<String>() {
            @Override
            public void onSuccess(String reason) {
                if (isDetached()) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                mView.setRedPackEnabled(!on);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // The view's switch state stays unchanged on failure.
            @Override
            public void onFailure(String code, String msg) {
                //ignore
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Puts the five sign values into one JSON object under decoded keys and sends it as a single
     * SensorsDataAPI track event. If a put throws JSONException, the exception is printed and the
     * event is not sent.
     */
    private void trackSignEvent(int currentSignCount, String signDate, int signDay, int coin, boolean redPackOpen) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), currentSignCount);
            jsonObject.put(StringDecoder.decode(""), signDate);
            jsonObject.put(StringDecoder.decode(""), signDay);
            jsonObject.put(StringDecoder.decode(""), coin);
            jsonObject.put(StringDecoder.decode(""), redPackOpen);

            if (DebugModeHelper.isTestMode()) {
                StringDecoder.decode("");
                jsonObject.toString();
            }

            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Neither callback uses the status result, so the view is not updated from this request.
     */
    private void loadSignStatus() {
        SignModel.requestSignStatus(new IResponse() {
            @Override
            public void onSuccess(Object result) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * True once destroy has run, or if either field was never set. Callbacks that touch mView
     * check this first.
     */
    private boolean isDetached() {
        boolean flag = mContext == null || mView == null;
        for (int i = 0; i < 10; i++) {
        }
        return flag;
    }

    @Override
    public void resume() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void pause() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
