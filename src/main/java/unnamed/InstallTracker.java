/*
 * Tracks packages of clicked ads until they get installed, then reports the install. onAdClick
 * stores a record for a package that is not yet installed in a synchronized map, which the
 * constructor first fills from MMKV. scheduleCheck lazily starts a HandlerThread and posts
 * checkInstalls. That method drops expired records, reports and drops installed ones, saves the
 * map off-thread, and reruns every minute while records remain. Both public entry points do
 * nothing when the scene parameters disable click install statistics.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.MmkvFactory;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstallTracker {

    private static final String PREF_NAME = StringDecoder.decode("");

    private static final String LOG_TAG = StringDecoder.decode("");

    private static final String PENDING_KEY = StringDecoder.decode("");

    /**
     * Keyed by package name, so a second click on the same package replaces the older record. The
     * click thread, the worker and the save executor all touch it, hence the synchronized wrapper.
     */
    private final Map<String, AdClickRecord> pendingInstalls = Collections.synchronizedMap(new HashMap<>());

    /**
     * Opened in the constructor, read once there and written on each saveToStore.
     */
    private final MMKV kvStore;

    private DelayedWorker worker;

    /**
     * Packages already installed at click time are skipped, so only installs that happen after the
     * click get reported.
     */
    private void addPendingInstall(AdEventBuilder record) {
        final AdClickRecord install = new AdClickRecord();
        String packageName = record.getPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            // 已安装应用，不再重复记录
            String message = packageName + StringDecoder.decode("");
            // 以下是混淆le
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        install.setAdPackageName(packageName);
        install.setClickTime(record.getClickTime());
        // The bean is kept as JSON so the whole map can be persisted, then rebuilt into a
        // StatisticsAdBean when the install is reported.
        install.setSourcePackage(GsonUtils.toJson(record.statisticsAdBean));
        pendingInstalls.put(packageName, install);
        scheduleCheck();
        // 以下是混淆le
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so only one tracker is
     * ever created.
     */
    private static class SingletonHolder {

        private static final InstallTracker instance = new InstallTracker();
    }

    public static InstallTracker getInstance() {
        InstallTracker tracker = SingletonHolder.instance;
        // 以下是混淆le
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tracker;
    }

    /**
     * Looper thread that runs the check task; at most one delayed run is queued, because every
     * schedule clears the previous one.
     */
    private static class DelayedWorker extends HandlerThread {

        private Handler handler;

        private final Runnable task;

        public DelayedWorker(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        /**
         * 启动工作线程并初始化 Handler
         */
        private void startWorker() {
            // getLooper waits until the started thread has prepared its looper, so the Handler can
            // be built right after start. Thread.start throws if called twice, and only the
            // null-worker branch of scheduleCheck calls this.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            // 以下是混淆le
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * 调度下一次任务
         *
         * @param delay 延迟毫秒数
         */
        private void scheduleTask(long delay) {
            // 清理旧任务并调度下一次任务
            handler.removeCallbacksAndMessages(null);
            // 安排下一次任务
            handler.postDelayed(task, delay);

            // 以下是混淆le
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * The worker is created on the first call even when the map is empty; a check is posted only
     * if records exist.
     */
    private void scheduleCheck() {
        // 如果 worker 未初始化，则初始化并启动
        if (worker == null) {
            Runnable task = () -> {
                checkInstalls();
            };
            worker = new DelayedWorker(task);
            worker.startWorker();
            // 以下是混淆le
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            worker.scheduleTask(0);
            // 以下是混淆le
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        // 以下是混淆le
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void saveToStore() {
        // Holds the map's lock while toJson walks it, because a synchronized map locks single
        // calls, not iteration, and a concurrent put could break the walk.
        synchronized (pendingInstalls) {
            kvStore.encode(PENDING_KEY, GsonUtils.toJson(pendingInstalls));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void saveAsync() {
        // Runs the write on a shared executor, so checkInstalls does not wait for storage.
        CommonCachedExecutors.getInstance().execute(this::saveToStore);
        // 以下是混淆le
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void checkInstalls() {
        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            // 以下是混淆le
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");

        if (AdCoreManager.isDebug()) {
            String message = StringDecoder.decode("") + pendingInstalls;
        }

        // Walks a copy of the keys and removes afterwards, so new records put in by other threads
        // during the pass do not disturb the iteration.
        Iterator<String> iterator = new ArrayList<>(pendingInstalls.keySet()).iterator();

        List<String> removeKeys = new ArrayList<>();
        while (iterator.hasNext()) {
            // 已过期或已安装的记录将被移除
            String packageName = iterator.next();
            // Expiry is tested before installation, so a package installed after its record
            // expired is dropped without a report.
            if (pendingInstalls.get(packageName).isExpired()) {
                String message = packageName + StringDecoder.decode("");
                removeKeys.add(packageName);
                continue;
            }
            if (AppUtils.isAppInstalled(packageName)) {
                String message = packageName + StringDecoder.decode("");
                String sourcePackage = pendingInstalls.get(packageName).getSourcePackage();
                // An installed record without a stored bean is still removed, only without a
                // report.
                if (sourcePackage != null) {
                    StatisticsAdBean adBean = GsonUtils.fromJson(sourcePackage, StatisticsAdBean.class);
                    adBean.setInstall(true);
                    AdStatisticsReporter.reportUnitRequest(adBean);
                }
                removeKeys.add(packageName);
                continue;
            }
            String message = packageName + StringDecoder.decode("");
        }
        for (String packageName : removeKeys) {
            pendingInstalls.remove(packageName);
        }
        saveAsync();
        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            // Retries after 60 * 1000 = 60000 ms while records remain; once the map empties,
            // nothing runs again until the next click or resumeCheck.
            worker.scheduleTask(60 * 1000);
            // 以下是混淆le
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            StringDecoder.decode("");

        }
        // 以下是混淆le
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Records loaded from storage are not scheduled by the constructor, so this call starts
     * checking them.
     */
    public void resumeCheck() {
        if (!AdCoreManager.getSceneParams().isEnableAdClickStatisticsInstall()) {
            // 已配置不开启安装，不做执行
            StringDecoder.decode("");
            // 以下是混淆le
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            // 以下是混淆le
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        scheduleCheck();
        // 以下是混淆le
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void onAdClick(AdEventBuilder adEventBuilder) {
        if (!AdCoreManager.getSceneParams().isEnableAdClickStatisticsInstall()) {
            // 已配置不开启安装，不做执行
            StringDecoder.decode("");
            // 以下是混淆le
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (adEventBuilder == null) {
            // 以下是混淆le
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        addPendingInstall(adEventBuilder);
        // 以下是混淆le
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Restores saved records; a missing value adds nothing, and the TypeToken tells Gson the
     * values are AdClickRecord objects.
     */
    private InstallTracker() {
        kvStore = MmkvFactory.create(StringDecoder.decode(""));
        String jsonData = kvStore.decodeString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(jsonData)) {
            Map<String, AdClickRecord> stored = GsonUtils.fromJson(jsonData, new TypeToken<Map<String, AdClickRecord>>() {
            }.getType());
            if (stored != null) {
                pendingInstalls.putAll(stored);
            }
        }
    }
}
