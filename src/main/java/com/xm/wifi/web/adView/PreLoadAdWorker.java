/*
 * Passes every constructor argument to GuardedAdWorker; its public load() just calls the inherited
 * resetLoadState().
 */
package com.xm.wifi.web.adView;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 先加载、后展示的广告加载器
 */
public class PreLoadAdWorker extends GuardedAdWorker {

    public PreLoadAdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        super(activity, request, params, listener);
    }

    public void load() {
        resetLoadState();
    }
}
