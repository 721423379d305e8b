/*
 * Singleton that holds the device-attribution flow state and gates device activation on privacy
 * consent. startActivation marks the flow as started and, once consent is known, calls
 * DeviceActivateManager.onReadyChanged(true). attach shows the privacy dialog when consent is
 * missing. Its accept path persists consent and signals readiness if activation has already
 * started, so the two calls may come in either order. checkNature and updateState track whether a
 * nature judgment is still pending; the remaining getters read scene parameters or the activation
 * manager.
 */
package com.xm.ark.deviceActivate;

import android.app.Activity;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.obraren.step_obraren.StringDecoder;

/**
 * 设备归因的流程状态：隐私协议是否已同意、激活是否已启动、是否仍在等待自然量判定
 */
public class AttributionState {
    /**
     * volatile so that the double-checked lazy init in getInstance publishes a fully built
     * instance.
     */
    private static volatile AttributionState instance;

    private final SharePrefenceUtils prefs;
    /**
     * 已同意隐私协议（持久化）
     */
    private boolean agreed;
    /**
     * 已启动设备激活
     */
    private boolean started;
    /**
     * 拒绝了隐私协议：不取设备标识、不激活
     */
    private boolean disabled;
    /**
     * Set by checkNature when no usable prejudge result exists, and overwritten by updateState.
     */
    private boolean waitingForNature;
    private boolean attributed;
    /**
     * Host for the dialog in attach; set by bindActivity or by a non-null argument to attach, and
     * held as a strong reference.
     */
    private Activity activity;

    /**
     * Reads the persisted consent once, here. Consent is written back only in the accept path of
     * attach, not when startActivation sets agreed.
     */
    private AttributionState() {
        prefs = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        agreed = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public static AttributionState getInstance() {
        if (instance == null) {
            synchronized (AttributionState.class) {
                if (instance == null) {
                    instance = new AttributionState();
                }
            }
        }
        return instance;
    }

    /**
     * 启动设备激活；需要隐私协议且尚未同意时，等 {@link #attach} 弹窗同意后再激活
     */
    public void startActivation(boolean isIgnoreLogout, boolean isEnablePrivacy) {
        // Set even while consent is missing, so the accept path in attach can still trigger
        // activation later.
        started = true;
        // With privacy disabled, consent is treated as given for this process only; it is not
        // persisted.
        if (!isEnablePrivacy) {
            agreed = true;
        }
        if (agreed) {
            DeviceActivateManager.getInstance().onReadyChanged(true);
        }
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 未同意隐私协议时在界面上弹出隐私协议
     */
    public void attach(Activity activity, PrivacyCallback callback) {
        if (activity != null) {
            this.activity = activity;
        }
        // Returns without showing the dialog when consent already exists or no Activity was ever
        // supplied; for example, attach(null, cb) before bindActivity does nothing.
        if (agreed || this.activity == null) {
            return;
        }
        // The first lambda records consent, the second records refusal.
        new PrivacyAgreementDialog(this.activity).showWithCallbacks(() -> {
            agreed = true;
            disabled = false;
            prefs.putBoolean(StringDecoder.decode(""), true);
            SceneAdParams params = AdCoreManager.getSceneParams();
            if (params != null && params.getPrivacyPolicyListener() != null) {
                params.getPrivacyPolicyListener().onComplete();
            }
            // Signals readiness only if startActivation already ran. Otherwise startActivation
            // will do it, since agreed is now true.
            if (started) {
                DeviceActivateManager.getInstance().onReadyChanged(true);
            }
            if (callback != null) {
                callback.onPrivacyEvent(1);
                callback.onPrivacyReset();
            }
        }, () -> {
            // Refusal sets disabled and reports not-ready. agreed stays false, so a later attach
            // shows the dialog again.
            disabled = true;
            DeviceActivateManager.getInstance().onReadyChanged(false);
            if (callback != null) {
                callback.onPrivacyEvent(2);
            }
        });
    }

    /**
     * 预判结果是否自然量；结果未返回时先按自然量处理并等待
     */
    public boolean checkNature(PrejudgeNatureBean natureBean) {
        // A missing result or any code other than 200 counts as nature and marks the state as
        // waiting. Only a 200 result returns the server's own flag.
        if (natureBean == null || natureBean.code != 200) {
            waitingForNature = true;
            return true;
        }
        return natureBean.isNature();
    }

    public void updateState(boolean waitingForNature, boolean attributed) {
        this.waitingForNature = waitingForNature;
        this.attributed = attributed;
    }

    public boolean isWaitingForNature() {
        return waitingForNature;
    }

    public boolean isAttributed() {
        return attributed;
    }

    public boolean isActivated() {
        return DeviceActivateManager.getInstance().isActivatedCached();
    }

    public boolean isReady() {
        // True only after startActivation has run and consent is known.
        return started && agreed;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * 隐私模式下先做归因预判，再做设备激活
     */
    public boolean usePrejudge() {
        SceneAdParams params = AdCoreManager.getSceneParams();
        // Any non-zero privacy mode turns on prejudge; missing scene params mean no prejudge.
        return params != null && params.getPrivacyMode() != 0;
    }

    /**
     * 隐私协议弹窗样式
     */
    public int getState() {
        SceneAdParams params = AdCoreManager.getSceneParams();
        // Falls back to style 0 when no scene params are set.
        return params == null ? 0 : params.getPrivacyDialogStyle();
    }

    public String getAttributionId() {
        return DeviceActivateManager.getInstance().getActivityChannel();
    }
}
