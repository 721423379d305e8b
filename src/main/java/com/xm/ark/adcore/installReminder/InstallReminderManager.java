/*
 * Decides, after a delay, whether a downloaded ad APK should be handed to the system installer,
 * and reports each install stage to statistics. scan routes a record by its ad source. One source
 * gets a directory search for the newest uninstalled APK, another gets a check of its recorded
 * file path, and a third is either stored as pending or, when it is already pending and now has a
 * path, checked like the second. Tasks run on the global work thread and share two static
 * concurrent maps. scanningApps stops the same item being scheduled twice, and waitInstallApp
 * holds records until handelAppInstall reports their completed install and drops them.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述： 安装提醒管理类
 */
public class InstallReminderManager {

    // 单例模式
    private static volatile InstallReminderManager installReminderManager;
    // 待安装队列
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();

    /**
     * Keys of items already scheduled for a delayed check. The file-path branch of scan keys by
     * file path and the pending branch keys by package name, and each task removes its own key
     * when it runs.
     */
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();

    /**
     * Private, so instances are obtained through getInstance.
     */
    private InstallReminderManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /******************************************** 配置项 *********************************************/

    // 是否开启穿山甲安装提醒
    private boolean csjReminderUsable = false;
    // 是否开启广点通安装提醒
    private boolean gdtReminderUsable = false;

    //是否启用公共安装下载文件管理
    private boolean commonReminderUsable = false;

    // 广点通下载目录提示时间
    private long gdtPromptingTime = 45000;
    // 穿山甲下载目录提示时间
    private long csjPromptingTime = 45000;

    /**
     * Delay in milliseconds before a pending-record check runs; 45000 is 45 seconds.
     */
    private long commonPromptingTime = 45000;

    /**
     * Delayed check for a record that was already pending when scan received it with a file path.
     * It prompts install only if the file still exists, its name contains the decoded marker, and
     * the package it declares is not installed.
     */
    private class CommonInstallTask implements Runnable {
        private InstallAppData installData;

        public CommonInstallTask(InstallAppData installData) {
            this.installData = installData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(installData.getFilePath())) {
                File apkFile = new File(installData.getFilePath());
                // 移除扫描队列
                scanningApps.remove(installData.getPackageName());
                // The scanningApps entry is removed before these checks, so a later scan can
                // reschedule the same package even when this run returns early.
                if (!apkFile.exists() || !apkFile.getName().contains(StringDecoder.decode(""))) {
                    return;
                }

                // Parsing the archive yields its declared package name. Null means the file could
                // not be parsed, and in that case the install prompt still goes ahead.
                PackageInfo packageInfo = AdCoreManager.getAppContext().getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    boolean appInstalled = AppUtils.isAppInstalled(packageInfo.packageName);
                    if (appInstalled) {
                        // 不管是弹框安装页失败还是用户反复横跳，都是已安装状态
                        return;
                    }
                }

                // Install prompting for this one source is gated by commonReminderUsable; records
                // from other sources pass this check.
                if (StringDecoder.decode("").equals(installData.getAdSource()) && !commonReminderUsable) {
                    return;
                }

