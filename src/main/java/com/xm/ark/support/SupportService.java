/*
 * Turns each support-module service call into an Activity launch or a call handed on to another
 * component. Most methods build an explicit Intent for a dialog or page. They attach the payload
 * and usually a SceneAdPath as extras, add FLAG_ACTIVITY_NEW_TASK, and start it. Some launch from
 * the caller's Context through AppUtils.startActivitySafely, and others launch directly from
 * AdCoreManager's application Context. The String overloads parse a JSON payload first and pick
 * the target dialog from its fields, while reward-timing questions are passed to
 * ExtraRewardController.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {

    @Override
    public void openSignFuliActivity(Context context, Intent customIntent) {
        // customIntent may be null; startActivityCommon then creates a new Intent, otherwise the
        // caller's Intent keeps its extras and gets its target class and flags replaced.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, customIntent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void LaunchGeneralDialog(Context context, int type, String content, SceneAdPath mSceneAdPath) {
        Intent intent = new Intent();
        // Only type 2 selects GeneralWinningDialog2; every other value, including 0 or a negative
        // number, opens GeneralWinningDialog.
        if (type == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            intent.setClass(context, GeneralWinningDialog.class);

        }
        // content is passed on as an already-extracted string, unlike
        // showGeneralWinningDialog(String, ...), which parses JSON first.
        intent.putExtra(StringDecoder.decode(""), content);
        intent.putExtra(StringDecoder.decode(""), mSceneAdPath);
        // context may be a non-Activity Context, and Android needs FLAG_ACTIVITY_NEW_TASK to start
        // an Activity from one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Launches with the caller's Context through AppUtils, whereas most show methods call
        // startActivity on the application Context directly.
        AppUtils.startActivitySafely(context, intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Shared launcher for pages that need no payload of their own; setFlags replaces any flags
     * already set on customIntent rather than adding to them.
     */
    private void startActivityCommon(Context activity, Class<?> cls, Intent customIntent) {
        Intent intent = customIntent == null ? new Intent() : customIntent;

        intent.setClass(activity, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppUtils.startActivitySafely(activity, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showGeneralWinningDialog(String contentData, @NonNull SceneAdPath sceneAdPath) {
        try {
            // contentData must be a JSON object string; malformed input is caught below, printed,
            // and no dialog is shown.
            JSONObject rootObject = new JSONObject(contentData);
            // optString yields an empty string when the field is absent, so a valid but incomplete
            // object still opens the dialog with empty content.
            String mContentString = rootObject.optString(StringDecoder.decode(""));

            // The application Context lets callers open the dialog without passing a Context, and
            // launching from it needs FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(AdCoreManager.getAppContext(), GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), mContentString);
            intent.putExtra(StringDecoder.decode(""), sceneAdPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Unlike the AppUtils path, any exception thrown by startActivity here is not caught
            // by this method.
            AdCoreManager.getAppContext().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {
        Intent intent = new Intent(AdCoreManager.getAppContext(), GeneralWinningDialog.class);
        // The whole bean goes in as an extra, so its type must be Serializable or Parcelable for
        // this putExtra overload to compile.
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);

        AdCoreManager.getAppContext().startActivity(intent);

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void launchWithdrawActivity(Context sContext) {
        // The withdraw page takes no extras, so null makes startActivityCommon create a fresh
        // Intent.
        startActivityCommon(sContext, WithdrawActivity.class, null);
        for (int i1 = 0; i1 < 10; i1++) {
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {

        // Same steps as the bean overload of showGeneralWinningDialog, but the target is
        // GeneralWinningDialog2.
        Intent intent = new Intent(AdCoreManager.getAppContext(), GeneralWinningDialog2.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        AdCoreManager.getAppContext().startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath sceneAdPath) {
        // The bean overload always opens SignInDialog; only the String overload further down can
        // choose ZjtxSignInDialog.
        Intent intent = new Intent(AdCoreManager.getAppContext(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), signInDialogBean);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreManager.getAppContext().startActivity(intent);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void showZjtxNewUserDialog(String str) {

        Intent intent = new Intent();
        // Only the raw string is attached here; this dialog gets no SceneAdPath.
        intent.setClass(AdCoreManager.getAppContext(), ZjtxNewUserDialog.class);
        intent.putExtra(StringDecoder.decode(""), str);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppUtils.startActivitySafely(AdCoreManager.getAppContext(), intent);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject jsonObject) {
        AddCoinDialog.open(context, jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void openJddDialog(Context context, int coinReward, long clickedTime, SceneAdPath sceneAdPath) {
        JddFirstDialog.open(context, coinReward, clickedTime, sceneAdPath);
        for (int i11 = 0; i11 < 10; i11++) {
        }
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean excitationBean) {
        // Asks the controller returned by getIns for the application Context, so the result does
        // not depend on the caller's Context.
        boolean playEndDialog = ExtraRewardController.getIns(AdCoreManager.getAppContext()).needShowPlayEndDialog(excitationBean);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return playEndDialog;
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String posId) {
        // Uses the controller obtained the same way as in needShowPlayEndDialog, keyed by posId.
        ExtraRewardController.getIns(AdCoreManager.getAppContext()).recordLastAutoShowRewardDialogTime(posId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath sceneAdPath) {
        // Same launch pattern as the bean sign-in dialog, with QzxSignInDialog as the target.
        Intent intent = new Intent(AdCoreManager.getAppContext(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), qzxSignInDialogBean);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreManager.getAppContext().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showSignInDialog(String contentData, SceneAdPath sceneAdPath) {
        try {
            JSONObject rootObject = new JSONObject(contentData);
            String mContentString = rootObject.optString(StringDecoder.decode(""));
            // optInt returns 0 when the field is missing or not numeric, so only an exact 1 picks
            // ZjtxSignInDialog: a value of 1 opens ZjtxSignInDialog, while 0, 2 or no value opens
            // SignInDialog.
            int isDouble = rootObject.optInt(StringDecoder.decode(""));
            Intent intent;
            if (isDouble == 1) {
                intent = new Intent(AdCoreManager.getAppContext(), ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), mContentString);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), sceneAdPath);
                AdCoreManager.getAppContext().startActivity(intent);
            } else {
                intent = new Intent(AdCoreManager.getAppContext(), SignInDialog.class);
                // Both branches attach the same content string and SceneAdPath; only the target
                // class differs.
                intent.putExtra(StringDecoder.decode(""), mContentString);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), sceneAdPath);
                AdCoreManager.getAppContext().startActivity(intent);
            }
        } catch (JSONException e) {
            // Malformed JSON is printed here and neither dialog opens.
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
