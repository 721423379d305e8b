/*
 * Extends AdWorker so that a CommonApp audit-mode flag can stop ads: while the flag is on, show
 * and resetLoadState skip the base class and report a show failure or a load failure carrying a
 * decoded message. Every listener set on the worker is wrapped in a ForwardingAdListener, which
 * passes each callback to the wrapped listener and passes on or downgrades the IAdListener2 extras
 * depending on what that listener implements. The blocked paths fire through the same wrapper, so
 * callers see audit-mode failures through the same callbacks as SDK failures.
 */
package com.xm.wifi.web.adView;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class GuardedAdWorker extends AdWorker {
    /**
     * The message attached to both failures raised by this class while audit mode is on.
     */
    protected static final String blockedMessage = StringDecoder.decode("");
    /**
     * The wrapper currently registered with AdWorker; show and resetLoadState fire their
     * blocked-mode failures through it.
     */
    protected ForwardingAdListener forwardingListener;

    public GuardedAdWorker(Activity activity, SceneAdRequest sceneAdRequest, AdWorkerParams adWorkerParams, IAdListener adListener) {
        super(activity, sceneAdRequest, adWorkerParams, adListener);
        // Calling setListener after super ensures the caller's listener is wrapped and
        // forwardingListener is set, whatever the base constructor does with adListener.
        setListener(adListener);
    }

    @Override
    public void setListener(IAdListener adListener) {
        this.forwardingListener = new ForwardingAdListener(adListener, this);
        super.setListener(forwardingListener);
    }

    /**
     * Wraps the caller's listener and forwards every callback to it.
     */
    public static class ForwardingAdListener implements IAdListener2 {
        /**
         * May be null; every forward checks it first, so a worker without a listener just drops
         * events.
         */
        private final IAdListener listener;
        private final AdWorker worker;

        public ForwardingAdListener(IAdListener listener, AdWorker worker) {
            this.listener = listener;
            this.worker = worker;
        }

        private void checkWorker() {
            if (this.worker == null) {
            }
        }

        private void checkWorkerShown() {
            if (this.worker == null) {
            }
        }

        @Override
        public void onAdClicked() {
            if (this.listener != null) {
                this.listener.onAdClicked();
            }
            checkWorker();
        }

        @Override
        public void onAdClosed() {
            if (this.listener != null) {
                this.listener.onAdClosed();
            }
        }

        @Override
        public void onAdFailed(String s) {
            if (this.listener != null) {
                this.listener.onAdFailed(s);
            }
        }

        @Override
        public void onAdLoaded() {
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
            if (this.worker == null) {
            }
        }

        @Override
        public void onAdShowFailed() {
            if (this.listener != null) {
                this.listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowed() {
            if (this.listener != null) {
                this.listener.onAdShowed();
            }
            checkWorkerShown();
        }

        @Override
        public void onRewardFinish() {
            if (this.listener != null) {
                this.listener.onRewardFinish();
            }
            if (this.worker == null) {
            }
        }

        @Override
        public void onSkippedVideo() {
            if (this.listener != null) {
                this.listener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (this.listener != null) {
                this.listener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (this.listener != null) {
                this.listener.onVideoFinish();
            }
        }

        /**
         * The detailed failure goes to IAdListener2 listeners; a plain IAdListener gets the
         * no-argument onAdShowFailed instead, so it still learns that the show failed but loses
         * the ErrorInfo.
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (this.listener != null) {
                if(this.listener instanceof IAdListener2) {
                    ((IAdListener2) this.listener).onAdShowFailed(errorInfo);
                } else {
                    this.listener.onAdShowFailed();
                }
            }
        }

        /**
         * Extra rewards exist only on IAdListener2, so a plain IAdListener never receives them.
         */
        @Override
        public void onAdExtraReward(EmptyBean emptyBean) {
            if (this.listener instanceof IAdListener2) {
                ((IAdListener2) this.listener).onAdExtraReward(emptyBean);
            }
        }

    }

    /**
     * While audit mode is on, nothing reaches the base show; the listener gets onAdShowFailed with
     * ErrorInfo code 4 and the blocked message, which a plain IAdListener receives through the
     * fallback above.
     */
    @Override
    public void show(Activity activity) {
        if (CommonApp.getInstance().isAuditMode()) {
            // while blocked, report a show failure instead of showing
            if (this.forwardingListener != null) {
                this.forwardingListener.onAdShowFailed(new ErrorInfo(4, blockedMessage));
            }
            return;
        }
        super.show(activity);
    }

    /**
     * Loading is gated the same way: in audit mode the base reset never runs and onAdFailed
     * carries the blocked message, so a listener waiting for onAdLoaded gets a failure instead of
     * silence.
     */
    @Override
    public void resetLoadState() {
        if (CommonApp.getInstance().isAuditMode()) {
            // while blocked, report a load failure instead of loading
            if (this.forwardingListener != null) {
                this.forwardingListener.onAdFailed(blockedMessage);
            }
            return;
        }
        super.resetLoadState();
    }
}
