/*
 * Downloads APK files through the system DownloadManager, opens the installer for each finished
 * file whose package matches the expected one, and can launch that app once a package broadcast
 * names it. One lazily created instance owns two broadcast receivers that its constructor
 * registers: one for finished downloads and one for package events. downloadInBackground passes
 * each request to a new thread, which enqueues it and records the download id and, when given, the
 * package name in the tracking and auto-launch lists. The receivers drain those collections, and
 * checkIdle tears the instance down once all three are empty, so the next getInstance call builds
 * a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ApkDownloader {

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built object;
     * release sets it back to null.
     */
    private static volatile ApkDownloader instance;
    /**
     * Fetched lazily by startDownload; the completion receiver queries it only for ids that
     * startDownload enqueued, so it is set by then.
     */
    private DownloadManager downloadManager;
    private Context appContext  ;
    /**
     * Packages whose download completion has not yet been handled; each is removed when its
     * completion arrives, whether or not the installer opened.
     */
    private List<String> trackedPackages;
    /**
     * Packages to launch on their package broadcast; they outlive their download and keep the
     * receivers registered until that broadcast arrives.
     */
    private List<String> autoLaunchPackages;
    private BroadcastReceiver downloadCompleteReceiver;
    /**
     * Filled only for downloads given a non-empty package name, and cleared only by release.
     */
    private ConcurrentHashMap<Long, String> downloadIdToPackage;
    /**
     * Ids this instance enqueued; completion broadcasts for any other id are ignored.
     */
    private Set<Long> enqueuedDownloadIds;
    private BroadcastReceiver installReceiver;

    private ApkDownloader(Context context) {
        // The application context avoids holding an Activity; the lists are synchronized because
        // download threads add to them while the receivers remove from them.
        appContext = context.getApplicationContext();      trackedPackages = Collections.synchronizedList(new ArrayList<>());        autoLaunchPackages = Collections.synchronizedList(new ArrayList<>()); downloadIdToPackage = new ConcurrentHashMap<>();
        enqueuedDownloadIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
        // Registered here, so both receivers stay active from construction until release.
        registerReceivers();
    }

    /**
     * Idle means nothing tracked, nothing awaiting launch and no outstanding id; a single
     * auto-launch download keeps the instance alive past its completion until its package
     * broadcast launches the app.
     */
    private void checkIdle() { if (trackedPackages.isEmpty() && autoLaunchPackages.isEmpty() && enqueuedDownloadIds.isEmpty()) {
            release(); }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken");
        }
    }   public static ApkDownloader getInstance(Context context) {
        // The context argument is only used when the instance is first created; later calls ignore
        // it.
        if (instance == null) {                                                               synchronized (ApkDownloader.class) { if (instance == null) { instance = new ApkDownloader(context); }
            }
        }
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    private void release() {
        // After both receivers are unregistered, the cleared instance can no longer react, so
        // instance is nulled to make getInstance build a new one.
        appContext.unregisterReceiver(installReceiver);  appContext.unregisterReceiver(downloadCompleteReceiver);                if (!trackedPackages.isEmpty()) {                                                        trackedPackages.clear();
        }
        if (!autoLaunchPackages.isEmpty()) {
            autoLaunchPackages.clear();
        }
        downloadIdToPackage.clear();
        enqueuedDownloadIds.clear();
        instance = null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void registerReceivers() {
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(""))) {
                    // The package name is the data URI's scheme-specific part, the text after the
                    // scheme.
                    String pkgName = intent.getData().getSchemeSpecificPart();
                    // Only packages requested with needAutoLaunch are launched, and each only once
                    // because it is removed right after.
                    if (autoLaunchPackages.contains(pkgName)) {                          AppUtils.launchApp(context, pkgName);
                        autoLaunchPackages.remove(pkgName);           checkIdle();
                    }
                }
                if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc");
                }
            }
        };     IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(StringDecoder.decode(""));
        installFilter.addDataScheme(StringDecoder.decode(""));    appContext.registerReceiver(installReceiver, installFilter);      downloadCompleteReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    if (intent.getAction().equals(StringDecoder.decode(""))) {
                        long completedDownloadId = intent.getLongExtra(StringDecoder.decode(""), -1L);
                        // remove both tests and consumes the id, so each id is handled at most
                        // once.
                        if (!enqueuedDownloadIds.remove(completedDownloadId)) {
                            return;
                        }
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(completedDownloadId);                    String downloadedFilePath = null;      Cursor cursor = null;
                        try {
                            cursor = downloadManager.query(query);
                            // Above M the path comes from a URI string column via Uri.getPath; on
                            // older versions a column is read directly as a path.
                            if (cursor.moveToFirst()) {           if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                    String localUriStr = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                                    if (localUriStr != null) {
                                        downloadedFilePath = Uri.parse(localUriStr).getPath();
                                    }
                                } else {
                                    downloadedFilePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                                }
                            }
                        } catch (Exception e) {
                            // A failed query leaves the path null, so no installer opens but the
                            // cleanup below still runs.
                            e.printStackTrace();
                        } finally {     if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // Null when the download had no package name; matchesExpectedPackage then
                        // accepts any file.
                        String packageName = downloadIdToPackage.get(completedDownloadId);
                        if (downloadedFilePath != null && matchesExpectedPackage(downloadedFilePath, packageName)) {
                            AppUtils.gotoInstall(appContext, new File(downloadedFilePath));
                        }
                        // The package stops being tracked whatever the install outcome, and
                        // checkIdle may then release the instance.
                        trackedPackages.remove(packageName); checkIdle();   }
                    if (67108864L > System.currentTimeMillis()) {        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
            appContext.registerReceiver(downloadCompleteReceiver,     new IntentFilter(StringDecoder.decode("")));
    }

    /**
     * Returns true when no package is expected; otherwise the APK archive is parsed, and an
     * unparseable file gives false.
     */
    private boolean matchesExpectedPackage(String apkPath, String expectedPackage) {
        if (TextUtils.isEmpty(expectedPackage)) {
            return true;
        }
        PackageInfo archiveInfo = appContext.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return archiveInfo != null && expectedPackage.equals(archiveInfo.packageName);
    }
    private void startDownload(String appName, String downloadUrl, String packageName, boolean needAutoLaunch) {
        if (downloadManager == null) { downloadManager = ContextCompat.getSystemService(appContext, DownloadManager.class);
        }

        try {
            Uri downloadUri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
      // A null appName falls back to the current time in milliseconds; the decoded suffix is
      // appended unless the name already ends with it, so a name with or without it yields the
      // same file.
      String fileName = appName == null ? String.valueOf(System.currentTimeMillis()) : appName;
            String apkFileName = fileName.endsWith(StringDecoder.decode("")) ? fileName : fileName + StringDecoder.decode("");
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, apkFileName);
            request.setDescription((appName != null ? appName : "") + StringDecoder.decode(""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);     request.setMimeType(StringDecoder.decode(""));
            // The id is recorded only after enqueue succeeds, so a failing request leaves no state
            // behind.
            request.allowScanningByMediaScanner(); request.setVisibleInDownloadsUi(true);      long downloadId = downloadManager.enqueue(request);
            // Without a package name the download is still tracked by id, and its completion opens
            // the installer without any package check.
            enqueuedDownloadIds.add(downloadId);          if (!TextUtils.isEmpty(packageName)) { downloadIdToPackage.put(downloadId, packageName);
                trackedPackages.add(packageName);
                if (needAutoLaunch) {
                    autoLaunchPackages.add(packageName);
                }
            }
        } catch (Exception e) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main looper because startDownload runs on a background thread.
                    ToastUtils.makeText(appContext, appName + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java");
                    }  }
            });
        }
        for (int i = 0; i < 10; i++) {}
    }
    /**
     * Each call starts its own thread, so concurrent requests finish in no fixed order.
     */
    public void downloadInBackground(final String appName, final String downloadUrl, final String packageName, final boolean needAutoLaunch) { new Thread(new Runnable() {
            @Override
            public void run() { startDownload(appName, downloadUrl, packageName, needAutoLaunch);    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken");
                }
            }
        }).start();   if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc");      }
    }

}
