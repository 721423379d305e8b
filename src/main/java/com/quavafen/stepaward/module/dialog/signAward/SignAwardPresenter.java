/*
 * Links the sign-award screen to its network controller. The constructor builds its own
 * SignAwardNetController from the context. Each load method starts one request, and its success
 * handler turns the response into a SignAwardView callback. That callback runs only when the
 * response is non-null and mView is set, so results that arrive without a view are dropped.
 * Failures are printed or ignored and are never reported to the view.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.BasePresenter;
import unnamed.Presenter;

public class SignAwardPresenter extends BasePresenter<SignAwardView> implements Presenter {

    private static final String TAG = StringDecoder.decode("");

    private final SignAwardNetController netController;

    public SignAwardPresenter(Context context, SignAwardView view) {
        super(context, view);
        netController = new SignAwardNetController(context);
    }

    /**
     * Only whether data is present matters; its contents are never read before the view is told
     * the double award is ready.
     */
    private void handleDoubleAwardInfo(JSONObject data) {
        if (data != null) {
            if (mView != null) {
                mView.onDoubleAwardReady();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void destroy() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void loadDoubleAwardInfo() {
        if (netController == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Passes the success handler as a method reference, so the JSON from the controller goes
        // straight to handleDoubleAwardInfo.
        netController.requestDoubleAwardInfo(
                this::handleDoubleAwardInfo,
                error -> {
                    // The failure is printed, and the view is not told, so the screen never gets a
                    // ready signal.
                    error.printStackTrace();
                    error.getMessage();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void showSignAd(boolean isReward, JSONObject jsonObject) {
        if (jsonObject != null) {
            if (mView != null) {
                // The org.json object is serialised to a string and parsed again with fastjson,
                // because the view takes a typed SignInShowAdBean.
                SignInShowAdBean mData = JSON.parseObject(jsonObject.toString(), SignInShowAdBean.class);
                mView.onSignAdReady(mData, isReward);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void loadSignAd(boolean isReward) {
        if (netController == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // This constant 3 becomes the promotionId, which the controller appends to the request
        // URL.
        int doubleCount = 3;
        // The lambda captures isReward, so the response is passed to the view together with the
        // flag from this call. The view names that flag isResultDialog.
        netController.requestSignAd(doubleCount, jsonObject -> showSignAd(isReward, jsonObject),
                error -> {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void pause() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void resume() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
