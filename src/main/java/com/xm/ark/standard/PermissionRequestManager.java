/*
 * Decides whether to ask the user for runtime permissions, throttling repeat prompts with
 * timestamps saved in shared preferences. The single instance loads two saved times when it is
 * constructed. requestPermission and requestStoragePermission compare those times against now
 * using a 24-hour window and record a fresh time through recordRequestTime before prompting. The
 * system dialog is then shown through PermissionUtils. Around each prompt, markRequested schedules
 * a launch on a DelayedLauncher and resetState cancels it once the user answers. Results reach
 * callers through the two Runnables, or for storage through DeviceActivateManager triggers 1 and
 * 2.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PermissionRequestManager {
    private static PermissionRequestManager instance;
    private static final String prefsName = StringDecoder.decode("");
    private long lastRequestTime; //上次申请权限时间
    /**
     * Checked by requestPermission against a 24-hour window, with 0 meaning no time recorded.
     * recordRequestTime updates it only when the key passed matches the second of the two keys
     * that method compares.
     */
    private long lastRationaleTime;

    /**
     * Both timestamps are loaded from preferences here, so the 24-hour windows carry over across
     * process restarts.
     */
    private PermissionRequestManager() {
        SharePrefenceUtils prefsUtils = new SharePrefenceUtils(AdCoreManager.getAppContext(),
                StringDecoder.decode(""));
        // lastRequestTime is the value requestStoragePermission tests, again with 0 meaning never
        // recorded.
        lastRequestTime = prefsUtils.getLong(StringDecoder.decode(""));
        lastRationaleTime = prefsUtils.getLong(StringDecoder.decode(""));

        // The field is declared further down, but a constructor may assign it regardless of
        // declaration order.
        stateStore = new DelayedLauncher();
    }

    /**
     * Uses the same double-checked locking pattern as the other managers: check without the lock,
     * then check again inside it before constructing.
     */
    public static PermissionRequestManager getInstance() {
        if (instance == null) {
            synchronized (PermissionRequestManager.class) {
                if (instance == null) {
                    instance = new PermissionRequestManager();
                    if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return instance;
    }

    /**
     * Created once in the constructor and shared by markRequested and resetState, which schedule
     * and cancel the same launcher.
     */
    private DelayedLauncher stateStore;

    /**
     * <h2>估计用户是否已设置过相关权限，超过1天未设置，则引导用户进行权限设置</h2>
     */
    public void requestPermission(Activity context, String permission, Runnable callback, Runnable failedCallback) {
        //先判断有无权限，直接回调
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // If the permission is already granted, the success callback runs synchronously and
            // nothing is recorded, scheduled or requested.
            callback.run();
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return;
        }

        //距上次记录不足一天，引导到设置页
        if (lastRationaleTime != 0 && System.currentTimeMillis() - lastRationaleTime < 24 * 3600 * 1000) {
            StringDecoder.decode("");

            // Within 86,400,000 ms of lastRationaleTime no prompt is shown. For example, a
            // previous time of 10:00 and a call at 09:00 the next day (23 hours later) lands here.
            // A call at 10:01 the next day falls through to a fresh request instead. The failure
            // callback runs before the toast and the intent are issued.
            failedCallback.run();

            ToastUtils.showLong(StringDecoder.decode(""));

            Intent localIntent = new Intent(StringDecoder.decode(""));
            // The intent's data is a Uri built from this app's own package name, so the screen it
            // opens concerns this app.
            localIntent.setData(Uri.fromParts(
                    StringDecoder.decode(""),
                    context.getPackageName(),
                    null));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(localIntent);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return;
        }

        // The time is recorded before the dialog appears, so a new window starts even if the user
        // never answers.
        recordRequestTime(StringDecoder.decode(""));
        // The permission argument is used only here, as the reason handed to the launcher; a null
        // or empty value is replaced by a default reason.
        markRequested(TextUtils.isEmpty(permission) ? StringDecoder.decode("") : permission);

        //去请求权限
        long time = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // Every rationale callback continues the request with again(true), so the
                        // user is asked again without any custom explanation screen.
                        shouldRequest.again(true);
                        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Cancels the launch scheduled by markRequested. Both the grant and the
                        // deny path call it before anything else.
                        resetState();
                        callback.run();
                        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        resetState();
                        // Each flag is false for a null list as well as for an empty one, so
                        // missing lists count as no denials of that kind.
                        boolean denyForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean denyTemp = permissionsDenied != null && permissionsDenied.size() > 0;
                        if (denyForever && denyTemp) {
                            //拒绝权限且不再询问
                            if (System.currentTimeMillis() - time < 500) {
                                ToastUtils.showLong(StringDecoder.decode(""));
                                Intent intent = new Intent(StringDecoder.decode(""));
                                intent.setData(Uri.fromParts(
                                        StringDecoder.decode(""),
                                        context.getPackageName(),
                                        null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }

                        // Runs on every denial, after any redirect above, so callers always learn
                        // of the failure.
                        failedCallback.run();
                        if (Build.BRAND.equals("")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    }
                }).theme(ScreenUtils::setFullScreen)
                .request();
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }


    /**
     * 记录，当前请求了权限，已经不满足下次弹框了
     */
    public void markRequested(String reason) {
        // The meaning of the reason string is decided by DelayedLauncher; this class only pairs
        // each schedule with a later cancelLaunch in resetState.
        stateStore.scheduleLaunch(reason);
        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Cancels whatever markRequested scheduled. Every permission result callback in this class
     * calls it.
     */
    public void resetState() {
        stateStore.cancelLaunch();
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * 记录申请权限时间
     */
    public void recordRequestTime(String key) {
        // The time is always written to preferences under the given key. It is mirrored into a
        // field only when the key equals one of the two compared keys; any other key is stored but
        // leaves both fields unchanged.
        long time = System.currentTimeMillis();
        //记录申请权限时间
        SharePrefenceUtils prefsUtils = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        prefsUtils.putLong(key, time);

        if (StringDecoder.decode("").equals(key)) {
            lastRequestTime = time;
        } else if (StringDecoder.decode("").equals(key)) {
            lastRationaleTime = time;
        }
        for(int staticVar = 0; staticVar < 10;staticVar++);
    }

    public void requestStoragePermission(Context context) {
        // A matching channel ends the method at once with trigger 1, before any API-level or
        // permission check.
        if (StringDecoder.decode("").equals(AdCoreManager.getChannel(context))) {
            DeviceActivateManager.getInstance().dispatchTrigger(1);
            if (Build.BRAND.equals("")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            return;
        }
        // The branches are tested in order. On API 22 runtime permissions do not exist, giving
        // trigger 1. On API 29, which is Q or later, the result is trigger 2 without asking. API
        // 23 to 28 goes on to the grant and time checks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //android 6以下
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().dispatchTrigger(1);
            for(int staticVar = 0; staticVar < 10;staticVar++);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().dispatchTrigger(2);
            if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        } else if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            //有权限
            StringDecoder.decode("");
            // Already granted on API 23 to 28, so the result is trigger 1 with no prompt and no
            // timestamp written.
            DeviceActivateManager.getInstance().dispatchTrigger(1);
            if (Build.BRAND.equals("")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        } else if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 24 * 3600 * 1000) {
            //上次申请未超过一天，不再弹窗
            StringDecoder.decode("");
            // Asked within the last 86,400,000 ms according to lastRequestTime, so no prompt is
            // shown and trigger 2 is reported.
            DeviceActivateManager.getInstance().dispatchTrigger(2);
            if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        } else {
            //申请权限
            StringDecoder.decode("");
            // As in requestPermission, the timestamp and markRequested come before the dialog, so
            // an unanswered prompt still starts a new 24-hour window.
            recordRequestTime(StringDecoder.decode(""));
            markRequested("");

            PermissionUtils.permission(StringDecoder.decode(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                            shouldRequest.again(true);
                            for(int staticVar = 0; staticVar < 10;staticVar++);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            resetState();
                            // A grant reports trigger 1 after the scheduled launch is cancelled.
                            DeviceActivateManager.getInstance().dispatchTrigger(1);
                            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            resetState();
                            // Any denial, temporary or permanent, reports trigger 2. Unlike
                            // requestPermission, this path never redirects the user.
                            DeviceActivateManager.getInstance().dispatchTrigger(2);
                            if (Build.BRAND.equals("")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
            if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        }
    }

}
