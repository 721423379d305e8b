/*
 * Downloads, inspects and installs an update package. init must run first, because it sets up
 * FileDownloader and stores the application context that download, the notification methods and
 * the archive readers use. download writes to one fixed file, forwards percent progress to the
 * listener, posts the finished notification on success and removes it on error. getApkVersionCode
 * and getApkPackageName read the downloaded archive through PackageManager.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;

/**
 * 升级安装包：下载（FileDownloader，通知栏显示进度）、读取安装包信息、安装
 */
public class ApkUpgradeUtils {

    /**
     * One fixed id, so each notify replaces the same notification and cancelProgress removes it.
     */
    private static final int NOTIFICATION_ID = 0x7570;
    private static final String CHANNEL_ID = StringDecoder.decode("");

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        FileDownloader.setup(appContext);
    }

    public static int getAppVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    public static void download(String url, DownloadListener listener) {
        // The target is the app's external files directory plus the package name and ".apk", so
        // every download uses the same file path.
        File file = new File(appContext.getExternalFilesDir(null), AppUtils.getAppPackageName() + ".apk");
        FileDownloader.getImpl().create(url).setPath(file.getAbsolutePath()).setListener(new FileDownloadSampleListener() {
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The long multiply avoids int overflow, since 30,000,000 bytes times 100 exceeds
                // Integer.MAX_VALUE. For example, 5,000,000 of 20,000,000 gives 25, and an unknown
                // or zero total gives 0.
                listener.onProgress(totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Within download, the notification is posted only here, at 100.
                updateProgress(100);
                listener.onComplete(new File(task.getTargetFilePath()));
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                cancelProgress();
                listener.onError(e);
            }
        }).start();
    }

    /** 通知栏中的下载进度 */
    public static void updateProgress(int progress) {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 on, and creating a channel again with
        // an existing id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, AppUtils.getAppName(),
                    NotificationManager.IMPORTANCE_LOW));
        }
        // Below 100 the notification is ongoing and cannot be swiped away; at 100 it can.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(AppUtils.getAppName())
                .setProgress(100, progress, false)
                .setOngoing(progress < 100)
                .build());
    }

    private static void cancelProgress() {
        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    /** 安装包的版本号，读不出时 -1 */
    public static int getApkVersionCode(String path) {
        PackageInfo info = appContext.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null ? info.versionCode : -1;
    }

    public static String getApkPackageName(String path) {
        PackageInfo info = appContext.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null ? info.packageName : null;
    }

    public static boolean installApk(File file) {
        if (!file.exists()) {
            return false;
        }
        // Returning true means only that the file was handed to AppUtils, not that the install
        // finished.
        AppUtils.installApp(file);
        return true;
    }

    public interface DownloadListener {
        void onProgress(int progress);

        void onComplete(File file);

        void onError(Throwable error);
    }
}
