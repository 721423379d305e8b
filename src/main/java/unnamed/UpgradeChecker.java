/*
 * Fetches upgrade info from the network, downloads a newer APK when needed, and asks the user to
 * install it when the app comes to the foreground. checkUpgrade starts the chain:
 * requestUpgradeInfo, then handleResponse, then handleUpgrade, which either downloads
 * (downloadUpdate, possibly redownloadApk) or restores a cached path (loadCachedUpgrade). A
 * finished download sets apkFile, shows a toast and schedules installCachedApk two seconds later.
 * Bus events call onAppForegroundEvent, which opens the dialog. All callbacks share the
 * singleton's upgradeBean, apkFile and shouldCheck fields, and init supplies the context and the
 * exclusion config they rely on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.AppStateBus;
import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;
import com.obraren.tool.forceupgrade.dialog.CheckUpgradeDialog;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.MmkvStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Only one instance exists, built through InstanceHolder, so network, download, bus and dialog
 * callbacks all read and write the same fields below.
 */
public class UpgradeChecker {

    /**
     * Decoded once when the class loads, then passed to NetworkParams.getUrl to build the request
     * URL.
     */
    public static final String lookupKey;

    public static final String TAG = UpgradeChecker.class.getSimpleName();

    /**
     * Holds the last accepted upgrade info. It is null when the response was empty or the app is
     * already above maxVersion, and it may be replaced by the cached JSON in loadCachedUpgrade.
     */
    private UpgradeBean upgradeBean;
    /**
     * Set only after a download whose version code is above the running app's. It is cleared on a
     * failed or outdated install, and hasApkFile reports whether it is set.
     */
    private File apkFile = null;

    /**
     * Cleared by hasApkFile once a file exists and by every dialog button. showUpgradeDialog
     * proceeds only while this is true or a file exists.
     */
    private boolean shouldCheck = true;
    /**
     * Its isExcluded check adds activities on which neither the dialog nor the loading toast
     * appears.
     */
    private AdInitConfig dialogListener;

    private CheckUpgradeDialog upgradeDialog;
    private Activity currentActivity;

    /**
     * Substrings matched against Activity.toString() in isIgnoredActivity; the second static block
     * fills it.
     */
    private static final List<String> ignoredActivities = new ArrayList<>();

    /**
     * Set in the finally of showUpgradeDialog and never reset, so the dialog is attempted at most
     * once per instance.
     */
    private boolean dialogCreated = false;
    /**
     * Ensures the first show without a downloaded file is reported only once.
     */
    private boolean noticeShown = false;
    /**
     * Same once-only reporting, for shows made after a file has been downloaded.
     */
    private boolean noticeShownAgain = false;

    static {
        lookupKey = StringDecoder.decode("");
    }

    static {
        ignoredActivities.add(StringDecoder.decode(""));
        ignoredActivities.add(StringDecoder.decode(""));
    }


    /**
     * Passes a null callback, so failures are dropped and only the side effects (state, download,
     * bus subscription) remain.
     */
    public static void checkUpgrade() {
        UpgradeChecker manager = getInstance();
        manager.requestUpgradeInfo(null);
    }

    /**
     * Records the config used by isIgnoredActivity. It does not start a check itself.
     */
    public static void init(Context context, AdInitConfig config) {
        ApkUpgradeUtils.init(context);
        UpgradeChecker manager = getInstance();
        manager.setDialogListener(config);
    }

    /**
     * Goes through hasApkFile, so calling it also clears shouldCheck when a file is present.
     */
    public static boolean hasCachedApk() {
        UpgradeChecker manager = getInstance();
        return manager.hasApkFile();
    }


