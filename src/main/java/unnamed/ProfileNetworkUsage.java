/*
 * Singleton that works out the current connection state and network name, and for some states the
 * remaining mobile data quota, then reports them to a NetworkUsageListener. start() installs a
 * DataUsageMonitor listener, refreshes once, and re-runs updateNetworkUsage on every
 * NetworkStateReceiver event. On Wi-Fi from Android O on without a granted permission, it opens a
 * permission guide, gated by TimestampStore and the permissionRequesting flag. When the permission
 * is granted, the guide callback fills in the Wi-Fi name and refreshes again. Quota figures
 * combine GB settings from MmkvStore with NetworkStatsQuery usage counted from the start of the
 * current billing period.
 */
package unnamed;

import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.permissionx.guolindev.PermissionX;
import com.app.utils.TimestampStore;
import com.quavafen.charge.module.networkDataUsage.DataUsageListener;
import com.quavafen.charge.module.networkDataUsage.NetworkStateReceiver;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.base.utils.WifiInfoUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class ProfileNetworkUsage {

    private final String stateKey = StringDecoder.decode("");
    private final String dataKey = StringDecoder.decode("");
    private static ProfileNetworkUsage instance;
    private Context appContext;
    private NetworkUsageListener listener;
    // 正在申请权限时不重复弹出引导
    private boolean permissionRequesting;

    private ProfileNetworkUsage(Context context) {
        // Only the application context is kept, so the static singleton does not hold on to the
        // activity passed to getInstance.
        this.appContext = context.getApplicationContext();
    }

    private void registerDataUsageListener(FragmentActivity activity) {
        DataUsageMonitor.getInstance(appContext)
                .setListener(new DataUsageListener() {
                });
    }

    private void observeNetworkChange(FragmentActivity activity) {
        // 立即刷新一次
        updateNetworkUsage(activity);

        // 监听网络变化
        NetworkStateReceiver.register(appContext, () -> {
            // The lambda keeps the activity, which later refreshes hand to
            // PermissionGuideActivity.start if a guide must be shown.
            onNetworkChanged(activity);
        });
    }


    private void onNetworkChanged(FragmentActivity activity) {
        // 流量数量更新
        updateNetworkUsage(activity);
    }



    /**
     * Sets state and the network name from the connection type, then reports to the listener. With
     * no connection, both keep their initial values.
     */
    private void updateNetworkUsage(FragmentActivity activity) {
        String state = StringDecoder.decode("");
        String product = "";
        // 数组形式，便于在权限回调中写入
        String[] product2 = {""};
        if (NetworkUtils.isConnected()) {//如果 :有网络连接
            if (NetworkUtils.isWifiConnected()) {// 如果有Wifi连接
                state = StringDecoder.decode("");
                // Below Android O the Wi-Fi name is read without a permission check; from O on, it
                // is read only once the permission is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ContextCompat.checkSelfPermission(appContext, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                    product2[0] = WifiInfoUtils.getWifiName(appContext);
                } else {
                    // While a guide is pending, returns without notifying the listener. The flag
                    // is cleared by onPermissionCallback or by the not-due branches.
                    if (permissionRequesting) {
                        return;
                    }
                    permissionRequesting = true;
                    // TimestampStore.isDue limits how often the guide appears. When it is not due,
                    // a toast is shown and the flag is reset so a later refresh can try again.
                    if (TimestampStore.isDue(StringDecoder.decode(""))) {
                        // Starting the guide does not block: execution falls through to the
                        // listener call below, with product2[0] still at its initial value.
                        PermissionGuideActivity.start(activity,
                                StringDecoder.decode(""),
                                (allGranted, grantedList, deniedList) -> {
                                    // onPermissionCallback clears permissionRequesting first, so
                                    // the retry below is not cut off by the early return above.
                                    onPermissionCallback(product2, allGranted, grantedList, deniedList);
                                    if (allGranted) {
                                        updateNetworkUsage(activity);
                                    }
                                },
                                StringDecoder.decode(""));
                    } else {
                        permissionRequesting = false;
                        ToastUtils2.showToastNow(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
                    }
                }
            } else {
                state = StringDecoder.decode("");
                // Non-Wi-Fi connections report the name of the NetworkUtils network type enum.
                product2[0] = NetworkUtils.getNetworkType().name();
            }
        }

        if (listener != null) {
            // Only states containing the decoded marker get the quota calculation; any other state
            // is reported with empty text and false.
            if (state.contains(StringDecoder.decode(""))) {
                //已使用的流量
                long used = 0;
                float quota = MmkvStore.getFloat(StringDecoder.decode(""), 0); // 额定限额
                int day = MmkvStore.getInt(StringDecoder.decode(""), 0); // 每月结算日
                // An unset billing day (stored default 0) or one outside 1 to 31 is reported with
                // a decoded message and false, and no usage is queried.
                if (day <= 0 || day >= 32) {
                    listener.onUsageChanged(state, product2[0], StringDecoder.decode(""), false);
                    return;
                }
                // 当前系统时间
                Calendar now = Calendar.getInstance();
                // 获取当前是第几天
                int month = now.get(Calendar.DAY_OF_MONTH);
                // 获取本期结算日零点的毫秒数
                now.set(Calendar.DAY_OF_MONTH, day);
                now.set(Calendar.HOUR_OF_DAY, 0);
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                // Example: billing day 15 and today the 10th. The date becomes the 15th, 10 < 15,
                // so the month moves back one and the period starts at 00:00:00 on the 15th of
                // last month. On the 20th it stays on this month's 15th. In January the lenient
                // Calendar rolls month -1 into December of the previous year.
                if (month < day) {
                    now.set(Calendar.MONTH, (now.get(Calendar.MONTH) - 1));//得到上一个月
                }
                long timeInMillis = now.getTimeInMillis();
                // Below Android M nothing is queried, so used stays 0 and rest is just the
                // allowance minus amount.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NetworkStatsManager manager = appContext.getSystemService(NetworkStatsManager.class);
                    used = NetworkStatsQuery.getInstance(manager).queryMobileUsage(appContext, timeInMillis);
                }
                float cached = MmkvStore.getFloat(StringDecoder.decode(""), 0);
                // amount is subtracted only when the first stored float is non-zero; in that case
                // a second stored value is scaled by 1024^3.
                float amount = cached != 0 ? (MmkvStore.getFloat(StringDecoder.decode("")) * 1024 * 1024 * 1024) : 0; // 单位 GB 换算为字节
                // Example: a quota of 2 GB is 2147483648 bytes. With 1610612736 used and amount 0,
                // rest is 536870912 (0.5 GB). Using 2.5 GB would make rest negative and mark the
                // quota as exceeded.
                long rest = (long) (new BigDecimal(quota * 1024 * 1024 * 1024).longValue() - used - amount);
                // 是否超额判断
                boolean isExceed = rest < 0;//超额，当剩余为负数时
                //Abs 取绝对值；把字节数转换成数值和单位
                String[] quotaAreaes = DataSizeFormatter.format(Math.abs(rest), 1);
                // The formatter result is read as value at index 0 and unit at index 1. When over
                // quota, a decoded prefix replaces product.
                String str = (isExceed ? StringDecoder.decode("") : product) + quotaAreaes[0] + quotaAreaes[1];
                float preWaning = MmkvStore.getFloat(StringDecoder.decode(""), 0);
                // The warning threshold is a GB setting converted to bytes. With 1 GB (1073741824)
                // and a rest of 536870912, isEnough is true. With no threshold stored (0), it is
                // true only when rest is negative.
                long current = new BigDecimal(preWaning * 1024 * 1024 * 1024).longValue();
                boolean isEnough = rest < current;
                listener.onUsageChanged(state, product2[0], str, isEnough);
            } else {
                listener.onUsageChanged(state, product2[0], "", false);
            }
        }


    }

    //权限回调处理
    private void onPermissionCallback( String[] product2, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // Records the guide time whatever the outcome, writes the Wi-Fi name into the caller's
        // array, and releases permissionRequesting so later refreshes may prompt again.
        TimestampStore.record(StringDecoder.decode(""));
        product2[0] = WifiInfoUtils.getWifiName(appContext);
        permissionRequesting = false;
    }

    // 单例
    public static ProfileNetworkUsage getInstance(Context context) {
        // Double-checked lazy creation; the context matters only on the first call, and later
        // arguments are ignored.
        if (instance == null) {
            synchronized (ProfileNetworkUsage.class) {
                if (instance == null) {
                    instance = new ProfileNetworkUsage(context);
                }
            }
        }
        return instance;
    }

    public void start(FragmentActivity activity) {
        // observeNetworkChange runs last and reports a first state right away, after the monitor
        // listener is in place.
        resetState();
        registerDataUsageListener(activity);
        observeNetworkChange(activity);
    }

    private void resetState() {

    }

    public void requestUsagePermission(FragmentActivity activity, UsagePermissionCallback dc) {
        // Runs dc at once if the permission is already granted for the top activity. Otherwise it
        // shows the guide when TimestampStore says it is due, or a toast when it is not.
        if (PermissionX.isGranted(ActivityUtils.getTopActivity(),
                StringDecoder.decode(""))) {
            dc.onEvent();
        } else {
            if (TimestampStore.isDue(StringDecoder.decode(""))) {
                PermissionGuideActivity.start(activity,
                        StringDecoder.decode(""),
                        (allGranted, grantedList, deniedList) -> {
                            onUsagePermissionResult(dc, activity, allGranted, grantedList, deniedList);
                        },
                        StringDecoder.decode(""));
            } else {
                permissionRequesting = false;
                ToastUtils2.showToastNow(CommonApp.getInstance().getContext(), StringDecoder.decode(""));

            }
        }
    }


    private void onUsagePermissionResult(UsagePermissionCallback dc,
            FragmentActivity activity, boolean allGranted,
            List<String> grantedList, List<String> deniedList) {
        // Records the guide time, runs dc and restarts monitoring through start, whether or not
        // the permission was granted.
        TimestampStore.record(StringDecoder.decode(""));
        dc.onEvent();
        start(activity);
    }

}
