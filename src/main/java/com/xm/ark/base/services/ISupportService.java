/*
 * Declares the support module that opens agreement, policy and withdrawal pages and shows sign-in,
 * winning, new-user, add-coin and unlock dialogs, plus reward-dialog bookkeeping and the play-end
 * dialog decision. Many dialog calls carry a SceneAdPath along with their data. EmptyService
 * implements every method as a no-op: pages and dialogs are never opened, and
 * needShowPlayEndDialog always answers false.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * Extends IModuleService, so implementations can be handled through the common module-service
 * type.
 */
@Keep
public interface ISupportService extends IModuleService {

    void launchAgreementPage(Context context);


    void launchPolicyPage(Context context);

    /**
     * 启动提现页面
     *
     * @param context
     */
    void launchWithdrawActivity(Context context);

    void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath path);

    /**
     * Overload of showSignInDialog that takes the dialog data as a String instead of a
     * SignInDialogBean.
     */
    void showSignInDialog(String jsonData, SceneAdPath path);

    void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath path);


    /**
     * 启动签到福利Activity
     *
     * @param context
     * @param intent
     */
    void openSignFuliActivity(Context context, Intent intent);


    /**
     * 展示通用中奖弹窗
     *
     * @param generalWinningDialogBean
     */
    void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath path);

    void showGeneralWinningDialog(String jsonData,  @NonNull SceneAdPath path);

    /**
     * 展示通用中奖弹窗的升级版
     *
     * @param bean
     */
    void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath path);


    /**
     * 新用户引导提现的
     *
     * @param requestData
     */
    void showZjtxNewUserDialog(String requestData);

    /**
     * 全局统一出弹窗方法
     *
     * @param context
     * @param gwType
     * @param payload
     * @param path
     */
    void LaunchGeneralDialog(Context context, int gwType, String payload, SceneAdPath path);

    /**
     * 打开加钻弹窗
     * @param context
     * @param jsonData
     */
    void openAddCoinDialog(Context context, JSONObject jsonData);

    /**
     * 打开解锁领钻弹窗
     *
     * @param context
     */
    void openJddDialog(Context context, int hang, long coin, SceneAdPath scenePath);

    /**
     * 更新最后一次自动弹出奖励弹窗的时间
     */
    void recordLastAutoShowRewardDialogTime(String aggregateId);


    /**
     * The only method in this interface with a result; every other member returns void.
     */
    boolean needShowPlayEndDialog(AdModuleExcitationBean param);

    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void launchAgreementPage(Context context) {
            // 静默算了
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void launchPolicyPage(Context context) {
            // 静默算了
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * No withdrawal page is started and the context is not read.
         */
        @Override
        public void launchWithdrawActivity(Context context) {
            // 静默算了
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Neither the bean nor the path is read, so no sign-in dialog appears regardless of its
         * contents.
         */
        @Override
        public void showSignInDialog(SignInDialogBean bean, SceneAdPath path) {
            // 静默算了
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void showSignInDialog(String jsonData, SceneAdPath path) {
            // 静默算了
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath path) {
            // 静默算了
            for (int i = 0; i < 10; i++) {}
        }


        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
            // 静默算了
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath path) {
            // 静默算了
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showGeneralWinningDialog(String bean, @NonNull SceneAdPath path) {
            // 静默算了
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Same as showGeneralWinningDialog: no upgraded dialog is shown and nothing is returned to
         * the caller.
         */
        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath path) {
            // 静默算了
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }


        /**
         * The parameter is named sceneKey here but requestData in the interface; Java binds
         * overrides by position, so the rename has no effect.
         */
        @Override
        public void showZjtxNewUserDialog(String sceneKey) {
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * type and requestData are ignored, so no dialog type is dispatched.
         */
        @Override
        public void LaunchGeneralDialog(Context context, int type, String requestData, SceneAdPath path) {
            // 静默算了
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * The parameter is named jsonData in the interface; it is not read, so no add-coin dialog
         * opens.
         */
        @Override
        public void openAddCoinDialog(Context context, JSONObject payload) {
            // 静默算了
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * hang, coin and scenePath are not read, and no unlock dialog appears.
         */
        @Override
        public void openJddDialog(Context context, int hang, long coin, SceneAdPath scenePath) {
            //静默算了
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * No timestamp is stored for aggregateId, so repeated calls leave no trace.
         */
        @Override
        public void recordLastAutoShowRewardDialogTime(String aggregateId) {
            //静默算了
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Answers false for every param, including null, so the play-end dialog is never requested
         * through this class.
         */
        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean param) {
            //静默算了
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }
}