    // region inner methods
    private void requestUpgradeInfo(UpgradeCallback callback) {
        // NetworkCache delivers the parsed UpgradeBean to onSuccess, or a code and message to
        // onFailure.
        String url = NetworkParams.getUrl(lookupKey);
        NetworkCache.getCache(url)
                .execute(new IResponse<UpgradeBean>() {
                    @Override
                    public void onSuccess(UpgradeBean data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (callback != null) {
                            callback.onResult(false, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                        }
                    }

                    public void handleResponse(UpgradeBean data) {
                        // Clears any earlier bean and file so a stale APK is not offered after an
                        // empty response.
                        if (data == null) {
                            if (callback != null) {
                                callback.onResult(false, StringDecoder.decode(""));
                            }
                            upgradeBean = null;
                            apkFile = null;
                            return;
                        }

                        int versionCode = ApkUpgradeUtils.getAppVersionCode();
                        // Example: the app is at 120 and maxVersion is 110, so the app is already
                        // newer and everything is cleared. At 110 (equal) the flow continues.
                        if (versionCode > data.getMaxVersion()) {
                            if (callback != null) {
                                callback.onResult(false, StringDecoder.decode(""));
                            }
                            upgradeBean = null;
                            apkFile = null;
                            return;
                        }

                        upgradeBean = data;

                        handleUpgrade(callback);
                    }

                });
    }

    private void handleUpgrade(UpgradeCallback callback) {
        // A forced update always downloads. An optional update downloads only the first time its
        // stored flag is unset; later runs restore the cached APK instead. The bus is subscribed
        // before downloading so the next foreground event can show the dialog.
        if (upgradeBean.getIsNeedForceUpdate()) {
            registerEventBus();
            downloadUpdate(callback);
        } else {
            boolean reminded = MmkvStore.getBoolean(StringDecoder.decode(""));
            if (!reminded) {
                MmkvStore.putBoolean(StringDecoder.decode(""), true);
                registerEventBus();
                downloadUpdate(callback);
            } else {
                loadCachedUpgrade();
            }
        }
    }

    /**
     * 读取缓存的安装包路径与升级信息
     */
    private void loadCachedUpgrade() {
        // The path is written by downloadUpdate only after an accepted download. The bean JSON is
        // written at the start of every downloadUpdate.
        String apkPath = MmkvStore.getString(StringDecoder.decode(""));
        String upgradeBeanStr = MmkvStore.getString(StringDecoder.decode(""));

        // Both values are required. If the earlier download never finished, apkFile stays as it
        // was and upgradeBean keeps the fresh response.
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }

        if (TextUtils.isEmpty(upgradeBeanStr)) {
            return;
        }

        // The cached bean replaces the one just received, so the dialog describes the APK that was
        // actually downloaded.
        upgradeBean = JSON.parseObject(upgradeBeanStr, UpgradeBean.class);
        apkFile = new File(apkPath);

        // The bus is subscribed here only while this stored flag is unset, so the cached prompt is
        // wired up on the first such run only.
        boolean notified = MmkvStore.getBoolean(StringDecoder.decode(""));
        if (!notified) {
            MmkvStore.putBoolean(StringDecoder.decode(""), true);

            registerEventBus();
        }
    }

    private void downloadUpdate(UpgradeCallback callback) {

        // Saved before downloading so loadCachedUpgrade can later pair it with the stored APK
        // path.
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(upgradeBean));

        ApkUpgradeUtils.download(upgradeBean.getUrl(), new ApkUpgradeUtils.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                ApkUpgradeUtils.updateProgress(progress);
            }

