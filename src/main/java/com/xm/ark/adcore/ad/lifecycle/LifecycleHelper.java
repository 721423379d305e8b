/*
 * Attaches a lifecycle observer to an Activity when it exposes a Lifecycle. It returns a holder
 * that can remove the observer from that same Lifecycle later.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 把观察者挂到界面的生命周期上
 */
public class LifecycleHelper {

    public static ObserverHolder observe(Activity activity, LifecycleObserver observer) {
        // An Activity that is not a LifecycleOwner gives a null lifecycle. The observer is never
        // attached, and the holder's removeObserver then does nothing.
        Lifecycle lifecycle = activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
        if (lifecycle != null) {
            lifecycle.addObserver(observer);
        }
        return new ObserverHolder(lifecycle);
    }

    /**
     * 持有界面生命周期，用于注销观察者
     */
    public static class ObserverHolder {
        private final Lifecycle lifecycle;

        /**
         * The lifecycle may be null. Every use of it below checks for that.
         */
        ObserverHolder(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        public void removeObserver(LifecycleObserver observer) {
            if (lifecycle != null) {
                lifecycle.removeObserver(observer);
            }
        }
    }
}
