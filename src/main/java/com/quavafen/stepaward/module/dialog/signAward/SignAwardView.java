/*
 * Defines the callbacks SignAwardPresenter uses to pass results back: the parsed sign-ad bean with
 * its flag, and the double-award ready signal.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import com.quavafen.stepaward.base.activity.BaseView;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * 签到领奖界面接口类
 */

public interface SignAwardView extends BaseView {
    void onSignAdReady(SignInShowAdBean mData, boolean isResultDialog);

    void onDoubleAwardReady();
}
