/*
 * Home screen built from server-supplied tabs. MainTabPresenter supplies tab beans to showTabs,
 * which pairs each bean with a fragment stacked in one container and a text tab in the bottom bar.
 * selectIndex keeps at most one fragment visible. Tab clicks go first to the presenter's ad and
 * sign handlers, and only fall through to switching fragments when neither claims them. A tab id
 * requested before the tabs exist is parked in pendingTabId and applied once showTabs runs.
 * onCreate also passes MainLaunchInvoker and MainStaticInvoker to a throttled remote config load
 * and checks for an upgrade.
 */
package com.quavafen.stepaward.module.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obraren.step_obraren.StringDecoder;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.RemoteConfigLoader;
import com.quavafen.stepaward.business.utils.TabVisibility;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabPresenter;
import unnamed.UpgradeChecker;

/**
 * 主页：服务器下发的选项卡，每个选项卡一个页面
 */
public class MainActivity extends AppCompatActivity implements MainView {

    private MainTabPresenter presenter;

    private LinearLayout tabBar;
    private View refreshingView;
    private TextView floatWindowView;

    /**
     * tabs, fragments and the children of tabBar are parallel: position i in each describes the
     * same tab.
     */
    private final List<MainTabBean> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no fragment is shown. It is reset on every rebuild so that selectIndex never tries
     * to hide a removed fragment.
     */
    private int currentIndex = -1;

    /** 选项卡还没显示时要选中的选项卡 id，显示后再选中 */
    private int pendingTabId = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tab_bar);
        refreshingView = findViewById(R.id.main_refreshing);
        floatWindowView = findViewById(R.id.main_float_window);

        presenter = new MainTabPresenter(this, this);
        presenter.start();
        // 后台状态为否（黑）时走启动回调（新人红包），为是（白）时显示选项卡栏
        RemoteConfigLoader.INSTANCE.loadWithThrottle(new MainLaunchInvoker(this), MainStaticInvoker.instance,
                StringDecoder.decode(""), StringDecoder.decode(""), 0L);
        UpgradeChecker.checkUpgrade();
    }

    @Override
    public void showTabs(List<MainTabBean> tabBeans, boolean fromCache) {
        ArrayList<Fragment> created = presenter.createFragments(tabBeans);
        // When the presenter yields no fragments, the current tabs stay as they are instead of
        // being cleared to an empty bar.
        if (created == null || created.isEmpty()) {
            return;
        }

        // One transaction removes the old fragments and adds the new ones. It is committed
        // synchronously so that selectIndex below finds them attached.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        tabs.clear();
        fragments.clear();
        tabBar.removeAllViews();
        currentIndex = -1;

        // createFragments 已按 index 排好选项卡，并跳过了没有页面的选项卡
        for (int i = 0; i < tabBeans.size() && i < created.size(); i++) {
            MainTabBean bean = tabBeans.get(i);
            Fragment fragment = created.get(i);
            tabs.add(bean);
            fragments.add(fragment);
            transaction.add(R.id.main_fragment_container, fragment);
            // Every new fragment starts hidden until selectIndex shows one.
            transaction.hide(fragment);
            tabBar.addView(createTabView(bean, i));
        }
        transaction.commitNow();

        // Opens on the presenter's FuLi tab when its index is non-negative, otherwise on the first
        // tab.
        selectIndex(presenter.getFuLiTabIndex() >= 0 ? presenter.getFuLiTabIndex() : 0);
        // Applies a selectTab request that arrived before the tabs existed.
        runPendingTask();
    }

    private View createTabView(MainTabBean bean, int index) {
        TextView tab = new TextView(this);
        tab.setText(bean.getTitle());
        tab.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the bar equally, so four tabs get a quarter each.
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // The captured index stays meaningful only until the next showTabs rebuilds the bar.
        tab.setOnClickListener(v -> onTabClick(index));
        return tab;
    }

    private void onTabClick(int index) {
        MainTabBean bean = tabs.get(index);
        // If the presenter handles this as an ad tab or as the sign tab, the visible page does not
        // change.
        if (presenter.handleAdTab(bean, this)) {
            return;
        }
        if (presenter.handleSignTab(this, index)) {
            return;
        }
        selectIndex(index);
    }

    private void selectIndex(int index) {
        // Out-of-range indices and reselecting the shown tab are ignored, so repeated clicks do
        // not re-run onTabSelected.
        if (index < 0 || index >= fragments.size() || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // There is nothing to hide on the first selection after a rebuild.
        if (currentIndex >= 0) {
            transaction.hide(fragments.get(currentIndex));
        }
        transaction.show(fragments.get(index));
        transaction.commitNow();
        currentIndex = index;

        // Recolours every tab so that only the selected one uses the selected colour. This relies
        // on each child being the TextView made by createTabView.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.home_tab_selected : R.color.home_tab_normal));
        }
        presenter.onTabSelected(index);
    }

    @Override
    public void selectTab(int id) {
        // Searches linearly by server id. If no tab matches, the id is stored for runPendingTask
        // to retry after the next showTabs.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == id) {
                selectIndex(i);
                return;
            }
        }
        pendingTabId = id;
    }

    /**
     * 选项卡显示后，选中之前要求选中的选项卡
     */
    public void runPendingTask() {
        // Returns when nothing is pending, or when there are no tabs yet to match against.
        if (pendingTabId < 0 || tabs.isEmpty()) {
            return;
        }
        int id = pendingTabId;
        // The id is cleared before calling selectTab, which stores it again if it is still not
        // found.
        pendingTabId = -1;
        selectTab(id);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * 重新从服务器拉取选项卡
     */
    public void refresh() {
        // Both onRefresh and this public method reload through the presenter with the flag true.
        presenter.loadTabs(true);
    }

    /**
     * 启动流程（开屏）结束后回到主页
     */
    public void onLaunchCallback() {
        presenter.checkGuideReward();
    }

    /**
     * 显示底部选项卡栏
     */
    public static void handleStaticCallback() {
        TabVisibility.show();
    }

    @Override
    public void setRefreshing(boolean refresh) {
        refreshingView.setVisibility(refresh ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFloatWindow(int times) {
        // Puts the count into the home_float_window_times string and shows the view. Nothing in
        // this class hides it again.
        floatWindowView.setText(getString(R.string.home_float_window_times, times));
        floatWindowView.setVisibility(View.VISIBLE);
    }
}
