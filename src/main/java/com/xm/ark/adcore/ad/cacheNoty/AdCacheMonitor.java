/*
 * Collects app-wide listeners for finished ad caches and, while frequency control is switched on
 * in the global config, drives a 60-second countdown whose remaining-count changes run an
 * AdCacheDispatcher's dispatch on the global work thread. Registrations made before onForeground
 * are queued and replayed once the monitor starts; later ones go straight into a static callback
 * list, and an owner's ON_DESTROY removes its callback again. Start and stop requests travel as
 * StartEvent over the default EventBus to checkStartEvent on the main thread, and onStatusChanged
 * can also start or stop the countdown. Cache maps arriving in onMapLoaded are sent to every
 * callback on the UI thread and reported for statistics.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdResponse;
import unnamed.AdStatisticsReporter;

/**
 * 缓存通知监听器
 *
 */
public class AdCacheMonitor implements AdResponse, CacheMapCallback {
    /**
     * Static, so every AdCacheMonitor instance notifies the same listeners; a callback added twice
     * is notified twice and needs two unregister calls, since remove drops only the first
     * occurrence.
     */
    private static final List<AdCacheCallback> callbacks = new ArrayList<>();
    // 监听器是否已开始工作
    private static volatile boolean started = false;
    // 监听器是否已被使用过/已触发
    private static volatile boolean resumed = false;
    // 当执行 AdCacheMonitor#register 的时候，如果此时监听器尚未工作，则需要等待开始工作后，将其加入进去，加入到其实例内
    private static List<Entry> entries = new ArrayList<>();

    /**
     * One registration made before onForeground; handled marks it as destroyed while still queued,
     * so dispatchPending skips it.
     */
    private static final class Entry {
        private boolean handled;
        private LifecycleOwner owner;
        private AdCacheCallback callback;