            @Override
            public void onComplete(File file) {
                int versionCode = ApkUpgradeUtils.getApkVersionCode(file.getAbsolutePath());

                // 有效的安装包但版本不高于需要升级的最高版本，删除后重新下载
                if (versionCode != -1 && upgradeBean.getMaxVersion() >= versionCode) {
                    if (file.exists()) {
                        file.delete();
                    }

                    redownloadApk(callback);
                    return;
                }

                // 判断是否高于当前app版本
                if (versionCode > ApkUpgradeUtils.getAppVersionCode()) {
                    apkFile = file;

                    // The toast, and therefore the delayed install, runs when no dialog exists
                    // yet, or when the dialog is hidden and the update is forced.
                    if (upgradeDialog == null || (!upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate())) {
                        ThreadUtils2.runInUiThread(() -> showLoadingToast());
                    }
                    UpgradeStats.reportWithType(StringDecoder.decode(""), String.valueOf(versionCode));

                    // Persisted so loadCachedUpgrade can restore apkFile on a later launch.
                    MmkvStore.putString(StringDecoder.decode(""), apkFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(Throwable error) {
                // Any open dialog is closed so it does not stay up with nothing to install.
                UpgradeStats.reportEvent(StringDecoder.decode(""), error.toString());
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }

                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Second and final download attempt. Unlike downloadUpdate, it neither deletes the file nor
     * treats -1 specially, and it never retries again.
     */
    private void redownloadApk(UpgradeCallback callback) {

        ApkUpgradeUtils.download(upgradeBean.getUrl(), new ApkUpgradeUtils.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                ApkUpgradeUtils.updateProgress(progress);
            }

            @Override
            public void onComplete(File file) {
                int versionCode = ApkUpgradeUtils.getApkVersionCode(file.getAbsolutePath());

                // 下载的安装包版本不高于需要升级的最高版本
                if (upgradeBean.getMaxVersion() >= versionCode) {
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                    return;
                }

                // 判断是否高于当前app版本
                if (versionCode > ApkUpgradeUtils.getAppVersionCode()) {
                    apkFile = file;

                    if (upgradeDialog == null || (!upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate())) {
                        ThreadUtils2.runInUiThread(() -> showLoadingToast());
                    }
                    MmkvStore.putString(StringDecoder.decode(""), apkFile.getAbsolutePath());
                    UpgradeStats.reportWithType(StringDecoder.decode(""), String.valueOf(versionCode));
                }
            }

            @Override
            public void onError(Throwable error) {
                UpgradeStats.reportEvent(StringDecoder.decode(""), error.toString());
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }

                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Runs from the delayed task in showLoadingToast, so results are not reported anywhere.
     */
    private void installCachedApk() {
        installIfValid(null);
    }

    /**
     * Installs only when the APK's package name equals the app's and its version code is above the
     * app's. After a successful install, apkFile stays set.
     */
    private void installIfValid(UpgradeCallback callback) {
        if (!hasApkFile()) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            return;
        }

        int versionCode = ApkUpgradeUtils.getApkVersionCode(apkFile.getAbsolutePath());
        String packageName = ApkUpgradeUtils.getApkPackageName(apkFile.getAbsolutePath());
        if (!TextUtils.isEmpty(packageName) && packageName.equals(AppUtils.getAppPackageName())) {
            // 判断是否高于当前app版本
            if (versionCode > ApkUpgradeUtils.getAppVersionCode()) {
                boolean success = ApkUpgradeUtils.installApk(apkFile);
                UpgradeStats.reportName(StringDecoder.decode(""));
                if (!success) {
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                    // Clearing the file makes hasApkFile false, so the dialog's upgrade button
                    // will not retry this APK.
                    apkFile = null;
                }
            } else {
                // Example: APK 100 against app 100 means the file is outdated, so the dialog
                // closes, a toast is shown and the file is forgotten.
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }

                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }

                ToastUtils.showShort(StringDecoder.decode(""));
                apkFile = null;
                return;
            }
        } else {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            return;
        }
    }

    public void setDialogListener(AdInitConfig config) {
        this.dialogListener = config;
    }

    // endregion


    // region upgrade dialog
    private void showUpgradeDialog(UpgradeCallback callback) {
        // Short-circuit: hasApkFile, with its side effect, runs only once shouldCheck is already
        // false.
        if (!(shouldCheck || hasApkFile())) {
            return;
        }
        if (!isActivityAlive()) return;
        if (dialogCreated) {
            return;
        }

        // The finally block marks the dialog as created even if upgradeBean turns out null below,
        // so later foreground events never retry.
        try {
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            }
        } catch (Exception e) {

        } finally {
            upgradeDialog = null;
            dialogCreated = true;
        }

        if (upgradeBean == null) {
            return;
        }

        upgradeDialog = new CheckUpgradeDialog(currentActivity, upgradeBean);
        upgradeDialog.setUpgradeListener(new CheckUpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgrade() {
                // Upgrade installs only when a file is ready. Otherwise the dialog just records
                // the choice.
                shouldCheck = false;
                UpgradeStats.reportName(StringDecoder.decode(""));
                if (hasApkFile()) {
                    installIfValid(null);
                }
            }

            @Override
            public void onClose() {
                UpgradeStats.reportName(StringDecoder.decode(""));
                shouldCheck = false;
                // Closing or cancelling reports success=true, since the user decided rather than
                // the flow failing.
                if (callback != null) {
                    callback.onResult(true, StringDecoder.decode(""));
                }
            }

            @Override
            public void onCancel() {
                UpgradeStats.reportName(StringDecoder.decode(""));
                shouldCheck = false;
                if (callback != null) {
                    callback.onResult(true, StringDecoder.decode(""));
                }
            }
        });

