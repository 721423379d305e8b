/*
 * Requests a video reward from VideoRewardApi for an ad id, position style and coin amount, then
 * tells the attached RewardDialogView through onRewardGranted. The context and view come from
 * BasePresenter, and each response handler first checks isViewDetached, so a reply that arrives
 * after the screen is gone is dropped. Both the success and the failure response end in
 * onRewardGranted while the view is still attached. destroy, pause and resume change no presenter
 * state.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import com.alibaba.fastjson.JSONObject;

import unnamed.BasePresenter;
import unnamed.VideoRewardApi;

public class VideoRewardPresenter extends BasePresenter<RewardDialogView> {

    public VideoRewardPresenter(Context context, RewardDialogView view) {
        super(context, view);
    }

    /**
     * True when either the context or the view is null, which is taken to mean the screen is no
     * longer attached.
     */
    private boolean isViewDetached() {
        boolean result = mContext == null || mView == null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public void destroy() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void loadRewardVideo(int adId, int adPositionStyle, int rewardCoin) {
        // A detached presenter sends no request at all, so no callback can fire later.
        if (isViewDetached()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            // The response arrives asynchronously, which is why each handler re-checks attachment
            // rather than relying on the check made before the request.
            VideoRewardApi.requestReward(adId, adPositionStyle, rewardCoin, new IResponse() {
                @Override
                public void onFailure(String code, String msg) {
                    StringDecoder.decode("");
                    // The code and message are not inspected; only attachment decides whether the
                    // view is notified.
                    if (VideoRewardPresenter.this.isViewDetached()) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                    VideoRewardPresenter.this.mView.onRewardGranted();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    // The payload must be a JSONObject: any other type throws ClassCastException
                    // here, and a null payload passes the cast but fails at data.toString() inside
                    // handleSuccess.
                    handleSuccess((JSONObject) data);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                public void handleSuccess(JSONObject data) {
                    StringDecoder.decode("");
                    data.toString();
                    if (VideoRewardPresenter.this.isViewDetached()) {
                        for (int i = 0; i < 10; i++) {
                        }
                        return;
                    }
                    // The response body is not read; any successful reply counts as a granted
                    // reward.
                    VideoRewardPresenter.this.mView.onRewardGranted();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    public void pause() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void resume() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
