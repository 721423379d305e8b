/*
 * Runs the app's start-up in onCreate, in an order that later steps depend on. Base utilities and
 * the debug flag come first, then storage, session, lifecycle dispatch, statistics, crash
 * reporting and upgrade checks. After those come the SDK's services and the SDK itself, and
 * finally shortcuts and the widget.
 */
package com.quavafen.stepaward;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.elravo.tool.launch.AppServiceDelegate;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.statistics.CrashReportSetup;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.DebugModeHelper;
import com.obraren.tool.utils.RootUtils;
import com.orhanobut.hawk.Hawk;
import com.quavafen.stepaward.business.shortcut.ShortcutInstaller;
import com.quavafen.stepaward.module.lauch.ActivityLifecycleTracker;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.SceneAdModuleService;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.common.UserService;
import com.xm.ark.support.SupportService;
import com.xm.ark.support.commonsdk.aliapi.AliSdkService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;
import com.xm.ark.support.functions.widget.DemoWidgetViewController;
import com.xm.ark.support.functions.widget.WidgetApi;
import com.xm.wifi.web.inter.WifiWebInterface;

import unnamed.ActivityLifecycleDispatcher;
import unnamed.SdkBootstrap;
import unnamed.SessionStore;
import unnamed.UpgradeChecker;
import unnamed.WebInterfaceRegistry;

/**
 * 应用的 Application：启动时初始化各模块
 */
public class StepAwardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // CommonApp receives the Application before any other step runs.
        CommonApp.getInstance().init(this);
        // Utils.init lets later code, such as DailyFlags, reach the Application through
        // Utils.getApp.
        Utils.init(this);
        // 调试模式先定：路由、统计、本地配置都读它
        DebugModeHelper.setTestMode(AppUtils.isAppDebug());
        RootUtils.setRooted(DebugModeHelper.isTestMode());
        if (DebugModeHelper.isTestMode()) {
            // The ARouter log and debug switches are set before ARouter.init, so they apply to it.
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        // The local storage libraries are initialized before the later steps of onCreate that may
        // read stored values.
        MMKV.initialize(this);
        Hawk.init(this).build();

        NetworkCache.initialize(this);
        // SessionStore is ready before SdkBootstrap.init receives AppServiceDelegate, whose ad
        // parameters read SessionStore.getUserId.
        SessionStore.init(this);
        // The dispatcher is initialized here so that later listeners, such as the tracker added
        // below, can join it.
        ActivityLifecycleDispatcher.init(this);
        SensorsTracker.init(this, SensorsTracker.loadDataCollectEnabled(), DebugModeHelper.isTestMode());
        CrashReportSetup.install(this);
        // ActivityLifecycleTracker.isExcludedActivity is passed to UpgradeChecker as its filter
        // for activities.
        UpgradeChecker.init(this, ActivityLifecycleTracker::isExcludedActivity);
        // the module services' implementation names were stripped: registered here, before the SDK's init
        ModuleService.register(IModuleSceneAdService.class, SceneAdModuleService.class);
        ModuleService.register(IUserService.class, UserService.class);
        ModuleService.register(ISupportService.class, SupportService.class);
        ModuleService.register(IWeChatService.class, WeChatService.class);
        ModuleService.register(IAliSdkService.class, AliSdkService.class);
        ModuleService.register(IInnerBuyService.class, InnerBuyService.class);
        // The tracker is added after ActivityLifecycleDispatcher.init, so it joins the dispatcher
        // set up above.
        ActivityLifecycleDispatcher.addListener(ActivityLifecycleTracker.getInstance());
        // the WiFi pages' js interface, for the SDK's web pages
        WebInterfaceRegistry.getInstance().setWebInterfaceClass(WifiWebInterface.NAME, WifiWebInterface.class);
        // the SDK's init at the start; the launch flow inits it again after the privacy agreement
        SdkBootstrap.init(this, new AppServiceDelegate());
        // Runs after SdkBootstrap.init, which received the delegate that builds the ad parameters.
        SdkBootstrap.getManager().initAds(this, false);
        ShortcutInstaller.INSTANCE.addShortcuts(this);
        // the views of the app widget (NewAppWidget), from the support module's one widget view generator
        WidgetApi.setWidgetViewGenerator(DemoWidgetViewController.getGenerator(this));
    }
}
