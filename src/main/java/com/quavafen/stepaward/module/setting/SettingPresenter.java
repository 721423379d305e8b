/*
 * Runs the settings screen's clear-cache action: it wipes the session store, resets the network
 * cached value, posts an ActionEvent on the default EventBus and then tells the listener.
 */
package com.quavafen.stepaward.module.setting;

import android.content.Context;

import com.quavafen.stepaward.business.event.ActionEvent;
import com.obraren.tool.network.NetworkParams;

import org.greenrobot.eventbus.EventBus;

import unnamed.Presenter;
import unnamed.SessionStore;

public class SettingPresenter implements Presenter {

    private SettingCallback listener;
    //当停止发起请求或者是回调时，检查是否销毁
    private boolean isDestroyed;

    public SettingPresenter(Context context, SettingCallback listener) {
        this.listener = listener;
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        SessionStore.clearSession();

        NetworkParams.setCachedValue("");

        EventBus.getDefault().post(new ActionEvent(4));

        // destroy nulls the listener, so this flag keeps a late clearCache call from throwing
        // NullPointerException.
        if (!isDestroyed) {
            listener.onCacheCleared();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void destroy() {
        isDestroyed = true;
        listener = null;
        for (int i = 0; i < 10; i++) {
        }
    }
}