        public Entry(LifecycleOwner owner, AdCacheCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        /**
         * Drops both references so a destroyed LifecycleOwner is not kept reachable through the
         * pending list.
         */
        private void clear() {
            owner = null;
            callback = null;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * 是否启用了广告频控功能
     */
    private static boolean isFrequencyEnabled() {
        // True only when the global config, its adFrequencyConfig section and cacheNotifySwitch ==
        // 1 are all present; a missing config or section counts as disabled.
        GlobalConfigBean config = AdCacheStore.getGlobalConfig();
        boolean enabled = false;
        if (config != null) {
            GlobalConfigBean.AdFrequencyConfig adFrequencyConfig = config.adFrequencyConfig;
            if (adFrequencyConfig != null) {
                if (adFrequencyConfig.cacheNotifySwitch == 1) {
                    enabled = true;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return enabled;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Given this monitor at construction; the countdown below calls its dispatch.
     */
    private final AdCacheDispatcher loader = new AdCacheDispatcher(this);
    /**
     * 60,000 ms countdown with 1,000 ms ticks, owned by this instance; checkStartEvent starts it
     * and stop cancels it.
     */
    private final LimitedCountDownTimer timer = new LimitedCountDownTimer(60 * 1000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            StringDecoder.decode("");
            // Whole seconds left: 59,500 ms / 1000 gives 59, because long division truncates.
            String message = StringDecoder.decode("") + millisUntilFinished / 1000L
                    + StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        protected void onRemainingChanged(int remaining) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("")
                    + (remaining == Integer.MAX_VALUE ? StringDecoder.decode("") : remaining)
                    + StringDecoder.decode("") + Thread.currentThread().getName();
            // Each change of the remaining count triggers one dispatch, moved off the timer's
            // thread onto the global work thread.
            ThreadUtils.runInGlobalWorkThread(loader::dispatch);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    };

    /**
     * 生命周期销毁时，标记并清理对应的等待项
     */
    private synchronized static void removeEntry(@Nullable LifecycleOwner owner, @NonNull AdCacheCallback callback) {
        // Matches owner and callback by reference; only the first match is marked, so a duplicate
        // pending entry stays queued.
        for (Entry entry : entries) {
            if (entry.owner == owner && entry.callback == callback) {
                entry.handled = true;
                entry.clear();
                break;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 开始工作后，将等待中且未销毁的回调重新注册
     */
    private synchronized void dispatchPending() {
        // Runs after started is set, so each register call here goes straight to the live callback
        // list instead of appending to entries while they are being iterated.
        if (entries.size() != 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (Entry it : entries) {
                // Entries whose owner was destroyed while queued are marked handled and hold null
                // fields, so they must be skipped.
                if (!it.handled) {
                    register(it.owner, it.callback);
                }
            }
            // Emptied after the replay so a later call cannot register the same callbacks again.
            entries.clear();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reaches checkStartEvent on the main thread only while some monitor is subscribed to the
     * default EventBus, as onForeground does.
     */
    private static void postStartEvent(boolean start) {
        EventBus.getDefault().post(new StartEvent(start));
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 注册回调监听，对应的事件发生时，将触发广告缓存数据的更新
     *
     * @param callback 缓存更新后的回调监听器，要求注册生命周期销毁的事件
     */
    public static void register(@Nullable LifecycleOwner owner, @NonNull AdCacheCallback callback) {
        // Before onForeground nothing can be dispatched, so the registration is queued for
        // dispatchPending to replay.
        if (!started) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            addEntry(owner, callback);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Set before the config check, so even a registration rejected below lets a later start
        // request run the timer.
        resumed = true;
        // With frequency control off the callback is dropped, neither stored nor queued, and has
        // to be registered again later.
        if (!isFrequencyEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // add to callbacks
        callbacks.add(callback);
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + callback;
        // Without an owner nothing removes the callback automatically; the caller has to call
        // unregister itself.
        if (owner != null) {
            // register lifecycle observer.
            // call unregister when current activity is destroyed.
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                // The observer stays attached after ON_DESTROY; unregister posts a stop event if
                // this was the last callback.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // remove from callbacks
                    StringDecoder.decode("");
                    String destroyMessage = StringDecoder.decode("") + callback;
                    unregister(callback);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        } else {
            // may cause memory leak.
            StringDecoder.decode("");
            String nullOwnerMessage = StringDecoder.decode("") + callback;
        }
        // Every successful registration requests a start; checkStartEvent allows it because
        // started and resumed are both true by now.
        postStartEvent(true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Monitoring results are dispatched to callbacks.
     */
    static void dispatchToCallbacks(@AdPositionType int positionType, double ecpm, long cacheTime) {
        // Each callback gets its own UI-thread task carrying the same position type, ecpm and
        // remaining time; nothing is posted when the list is empty.
        if (callbacks.size() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            for (AdCacheCallback callback : callbacks) {
                ThreadUtils.runInUIThread(() -> {
                    callback.onCached(positionType, ecpm, cacheTime);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                });
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 监听器尚未开始工作时，将注册缓存在等待集合里
     */
    private static void addEntry(@Nullable LifecycleOwner owner, @NonNull AdCacheCallback callback) {
        // Only the append is locked, on the class monitor that removeEntry also uses; the observer
        // is attached outside the lock.
        synchronized (AdCacheMonitor.class) {
            entries.add(new Entry(owner, callback));
        }
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // On destroy the queued entry is neutralised and the observer detaches itself,
                    // so it acts at most once.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeEntry(owner, callback);
                        owner.getLifecycle().removeObserver(this);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 从回调集合里移除相对应的缓存更新数据回调实例
     *
     * @param callback 缓存更新后的回调监听器
     */
    public static void unregister(@NonNull AdCacheCallback callback) {
        // Removes only the first occurrence; whenever the list ends up empty, even if the callback
        // was never registered, a stop event is posted.
        callbacks.remove(callback);
        if (callbacks.size() == 0) {
            postStartEvent(false);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 进程状态变化时，启动或者关闭更新任务
     *
     * @param status yes:open，no:close
     */
    @Override
    public void onStatusChanged(boolean status) {
        // isOpen is true only when ignoreProcessStateSwitch == 1, and then process state changes
        // leave the timer as it is. Example: switch 1 with status false keeps it running; switch 0
        // or no config with status false calls stop.
        GlobalConfigBean config = AdCacheStore.getGlobalConfig();
        boolean isOpen = true;
        GlobalConfigBean.AdFrequencyConfig adFrequencyConfig;
        if (config == null || (adFrequencyConfig = config.adFrequencyConfig) == null
                || adFrequencyConfig.ignoreProcessStateSwitch != 1) {
            isOpen = false;
        }
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + status
                + StringDecoder.decode("") + isOpen;
        // status true goes through startMonitoring, which still needs the frequency switch; status
        // false stops unconditionally.
        if (!isOpen) {
            if (status) {
                startMonitoring();
            } else {
                stop();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(StartEvent event) {
        // The timer starts only after onForeground set started and a register call set resumed;
        // otherwise the request is dropped, not deferred.
        if (event.isStart()) {
            // start monitor task.
            if (started && resumed) {
                timer.start();
            } else if (!started) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            // stop monitor task.
            stop();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 外部触发启动缓存更新任务
     */
    public void triggerStart() {
        // Calls checkStartEvent directly on the caller's thread, bypassing EventBus and its
        // main-thread delivery.
        if (isFrequencyEnabled()) {
            checkStartEvent(new StartEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void stop() {
        timer.cancel();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onMapLoaded(HashMap<Integer, CacheEntry> map) {
        // An empty map notifies no callback and reports nothing.
        if (map.size() == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Keys are not read; position type, ecpm and remaining time come from each entry's loader,
        // and HashMap order means callbacks see positions in no fixed order.
        for (Map.Entry<Integer, CacheEntry> mapEntry : map.entrySet()) {
            // 发送缓存完成的事件
            CacheEntry entry = mapEntry.getValue();
            // Marked used before it is handed to callbacks and reported.
            entry.setUsed(true);
            StringDecoder.decode("");
            String message = StringDecoder.decode("")
                    + entry.loader.getPositionType() + StringDecoder.decode("")
                    + entry.loader.getPositionId() + StringDecoder.decode("")
                    + entry.loader.getEcpm();
            dispatchToCallbacks(entry.loader.getPositionType(), entry.loader.getEcpm(), entry.getRemainingTime());
            AdStatisticsReporter.reportAdRequestTake(entry.loader.getStatisticsAdBean());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void registerObservers() {
        // Passes this monitor to onFailure rather than the onSuccess used in onForeground, and
        // unsubscribes it from EventBus, so posted StartEvents no longer reach checkStartEvent.
        ProcessLifecycleObserver.getInstance().onFailure(this);
        EventBus.getDefault().unregister(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 广告频控开关开启时，启动缓存更新任务
     */
    public void startMonitoring() {
        // Checked here and again in triggerStart, so a switch turned off in between drops the
        // start.
        if (isFrequencyEnabled()) {
            triggerStart();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 标记监听器开始工作，注册进程状态与事件监听，并处理等待中的注册
     */
    public void onForeground() {
        // started must be true before dispatchPending, or each replayed register would queue
        // itself again into the list being iterated.
        started = true;
        ProcessLifecycleObserver.getInstance().onSuccess(this);
        // Subscribed before the replay so the StartEvent each replayed register posts reaches
        // checkStartEvent.
        EventBus.getDefault().register(this);
        dispatchPending();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