                // 检测到apk包并且没有安装，此时直接进行提示安装
                AppUtils.installApp(apkFile);
                // Two states are set back to back. The first is reported at once as the prompt
                // event, and the second stays on the record so that the install-complete report in
                // handelAppInstall carries it.
                installData.setInstallState(StringDecoder.decode(""));
                doStatistics(installData);
                installData.setInstallState(StringDecoder.decode(""));
                // 无法解析的安装包没有包名，不加入待安装队列
                if (packageInfo != null) {
                    // Keyed by the archive's own package name, which handelAppInstall matches
                    // against the newly installed package.
                    waitInstallApp.put(packageInfo.packageName, installData);
                }
            }
        }


    }

    // 穿山甲广告安装状态扫描任务
    private class CsjInstallTask implements Runnable {
        private InstallAppData installData;

        public CsjInstallTask(InstallAppData installData) {
            this.installData = installData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(installData.getFilePath())) {
                File apkFile = new File(installData.getFilePath());
                // 移除扫描队列
                if (!TextUtils.isEmpty(installData.getFilePath())) {
                    // Removed by file path, matching the key scan used when it scheduled this
                    // task.
                    scanningApps.remove(installData.getFilePath());
                }

                if (!apkFile.exists() || !apkFile.getName().contains(StringDecoder.decode(""))) {
                    return;
                }

                PackageInfo packageInfo = AdCoreManager.getAppContext().getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    // An already installed package produces two reports in a row, one for each
                    // state set, and no install prompt or pending entry.
                    boolean appInstalled = AppUtils.isAppInstalled(packageInfo.packageName);
                    if (appInstalled) {
                        // 不管是弹框安装页失败还是用户反复横跳，都是已安装状态
                        installData.setInstallState(StringDecoder.decode(""));
                        doStatistics(installData);
                        installData.setInstallState(StringDecoder.decode(""));
                        doStatistics(installData);
                        return;
                    }
                }

                // Gated by csjReminderUsable for the matching source only; the already-installed
                // reports above are sent even when the flag is off.
                if (StringDecoder.decode("").equals(installData.getAdSource()) && !csjReminderUsable) {
                    return;
                }

                // 检测到apk包并且没有安装，此时直接进行提示安装
                AppUtils.installApp(apkFile);
                // Same report-then-wait state sequence as the pending-record task.
                installData.setInstallState(StringDecoder.decode(""));
                doStatistics(installData);
                installData.setInstallState(StringDecoder.decode(""));
                // 无法解析的安装包没有包名，不加入待安装队列
                if (packageInfo != null) {
                    waitInstallApp.put(packageInfo.packageName, installData);
                }
            }
        }
    }

    // 广点通广告安装状态扫描任务
    private class DirectoryInstallTask implements Runnable {
        // 安装记录
        private InstallAppData installData;
        public DirectoryInstallTask(InstallAppData installData) {
            this.installData = installData;
        }

        /**
         * Picks a base directory by ad source: one source uses a folder under the app's external
         * files directory and the other a folder under its external cache directory. Any other
         * source leaves it null, and nothing happens.
         */
        @Override
        public void run() {
            File filesDir = null;
            // 广点通
            if (StringDecoder.decode("").equals(installData.getAdSource())) {
                filesDir = AdCoreManager.getAppContext().getExternalFilesDir(StringDecoder.decode(""));
            } else if (StringDecoder.decode("").equals(installData.getAdSource())) {
                // 穿山甲
                filesDir = new File(AdCoreManager.getAppContext().getExternalCacheDir(), StringDecoder.decode(""));
            }
            if (filesDir != null) {
                if (filesDir.exists()) {
                    // 找出最新的下载的apk文件
                    File latestApkFile = findLatestApk(filesDir.getAbsolutePath());
                    if (latestApkFile != null) {
                        if (latestApkFile.exists()) {
                            StringDecoder.decode("");
                            latestApkFile.getName();
                            // Each reminder flag applies only to its own source. A source with its
                            // flag off stops here, after the directory search has already sent any
                            // already-installed reports.
                            if (StringDecoder.decode("").equals(installData.getAdSource()) && !csjReminderUsable) {
                                return;
                            }

                            if (StringDecoder.decode("").equals(installData.getAdSource()) && !gdtReminderUsable) {
                                return;
                            }
                            // 检测到apk包并且没有安装，此时直接进行提示安装
                            AppUtils.installApp(latestApkFile);
                            // The archive is parsed after the prompt to get the package name that
                            // serves as the pending key.
                            PackageInfo packageInfo = AdCoreManager.getAppContext().getPackageManager().getPackageArchiveInfo(latestApkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                            // 直接进行安装埋点
                            installData.setInstallState(StringDecoder.decode(""));
                            doStatistics(installData);
                            // 等待安装完成的广告
                            installData.setInstallState(StringDecoder.decode(""));
                            waitInstallApp.put(packageInfo.packageName, installData);
                            return;
                        }
                    }
                }
            }
        }

        // 找出最近下载的apk
        private File findLatestApk(String dirPath) {
            // Any exception while listing or parsing is printed and treated as no result.
            try {
                File dir = new File(dirPath);
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files.length < 1) {
                        return null;
                    }
                    // Copied into a list so it can be sorted. Because the order is newest first,
                    // the first uninstalled APK found is the most recent one.
                    List<File> entries = new ArrayList<>(files.length);
                    Collections.addAll(entries, files);
                    // 按修改时间从新到旧排序
                    Collections.sort(entries, new Comparator<File>() {
                        // Orders by lastModified, descending. For example, times 300, 100 and 200
                        // sort as 300, 200, 100. Equal times compare as 0 and keep their relative
                        // order, because Collections.sort is stable.
                        public int compareByModifiedTime(File de1, File de2) {
                            if (de1.lastModified() > de2.lastModified()) {
                                return -1;
                            } else if (de1.lastModified() == de2.lastModified()) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                        @Override
                        public int compare(File o1, File o2) {
                            return compareByModifiedTime(o1, o2);
                        }
                    });
                    // Scanning stops at the first parseable APK whose package is not installed.
                    // Files that fail to parse are skipped silently, and each installed one met on
                    // the way sends another report on the same record.
                    for (File file : entries) {
                        if (file.exists()) {
                            if (file.getName().contains(StringDecoder.decode(""))) {
                                PackageInfo packageInfo = AdCoreManager.getAppContext().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                                if (packageInfo != null) {
                                    boolean appInstalled = AppUtils.isAppInstalled(packageInfo.packageName);
                                    if (appInstalled) {
                                        // 不管是弹框安装页失败还是用户反复横跳，都是已安装状态
                                        installData.setInstallState(StringDecoder.decode(""));
                                        doStatistics(installData);
                                    } else {
                                        return file;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 统计接口
     */
    private void doStatistics(InstallAppData installData) {
        // Builds a five-entry description from the record's state and four ad fields and reports
        // it under one event. The state is read here, so callers set it before calling.
        Map<String, String> desc = new HashMap<>();
        desc.put(StringDecoder.decode(""), installData.getInstallState());
        desc.put(StringDecoder.decode(""), installData.getAdType());
        desc.put(StringDecoder.decode(""), installData.getAdPlacement());
        desc.put(StringDecoder.decode(""), installData.getAdResourceId());
        desc.put(StringDecoder.decode(""), installData.getAdSource());
        StatisticsReporter.getInstance(AdCoreManager.getAppContext()).reportData(StringDecoder.decode(""), desc);
    }

    /******************************************** 外部方法 *********************************************/

    /**
     * 安装状态更新广播接收方法
     * packageName 安装成功的包
     */
    public void handelAppInstall(String packageName) {
        // Only packages recorded as pending produce a report, which uses the state stored on the
        // record. The entry is then removed, so a repeated broadcast reports nothing.
        if (waitInstallApp.containsKey(packageName)) {
            InstallAppData installAppData = waitInstallApp.get(packageName);
            // 安装成功埋点
            doStatistics(installAppData);
            waitInstallApp.remove(packageName);
        }
    }

    /**
     * 定时扫描
     * @param installAppData
     */
    public void scan(InstallAppData installAppData) {
        // Null records are ignored, and so is a source that matches none of the three decoded
        // constants.
        if (installAppData == null) return;
        if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            // 广点通安装状态轮询，在文件目录下找安装文件，进行提示处理
            ThreadUtils.runInGlobalWorkThreadDelay(new DirectoryInstallTask(installAppData), gdtPromptingTime);
        } else if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            // Scheduling needs a non-empty path that is not already in scanningApps, so repeated
            // calls for the same file within the delay schedule only one task.
            if (!TextUtils.isEmpty(installAppData.getFilePath()) && !scanningApps.containsKey(installAppData.getFilePath())) {
                //去重，不需要一点多次
                scanningApps.put(installAppData.getFilePath(), installAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new CsjInstallTask(installAppData), csjPromptingTime);
                // 穿山甲安装状态轮询，在私有目录下找安装文件，进行提示处理
                StringDecoder.decode("");
                installAppData.toString();
            }
        } else if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            // 下载轮询扫描记录中的文件
            if (waitInstallApp.containsKey(installAppData.getPackageName()) && !scanningApps.containsKey(installAppData.getPackageName()) && !TextUtils.isEmpty(installAppData.getFilePath())) {
                InstallAppData waitInstall = waitInstallApp.get(installAppData.getPackageName());
                waitInstall.setFilePath(installAppData.getFilePath());
                //去重，不需要一点多次
                scanningApps.put(installAppData.getPackageName(), waitInstall);
                ThreadUtils.runInGlobalWorkThreadDelay(new CommonInstallTask(waitInstall), commonPromptingTime);
            } else {
                // 数据记录
                installAppData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(installAppData.getPackageName(), installAppData);
            }
        }
    }

    /**
     * 记录待安装应用
     *
     * @param packageName    待安装应用包名
     * @param installAppData 该应用对应的广告信息
     */
    public void recordWaitInstallApp(String packageName, InstallAppData installAppData) {
        // Empty package names and null records are ignored; an existing entry for the same package
        // is replaced.
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            waitInstallApp.put(packageName, installAppData);
        }
        return;
    }
}
