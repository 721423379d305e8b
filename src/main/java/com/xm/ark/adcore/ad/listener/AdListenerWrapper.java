/*
 * Fans each callback out to a primary listener first and then to an optional list, in list order.
 * onDestroyed clears both references, so later callbacks reach no one. For the two callbacks that
 * exist only in IAdListener2, each target's type is checked. Plain IAdListener targets get the
 * no-argument show-failure call or nothing at all.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 把广告回调转发给业务回调及附加的回调列表
 */
public class AdListenerWrapper implements IAdListener2 {
    private IAdListener listener;
    /**
     * The list is kept by reference, so listeners the owner adds to it later also receive
     * callbacks.
     */
    private List<IAdListener> listeners;

    public AdListenerWrapper(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    /**
     * Every entry in the list must be non-null. Each call dereferences it, so a null entry throws
     * and stops delivery to the entries after it.
     */
    private void dispatch(Callback callback) {
        if (listener != null) {
            callback.call(listener);
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                callback.call(l);
            }
        }
    }

    /**
     * 广告位销毁后不再转发回调
     */
    public void onDestroyed(Object reason) {
        // Both references are set to null and nothing restores them, so dispatch is a no-op from
        // here on. The reason argument is not used.
        listener = null;
        listeners = null;
    }

    @Override
    public void onAdLoaded() {
        dispatch(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        dispatch(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        dispatch(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        dispatch(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        dispatch(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        dispatch(l -> {
            // A plain IAdListener falls back to the no-argument onAdShowFailed and does not get
            // the error details.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClosed() {
        dispatch(IAdListener::onAdClosed);
    }

    @Override
    public void onRewardFinish() {
        dispatch(IAdListener::onRewardFinish);
    }

    @Override
    public void onSkippedVideo() {
        dispatch(IAdListener::onSkippedVideo);
    }

    @Override
    public void onVideoFinish() {
        dispatch(IAdListener::onVideoFinish);
    }

    @Override
    public void onStimulateSuccess() {
        dispatch(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onAdExtraReward(EmptyBean rewardInfo) {
        dispatch(l -> {
            // A plain IAdListener gets no call at all for an extra reward.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(rewardInfo);
            }
        });
    }

    /**
     * A single-method interface, so each forwarder above can pass a lambda or method reference to
     * dispatch.
     */
    private interface Callback {
        void call(IAdListener l);
    }
}
