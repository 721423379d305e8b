/*
 * Asks for a runtime permission through PermissionUtils and, once it is granted, builds and opens
 * the debug menu for the host activity. The menu holds five entries, added in this order: one that
 * constructs an ADLogPageDebug, the information display model, the information edit model, one
 * that constructs an AdShowDebug and one that constructs a CheckShowDebug. If the user refused
 * before, the rationale callback asks again. A denial shows a toast and the menu is not opened.
 * The request is asynchronous, so all menu work happens inside the callbacks and not in
 * requestDebugPermission itself.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.DebugModelManager;
import com.xm.ark.debugtools.DebugToolHelper;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class DebugPermissionHelper {

    // 调试工具
    private DebugModelManager debugMenu;
    /**
     * Passed to every menu model and helper screen, and used as the context for the denial toast.
     */
    private final Activity activity;

    public DebugPermissionHelper(final Activity activity) {
        this.activity = activity;
    }

    /**
     * 申请权限，授予后打开调试菜单
     */
    public void requestDebugPermission() {
        // Each call starts a fresh request, and each grant rebuilds the whole menu from scratch.
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale((activity, shouldRequest) -> {
                    // again(true) repeats the request after an earlier refusal instead of giving
                    // up.
                    shouldRequest.again(true);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }) // 如果之前拒绝过权限，再次申请
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        // Built again on each grant, so values read while building, such as the
                        // Android ID in the edit model, are current when the menu opens.
                        DebugModel infoModelItem = InformationDisplay.buildDebugModel(activity);
                        DebugModel editModelItem = InformationEdit.buildDebugModel(activity);

                        // resetManager throws away any earlier menu before the models are added.
                        // The three lambda entries create their helper screen only when tapped,
                        // not while the menu is being built.
                        debugMenu = DebugToolHelper.resetManager(AdCoreManager.getAppContext()).
                                addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> openAdLogPageDebug()))
                                .addModel(infoModelItem)
                                .addModel(editModelItem)
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> openAdShowDebug()))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> openCheckShowDebug()));
                        // Opens only after all five models are added, so the first page already
                        // shows every entry.
                        debugMenu.openPage();
                    }

                    // A new helper is constructed on every tap; no instance is kept between taps.
                    private void openAdShowDebug() {
                        final AdShowDebug debugViewHelper = new AdShowDebug(activity);
                        debugViewHelper.show2();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    private void openCheckShowDebug() {
                        final CheckShowDebug debugViewHelper = new CheckShowDebug(activity);
                        debugViewHelper.showCheckResults();
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    private void openAdLogPageDebug() {
                        new ADLogPageDebug(activity).showLogSwitches();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        // Runs for permissions denied for now and for those denied forever alike.
                        ToastUtils.showSingleToast(activity, StringDecoder.decode(""));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                }).theme(ScreenUtils::setFullScreen).request();
        for (int i = 0; i < 10; i++) {
        }
    }
}
