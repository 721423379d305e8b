/*
 * Ties a loader to the lifecycle of the Activity it is shown in. preDoShow calls reInitObservable,
 * which drops any earlier registration and registers one lazily created observer for a live
 * Activity. Each lifecycle event goes to a private handler that forwards it to an empty protected
 * hook. After showing, postDoShow compares the block type with a list of source types and, on a
 * match, binds the container to a callback that removes the observer. One observer instance is
 * reused for every registration, so removal targets the same object that was added.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.xm.ark.adcore.ad.controller.AdContainerController;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleHelper;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

public abstract class LifeCycleLoader {

    private String tag = StringDecoder.decode("");
    //LifecycleObserver 当前容器所在Actvityblock的生命周期回调 ， 自动注销防止内存泄漏
    protected LifecycleHelper.ObserverHolder observable;
    protected LifecycleObserver lifecycleObserver;


    private String tag() {
        // An AdLoader uses its own log tag, and any other subclass falls back to the field.
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }


    /**
     * The lifecycle hooks do nothing by default. Subclasses override only the events they need,
     * and each hook is called from its matching handler.
     */
    protected void onCreate() {

    }

    private void handlerOnCreate() {
        tag();
        String message = this + StringDecoder.decode("");
        onCreate();
    }

    protected void onResume() {

    }

    private void handlerOnResume() {
        tag();
        String message = this + StringDecoder.decode("");
        onResume();
    }

    protected void onStart() {

    }

    private void handlerOnStart() {
        tag();
        String message = this + StringDecoder.decode("");
        onStart();
    }


    protected void onStop() {

    }

    private void handlerOnStop() {
        tag();
        String message = this + StringDecoder.decode("");
        onStop();
    }

    protected void onPause() {

    }

    private void handlerOnPause() {
        tag();
        String message = this + StringDecoder.decode("");
        onPause();
    }

    protected void onDestroy() {

    }

    private void handlerOnDestroy() {
        tag();
        String message = this + StringDecoder.decode("");
        onDestroy();
    }


    /**
     * 广告源类型属于指定类型时，在容器上注册回调，届时移除生命周期监听
     */
    protected void checkAndRemoveInSpecialType(ViewGroup containerVg, int blockType, AdSourceType[] gcSource) {
        // gcSource must be non-null. An empty array never matches, so no auto-removal is bound.
        boolean isNeedAutoDestroy = false;
        for (AdSourceType type : gcSource) {
            if (type.getType() == blockType) {
                isNeedAutoDestroy = true;
                break;
            }
        }
        if (isNeedAutoDestroy && containerVg != null) {
            // The lambda removes this loader's observer when AdContainerController invokes it for
            // this container.
            AdContainerController.bindContainer(containerVg, null, () -> removeObserver());
        }
    }

    protected LifecycleObserver getLifecycleObserver() {
        // Created once and kept, so every observe and remove call uses the same instance.
        if (lifecycleObserver == null) {
            //只支持单Obsever
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onCreate() {
                    handlerOnCreate();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onDestroy2() {
                    handlerOnDestroy();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            };
        }
        return lifecycleObserver;
    }

    protected void postDoShow(ViewGroup containerVg, int blockType, AdSourceType[] gcSource) {
        checkAndRemoveInSpecialType(containerVg, blockType, gcSource);
    }

    protected void preDoShow(Activity act) {
        reInitObservable(act);
    }


    /**
     * 关注activity的生命周期
     */
    protected void reInitObservable(Activity act) {
        // Removing first means calling this again for a new Activity leaves nothing registered on
        // the old one.
        removeObserver();
        // A null or destroyed Activity leaves observable unchanged, still holding the old holder
        // that the observer was just removed from.
        if (act != null && !act.isDestroyed()) {

            //注册感应activity周期监听
            observable = LifecycleHelper.observe(act, getLifecycleObserver());
        }
    }

    protected void removeObserver() {
        if (observable != null) {
            StringDecoder.decode("");
            // getLifecycleObserver creates the observer if needed, so this call never passes null.
            observable.removeObserver(getLifecycleObserver());
        }
    }

}
