/*
 * Starts or stops one AdCacheMonitor according to the cache-monitor switch in the global config
 * sent over EventBus. register() must be called first, or onGlobalConfig2Event never receives
 * GlobalConfigHolder events. A switch of 1 creates a monitor if none exists, and any other value
 * stops and drops it. The mAdCacheMonitor field is assigned only inside the handler, which
 * EventBus runs on the main thread.
 */
package com.xm.ark.adcore.core.managers;

import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GlobalConfigHolder;

public class AdCacheController {

    ///////////////////////////////////////////////////////////////
    // 声明变量
    ///////////////////////////////////////////////////////////////

    /**
     * 广告数据缓存监测
     */
    private AdCacheMonitor mAdCacheMonitor;

    public void register(){
        // 注册EventBus监听
        EventBus.getDefault().register(this);
    }


    // 接收EventBus中发布的事件
    // 广告配置参数回调
    @Subscribe(threadMode = ThreadMode.MAIN)  // 让该方法运行在主线程中
    public void onGlobalConfig2Event(GlobalConfigHolder event) {

        // A null config, or a config without adFrequencyConfig, leaves the current monitor running
        // or absent as it was.
        GlobalConfigBean configBean = event.getConfig();
        if (configBean != null) {
            if (configBean.adFrequencyConfig != null) {
                // 开关为1时开启缓存监测，否则停止
                if (configBean.adFrequencyConfig.adCacheMonitorSwitch == 1) {
                    // The null check means repeated configs with the switch at 1 keep the existing
                    // monitor instead of starting a second one.
                    if (mAdCacheMonitor == null) {

                        mAdCacheMonitor = new AdCacheMonitor();
                        mAdCacheMonitor.onForeground();
                        mAdCacheMonitor.triggerStart();
                    }
                } else {
                    if (mAdCacheMonitor != null) {
                        mAdCacheMonitor.stop();
                        mAdCacheMonitor.registerObservers();
                    }
                    // Clearing the field lets a later config with the switch at 1 build and start
                    // a fresh monitor.
                    mAdCacheMonitor = null;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }
    }

}
