/*
 * A singleton that decides whether the app must show a stop page or an account-cancel hint.
 * Persisted flags are loaded once, in the constructor. requestActivation answers from those flags
 * straight away, or it queues the callback in pendingCallbacks until onActivateResponse calls
 * dispatchResult. Callbacks from users who may cancel are also kept in cancelCallbacks, and
 * onComplete answers them: it either hands the attached activity to AttributionState or calls
 * onUnavailable. hintShown is set whenever either page starts, and AppStopOperationActivity clears
 * it.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;

import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.AttributionState;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设备激活管理器
 */
public class DeviceActivateManager {

    private static final String LOG_TAG = StringDecoder.decode("");
    private static DeviceActivateManager instance;

    private DeviceActivateBean activateBean;
    private Activity activity;
    private PrivacyCallback privacyCallback;
    /**
     * Holds callers still waiting for the activation response. cancelCallbacks holds callers
     * waiting for onComplete. Both lists are synchronized wrappers.
     */
    private List<OperationCallback> pendingCallbacks;
    private List<OperationCallback> cancelCallbacks;

    private boolean activated = false;
    private boolean hintShown = false;
    private boolean cancelAccountFlag;
    private boolean canCancel;

    /**
     * All three flags default to false when nothing is stored, so a restarted process keeps the
     * last saved answer.
     */
    private DeviceActivateManager() {
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        activated = sp.getBoolean(StringDecoder.decode(""), false);
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreManager.getAppContext(),StringDecoder.decode(""));
        cancelAccountFlag = sharePrefenceUtils.getBoolean(StringDecoder.decode(""),false);
        canCancel = sharePrefenceUtils.getBoolean(StringDecoder.decode(""),false);
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        cancelCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    //绑定界面
    public void attach(Activity activity, PrivacyCallback privacyCallback) {
        // An activity is kept only for a user who is not activated and may cancel. Otherwise
        // onComplete finds no activity and notifies cancelCallbacks instead.
        if(activated){
            return;
        }
        if(!canCancel){
            return;
        }
        this.activity = activity;
        this.privacyCallback = privacyCallback;
    }

    // 请求设备激活判定结果
    public void requestActivation(OperationCallback callback) {
        // The checks run in a fixed order: activated, then cancelAccountFlag, then the cache of
        // the other DeviceActivateManager, then readiness. For example, with activated false,
        // cancelAccountFlag true and canCancel false, the hint is shown and onResult(true) is
        // called, but the callback is not kept for onComplete.
        String msg = StringDecoder.decode("") + activated;
        if (activated) {
            showAppStopPage();
            callback.onResult(true);
        } else if(cancelAccountFlag){
            if(canCancel){
                cancelCallbacks.add(callback);
            }
            showLogoutHint();
            callback.onResult(true);
        }else if(com.xm.ark.deviceActivate.DeviceActivateManager.getInstance().isActivatedCached()){
            StringDecoder.decode("");
            callback.onResult(false);
        }else {
            // If a response has already arrived or attribution is ready, the answer is false
            // straight away. Only otherwise is the callback queued for onActivateResponse.
            if(activateBean!=null || AttributionState.getInstance().isReady()) {
                StringDecoder.decode("");
                callback.onResult(false);
            }else {
                pendingCallbacks.add(callback);
                StringDecoder.decode("");
            }
        }
    }

    //缓存激活状态
    private void saveActivated(boolean activated) {
        // activateBean must be non-null here because its notice title and content are stored.
        // onActivateResponse assigns it first.
        this.activated = activated;
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        sp.putBoolean(StringDecoder.decode(""), activated);
        sp.putString(StringDecoder.decode(""),activateBean.noticeTitle);
        sp.putString(StringDecoder.decode(""),activateBean.noticeContent);
    }

    //申请注销用户标志位缓存
    public void saveCancelState(boolean cancelAccount, boolean canCancel, long applyCancelTime){
        this.cancelAccountFlag = cancelAccount;
        this.canCancel = canCancel;
        // The in-memory flags change immediately. Persisting them, along with the apply time, is
        // left to AdController.
        AdController.getInstance(AdCoreManager.getAppContext()).saveCancelState(cancelAccount,canCancel,applyCancelTime);

    }

    public void onComplete(boolean isSuccess){
        // The cancel list and the attachment are cleared in every case, so a repeated call does
        // nothing until attach runs again.
        if(isSuccess){
            if(activity!=null){
                AttributionState.getInstance().attach(activity,privacyCallback);
            }else {
                for (OperationCallback callback : cancelCallbacks) {
                    callback.onUnavailable();
                }
            }
        }
        cancelCallbacks.clear();
        activity = null;
        privacyCallback = null;
    }

    //设置弹窗标志位
    public void setHintShown(boolean hintShown) {
        this.hintShown = hintShown;
    }
    public boolean isHintShown() {
        return hintShown;
    }

    //激活接口回调
    public void onActivateResponse(DeviceActivateBean bean) {
        StringDecoder.decode("");
        // Only code 200 updates state. A null bean or any other code releases every waiting
        // callback with false and changes nothing else.
        if (bean != null && bean.code == 200) {
            activateBean = bean;
            saveActivated(bean.isShowNotice);
            applyCancelState(bean);
            // Pages start only while someone is waiting. For example, with isShowNotice false,
            // isCancelAccount true and isCanCancel true, canCancel has just been saved as true, so
            // the waiting callbacks are copied to cancelCallbacks, the hint is shown, and each
            // gets onResult(true).
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                if(bean.isShowNotice){
                    showAppStopPage();
                }else if(bean.isCancelAccount){
                    if(canCancel){
                        for (OperationCallback pendingCallback : pendingCallbacks) {
                            cancelCallbacks.add(pendingCallback);
                        }
                    }
                    showLogoutHint();
                }
                dispatchResult(bean.isShowNotice || bean.isCancelAccount);
            }
        } else {
            dispatchResult(false);
            String msg = StringDecoder.decode("") + (bean != null ? String.valueOf(bean.code) : "");
        }
    }

    //同步激活回调
    private void dispatchResult(boolean isShowNotice) {
        // Each waiting callback is answered once, and then the queue is emptied.
        for (OperationCallback pendingCallback : pendingCallbacks) {
            pendingCallback.onResult(isShowNotice);
        }
        pendingCallbacks.clear();
    }

    //应用停运页弹窗控制
    private void showAppStopPage() {
        StringDecoder.decode("");
        // The flag is set before the page is started, and that start runs later on the UI thread.
        setHintShown(true);
        AppStopOperationActivity.startAppStop(AdCoreManager.getAppContext());
    }

    //注销用户弹窗控制
    private void showLogoutHint() {
        StringDecoder.decode("");
        setHintShown(true);
        LogoutHintActivity.startLogoutHint(AdCoreManager.getAppContext());
    }

    //处理申请注销标志位
    private void applyCancelState(DeviceActivateBean activateBean) {
        // A null applyCancelTime is saved as 0.
        saveCancelState(activateBean.isCancelAccount,activateBean.isCanCancel,activateBean.applyCancelTime!=null ? activateBean.applyCancelTime : 0);
    }
}
