/*
 * Turns lifecycle events into one abstract method per event, so subclasses must implement all six.
 * On destroy it removes itself from the lifecycle that sent the event before calling onDestroy2.
 * After that, no further events arrive.
 */
package com.xm.ark.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 界面生命周期回调，界面销毁后自动注销
 */
public abstract class AutoUnregisterLifeObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                // Removal comes before onDestroy2, so the observer is already detached even if
                // onDestroy2 throws.
                source.getLifecycle().removeObserver(this);
                onDestroy2();
                break;
            // ON_ANY lands here and is ignored.
            default:
                break;
        }
    }

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy2();
}
