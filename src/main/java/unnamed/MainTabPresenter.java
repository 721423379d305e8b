/*
 * Drives the main tabbed screen: start fetches the tab list, pop-up settings, an ad preload and a
 * floating-window check, once per instance. Tab lists from the network are cached as JSON and
 * pushed to the view on the UI thread. If the fetch fails, the cached JSON is parsed and pushed
 * instead. createFragments turns the sorted list into one Fragment per tab and records where the
 * FuLi, default and Mine tabs ended up. onTabSelected uses those positions. The floating-window
 * paths wait on FloatWindowABManager.whenReady and do nothing while either UsagePrefs flag is set.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.base.utils.ext.FragmentExt;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABManager;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.TabVisibility;
import com.quavafen.stepaward.business.web.fake.NewFakeFragment;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.newUser.redpacket.NewRedPacketDialog;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.main.model.MainDataLoader;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.wifi.web.component.ClientCommonWebFragment;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainTabPresenter implements Presenter {
    /**
     * While true, dispatchTabs and applyTabs drop tab lists instead of showing them.
     */
    private boolean suppressed;

    /**
     * Set only when cached tabs parse to a non-empty list, and passed to view.showTabs with every
     * list; network results do not update it.
     */
    private boolean hasTabs;

    /**
     * Built from the application context in the constructor; holds the tab JSON cache and the
     * pop-up settings.
     */
    private final MainCacheDataModel cacheModel;

    /**
     * Returns the position that createFragments recorded for a FuLi tab (id 0 or 31), or -1 before
     * that or when no such tab exists.
     */
    public int getFuLiTabIndex() {
        int i = fuLiTabIndex;
        for (int i1 = 0; i1 < 10; i1++) {

        }
        return i;
    }

    public boolean isTabLoading() {
        for (int i = 0; i < 10; i++) {

        }
        return false;
    }

    private boolean enabled = true;
    /**
     * A value of -1 means createFragments has not yet placed such a tab; defaultTabIndex stays 0
     * unless a tab with id 0 is placed.
     */
    private int mineTabIndex = -1;
    private int fuLiTabIndex = -1;
    private int defaultTabIndex = 0;

    @Nullable
    private Context context;

    /**
     * The caller's context is kept for toasts, dialogs and the sign timer, while the cache model
     * gets the application context.
     */
    public MainTabPresenter(Context context, MainView view) {
        this.context = context;
        Context applicationContext = context.getApplicationContext();
        cacheModel = new MainCacheDataModel(applicationContext);
        this.view = view;
        suppressed = false;
    }

    private void handleLaunchTab(@Nullable Context context) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns early on a group mismatch; otherwise posts updateFloatWindowVisibility to the UI
     * thread with the tag, where the group is checked again with isGroupMatch.
     */
    private void showFloatWindow(FloatWindowABManager manager, String s, FloatWindowABBean bean) {
        if (manager.isGroupMismatch(bean)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        ThreadUtils.runInUIThread(() -> updateFloatWindowVisibility(manager, bean, s));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Set by start, so later calls to start return before loading anything again.
     */
    private volatile boolean started;

    /**
     * Runs on the UI thread via dispatchTabs and re-checks suppressed, because the flag can change
     * between posting and running.
     */
    private void applyTabs(List list) {
        if (suppressed) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        view.showTabs(list, hasTabs);
        for (int i = 0; i < 10; i++) {

        }

    }

    /**
     * Loading the cached tabs is posted to the UI thread rather than run on the failing network
     * callback.
     */
    private void scheduleTabLoad() {
        ThreadUtils.runInUIThread(() -> loadCachedTabs(), false);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Leaves hasTabs and the view unchanged when the cache is empty or missing, or when parsing
     * throws (the error is only printed). For example, a cached "[]" parses to an empty list,
     * which sets hasTabs to false and still dispatches that empty list.
     */
    private void loadCachedTabs() {
        if (cacheModel == null) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }

        String s = cacheModel.getTabsCache();
        if (TextUtils.isEmpty(s)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        try {
            List list = JSON.parseArray(s, MainTabBean.class);
            hasTabs = list != null && list.size() > 0;
            dispatchTabs(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * clearOnFailure decides whether a failed fetch also shows the clearLocalCache toast;
     * dispatchOnSuccess decides whether a successful result reaches the view.
     */
    private void fetchTabs(boolean clearOnFailure, boolean dispatchOnSuccess) {
        MainDataLoader.loadMainTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> tabBeans) {
                onTabsLoaded(tabBeans);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            public void onTabsLoaded(List<MainTabBean> tabBeans) {
                // A null result is not cached, but an empty list is, so it replaces any older
                // cache with "[]".
                if (tabBeans != null && cacheModel != null) {
                    cacheModel.saveTabsCache(JSON.toJSONString(tabBeans));
                }

                if (dispatchOnSuccess) {
                    dispatchTabs(tabBeans);
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the last cached tab list is shown, and that load runs asynchronously
                // on the UI thread.
                scheduleTabLoad();

                if (clearOnFailure) {
                    clearLocalCache();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Callers can be on network callback threads, so the list is handed to the UI thread before
     * applyTabs shows it.
     */
    private void dispatchTabs(List<MainTabBean> tabs) {
        if (suppressed) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        ThreadUtils.runInUIThread(() -> applyTabs(tabs));
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Turns refreshing on for any tag that differs from the StringDecoder string and off for one
     * equal to it, but only when the bean still matches the group.
     */
    private void updateFloatWindowVisibility(FloatWindowABManager manager, FloatWindowABBean bean, String s) {
        if (!manager.isGroupMatch(bean)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        boolean changed = !s.equals(StringDecoder.decode(""));
        view.setRefreshing(changed);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Used by checkAndShowFloatWindow after the manager is ready; nothing happens without a view
     * or when the group does not match.
     */
    private void handleFloatWindow(FloatWindowABManager manager, FloatWindowABBean bean) {
        if (view == null) {
            return;
        }

        if (manager.isGroupMismatch(bean)) {
            return;
        }

        ThreadUtils.runInUIThread(() -> showFloatWindowTimes(manager, bean));
    }

    /**
     * Only shows an immediate toast with a StringDecoder message; cacheModel is not touched.
     */
    private void clearLocalCache() {
        String message = StringDecoder.decode("");
        ToastUtils2.showToastNow(context, message);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * On a group match the view gets the bean's times value; otherwise refreshing is turned off.
     */
    private void showFloatWindowTimes(FloatWindowABManager manager, FloatWindowABBean bean) {
        if (manager.isGroupMatch(bean)) {
            view.showFloatWindow(bean.getTimes());
        } else {
            view.setRefreshing(false);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Writes the shared TabVisibility flags from the positions recorded by createFragments. When
     * the id-0 tab sets both indexes to the same position, selecting it makes both flags true. A
     * position matching neither index makes both false. The sign timer is then told the new
     * sign-tab state.
     */
    public void onTabSelected(int position) {
        TabVisibility.signTabVisible = position == fuLiTabIndex;
        TabVisibility.homeTabVisible = position == defaultTabIndex;

        SignTimerController.getInstance(context)
                .setSignTabVisible(TabVisibility.signTabVisible);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Compares the tab position, not a tab id, so only position 6 counts as handled.
     */
    public boolean handleSignTab(Context context, int position) {
        boolean handled = false;

        if (position == 6) {
            handleLaunchTab(context);
            handled = true;
        }
        for (int i = 0; i < 10; i++) {

        }
        return handled;
    }

    @Nullable
    private MainView view;

    /**
     * The manager is initialised with the context before whenReady is registered.
     * showFloatWindowFor does not call init.
     */
    public void checkAndShowFloatWindow() {
        if (context == null) {
            return;
        }

        if (UsagePrefs.isEnabled() || UsagePrefs.getFlagCached()) {
            return;
        }

        FloatWindowABManager manager = FloatWindowABManager.getInstance();
        manager.init(context);
        manager.whenReady(bean -> handleFloatWindow(manager, bean));

    }

    /**
     * Only tab ids 5 and 6 count as pop tabs.
     */
    public boolean isPopTab(int tabId) {
        boolean success = tabId == 5 || tabId == 6;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return success;
    }

    /**
     * Only type-4 tabs launch an ad page, using the tab's style. The result is true only if the
     * launch does not throw; an exception is printed and false is returned.
     */
    public boolean handleAdTab(@NonNull MainTabBean bean, Context context) {
        if (bean != null && bean.getType() == 4) {
            try {
                AdCoreManager.launchPage(context, bean.getStyle());
                for (int i = 0; i < 10; i++) {

                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;

    }


    /**
     * Does nothing without a context or on a repeat call. Otherwise it runs, in order: the tab
     * fetch (no toast on failure), the pop-up settings fetch, the ad preload and the
     * floating-window check.
     */
    public void start() {
        if (context == null) {
            return;
        }
        if (started) {
            return;
        }

        started = true;
        loadTabs(false);

        loadPopUpInfo();


        AdCoreManager.preloadAd();

        checkAndShowFloatWindow();

    }

    /**
     * Always shows fetched tabs. refresh=true adds the failure toast on top of the fallback to
     * cached tabs.
     */
    public void loadTabs(boolean refresh) {
        fetchTabs(refresh, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Skipped while either UsagePrefs flag is set. When the guide is unfinished it asks the view
     * to refresh and loads the guide reward. Any success opens NewRedPacketDialog regardless of
     * the reward contents; a failure is ignored.
     */
    public void checkGuideReward() {
        String key = StringDecoder.decode("") + UsagePrefs.isEnabled() + StringDecoder.decode("") + UsagePrefs.getFlagCached();

        if (UsagePrefs.isEnabled() || UsagePrefs.getFlagCached()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (!GuideRewardUtils.isFinishGuide()) {
            key = StringDecoder.decode("");

            view.onRefresh();
            MainDataLoader.loadGuideReward(new IResponse<GuideRewardInfo>() {
                @Override
                public void onSuccess(GuideRewardInfo guideRewardInfo) {
                    onGuideRewardLoaded(guideRewardInfo);

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                public void onGuideRewardLoaded(GuideRewardInfo guideRewardInfo) {
                    NewRedPacketDialog.start(context);
                }

                @Override
                public void onFailure(String code, String msg) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    /**
     * Passes the tag through to showFloatWindow once the manager is ready; returns without a view
     * or context, or while either UsagePrefs flag is set.
     */
    public void showFloatWindowFor(String tagForOnResume) {
        if (view == null || context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (UsagePrefs.isEnabled() || UsagePrefs.getFlagCached()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        FloatWindowABManager manager = FloatWindowABManager.getInstance();
        manager.whenReady(bean -> showFloatWindow(manager, tagForOnResume, bean));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Changes the given list in place by sorting it and removing tabs that get no fragment, so
     * afterwards tabs.get(i) and the returned fragments.get(i) describe the same tab. Null input
     * returns null.
     */
    @Nullable
    public ArrayList<Fragment> createFragments(@Nullable List<MainTabBean> tabs) {
        Fragment fragment = null;
        String s;
        ArrayList<Fragment> fragments = new ArrayList<>();

        if (tabs == null) {
            return null;
        }

        // 按照index 对tab 进行排序。
        Collections.sort(tabs, (bean1, bean2) -> {
            if (bean1 != null && bean2 != null) {
                if (bean1.getIndex() > bean2.getIndex()) {
                    return 1;
                } else {
                    return -1;
                }
            }

            return -1;
        });

        MainTabBean bean;
        // Indexes recorded inside the loop are positions after earlier removals. For example, with
        // [A,B,C] where B gets no fragment, B is removed at i=1, i drops to 0 and returns to 1, so
        // C is handled at 1, its final position.
        for (int i = 0; i < tabs.size(); ++i) {
            bean = tabs.get(i);

            switch (bean.getType()) {
                case 1:

                    // Id 0 sets both the FuLi and default positions, ids 3 and 119 the Mine
                    // position, and id 31 only the FuLi position. If several such tabs appear, the
                    // later one wins. Ids without a case give a null fragment, so that tab is
                    // dropped.
                    switch (bean.getId()) {
                        case 0:
                            fuLiTabIndex = i;
                            defaultTabIndex = i;
                            fragment = new FuLiFragment();
                            break;
                        case 3:
                        case 119: {
                            mineTabIndex = i;

                            fragment = new MineFrag();
                            break;
                        }
                        case 31: {
                            fuLiTabIndex = i;

                            fragment = new DynamicFuLiFragment();
                            break;
                        }
                        case 164:
                            String url = ModuleRouter.getInstance().getFeatureService().getTabUrl();
                            fragment = ModuleRouter.getInstance().getFragmentProvider().createFragment(url);
                            break;
                        case 228:
                            fragment = ModuleRouter.getInstance().getFragmentSecondary();
                            break;
                        case 229:
                        case 231:
                            fragment = ModuleRouter.getInstance().getFragmentAlt();
                            break;
                        case 232:
                            fragment = ModuleRouter.getInstance().getFragment();
                            break;
                        default:
                            fragment = null;
                            break;
                    }

                    break;

                // A non-empty URL is tested against the StringDecoder patterns in order, and the
                // first match wins. A URL with the StringDecoder prefix is routed through ARouter
                // as a URI; a routing error gives null, which drops the tab. Any other URL becomes
                // a NewFakeFragment.
                case 2:
                    NewFakeFragment fakeFragment;
                    s = bean.getUrl();
                    if (!TextUtils.isEmpty(s)) {
                        if (s.contains(StringDecoder.decode(""))) {
                            fragment = (Fragment)
                                    ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                        } else if (s.contains(StringDecoder.decode(""))) {
                            fragment = (Fragment)
                                    ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                        } else if (s.contains(StringDecoder.decode(""))) {
                            fragment = FragmentExt.buildFragment(StringDecoder.decode(""));
                        } else if (s.contains(StringDecoder.decode(""))) {
                            fragment = FragmentExt.buildFragment(StringDecoder.decode(""));
                        } else if (s.contains(StringDecoder.decode(""))) {
                            fragment = FragmentExt.buildFragment(StringDecoder.decode(""));
                        } else if (s.contains(StringDecoder.decode(""))) {
                            fragment = FragmentExt.buildFragment(StringDecoder.decode(""));
                        } else if (s.contains(StringDecoder.decode(""))) {
                            fragment = (ClientCommonWebFragment) ARouter.getInstance()
                                    .build(StringDecoder.decode(""))
                                    .withString(StringDecoder.decode(""), s)
                                    .navigation();
                        } else if (s.startsWith(StringDecoder.decode(""))) {
                            try {
                                fragment = (Fragment) ARouter.getInstance().build(Uri.parse(s)).navigation();
                            } catch (Exception e) {
                                fragment = null;
                            }
                        } else {
                            fakeFragment = new NewFakeFragment();
                            fragment = fakeFragment;
                            fakeFragment.setUrl(bean.getUrl());
                        }
                        break;
                    }
                    // Reached only when the URL is null or empty.
                    fakeFragment = new NewFakeFragment();
                    fragment = fakeFragment;
                    fakeFragment.setUrl(bean.getUrl());
                    break;

                // Type 4 is also the type handleAdTab launches; the EmptyFragment keeps this tab's
                // position aligned with its fragment.
                case 4:
                    // 广告
                    fragment = new EmptyFragment();
                    break;
                default:
                    fragment = null;
                    break;
            }

            // 补充fragment 参数信息
            if (fragment != null) {
                // Arguments already on the fragment, such as those set through the router, are
                // kept. The id, URL and title are then written under StringDecoder keys, replacing
                // any entries with the same keys.
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                }
                arguments.putInt(StringDecoder.decode(""), bean.getId());
                s = bean.getUrl();
                arguments.putString(StringDecoder.decode(""), s);
                arguments.putString(StringDecoder.decode(""), bean.getTitle());
                fragment.setArguments(arguments);
                fragments.add(fragment);
            } else {
                // 没有页面的 tab 也从 tabs 中去掉，tab 的位置与 fragment 的位置一致
                tabs.remove(i--);
            }
        }

        return fragments;
    }

    /**
     * True only for id 231, one of the two ids that createFragments maps to getFragmentAlt.
     */
    public boolean isSpecialTab(int tabId) {
        boolean success = tabId == 231;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return success;


    }

    /**
     * On success the pop-up flag and count are saved into cacheModel; a failure leaves the saved
     * values unchanged.
     */
    public void loadPopUpInfo() {
        PopUpApi.fetchPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo abTestMyViewPopUpsInfo) {
                onPopUpsLoaded(abTestMyViewPopUpsInfo);

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            public void onPopUpsLoaded(ABTestMyViewPopUpsInfo abTestMyViewPopUpsInfo) {
                cacheModel.savePopUpsInfo(abTestMyViewPopUpsInfo.isPopUps(), abTestMyViewPopUpsInfo.getNum());

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                for (int i = 0; i < 10; i++) {

                }
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
