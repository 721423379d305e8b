/*
 * Reports app foreground and background changes to registered AdResponse objects. init() creates
 * the singleton once and attaches an observer to ProcessLifecycleOwner, which sends true on
 * ON_START and false on ON_STOP through dispatchState. Listeners are added through onSuccess and
 * removed through onFailure, the two AdResultListener methods.
 */
package com.xm.ark.adcore.core.managers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdResponse;
import unnamed.AdResultListener;

public class ProcessLifecycleObserver implements AdResultListener {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ProcessLifecycleObserver instance;
    /**
     * Set by the first init call so later calls add no second observer, which would report each
     * transition twice.
     */
    private static boolean         mIsInit    = false;
    /**
     * Duplicates are allowed: an AdResponse added twice is notified twice, and each onFailure
     * removes only one copy.
     */
    private final         List<AdResponse> listeners = new ArrayList<>();

    private ProcessLifecycleObserver() {
    }

    /**
     * Returns the interface type, so init casts back to reach registerLifecycle.
     */
    public static AdResultListener getInstance() {
        if (instance == null) {
            synchronized (ProcessLifecycleObserver.class) {
                if (instance == null) {
                    instance = new ProcessLifecycleObserver();
                }
            }
        }
        return instance;
    }

    private void dispatchState(boolean isForeground) {
        notifyListeners(isForeground);
    }

    private void notifyListeners(boolean forground) {
        // Callbacks must not call onSuccess or onFailure while a dispatch is running, since
        // changing the ArrayList during this loop throws ConcurrentModificationException.
        for (AdResponse listener : listeners) {
            listener.onStatusChanged(forground);
        }
    }

    public static void init() {
        if (!mIsInit) {
            mIsInit = true;
            ProcessLifecycleObserver listener = (ProcessLifecycleObserver) ProcessLifecycleObserver.getInstance();
            listener.registerLifecycle();
        }
    }

    private void registerLifecycle() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // If the process is already started when this observer is added, the lifecycle replays
        // ON_START right away, so listeners get true at once.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                dispatchState(false);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                dispatchState(true);

            }

        });
    }

    @Override
    public void onSuccess(AdResponse listener) {
        listeners.add(listener);
    }

    @Override
    public void onFailure(AdResponse listener) {
        listeners.remove(listener);
    }

}