        try {
            // A failure to show is swallowed, and dialogCreated is already true, so no second
            // attempt follows.
            upgradeDialog.show();
            if (hasApkFile()) {
                if (!noticeShownAgain) {
                    UpgradeStats.reportName(StringDecoder.decode(""));
                    noticeShownAgain = true;
                }
            } else {
                if (!noticeShown) {
                    UpgradeStats.reportName(StringDecoder.decode(""));
                    noticeShown = true;
                }
            }
        } catch (Exception ignored) {

        }
    }
    // endregion


    // region activity lifecycle for app foreground and background
    private void registerEventBus() {
        // Routes bus events to onAppForegroundEvent on this instance.
        AppStateBus.subscribe(null, this::onAppForegroundEvent);
    }

    private void onAppForegroundEvent(Integer event) {
        // Only the event value 3 triggers the dialog; other values are ignored.
        if (event.equals(3)) {
            Activity activity = ActivityUtils.getTopActivity();
            if (!isIgnoredActivity(activity)) {
                currentActivity = activity;
                showUpgradeDialog(null);
            }
        }
    }

    /**
     * Shows a centered custom-layout toast, then installs after 2000 ms whether or not the toast
     * was seen.
     */
    private void showLoadingToast() {
        if (!hasApkFile()) {
            return;
        }
        if (currentActivity == null || isIgnoredActivity(currentActivity)) return;
        Context context = Utils.getApp();

        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.huyi_dialog_app_upgrade_loading, null);

        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

        ThreadUtils2.postDelayed(() -> {
            installCachedApk();
        }, 2000L);
    }
    // endregion


    // region assist functions
    private boolean hasApkFile() {
        // Besides reporting, the first call that finds a file clears shouldCheck for good.
        boolean result = apkFile != null;
        if (shouldCheck) {
            shouldCheck = !result;
        }
        return result;
    }

    private boolean isActivityAlive() {
        boolean result = currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing();
        return result;
    }

    private boolean isIgnoredActivity(Activity activity) {
        // Activity.toString() includes the class name, so a substring match against the list
        // identifies the activity type.
        String cn = activity.toString();
        for (String className : ignoredActivities) {
            if (cn.contains(className)) {
                return true;
            }
        }

        if (dialogListener != null && dialogListener.isExcluded(activity)) {
            return true;
        }

        return false;
    }

    /**
     * Private so getInstance is the only way to reach the shared state.
     */
    private UpgradeChecker() {

    }

    /**
     * The holder class is initialized on first use, and JVM class initialization creates INSTANCE
     * exactly once.
     */
    private static UpgradeChecker getInstance() {
        return UpgradeChecker.InstanceHolder.INSTANCE;
    }
    // endregion


    public interface UpgradeCallback {
        /**
         * success is false for every failure path, and true only when the user closes or cancels
         * the dialog.
         */
        void onResult(boolean success, String msg);
    }

    private static class InstanceHolder {
        private static final UpgradeChecker INSTANCE = new UpgradeChecker();
    }
}
