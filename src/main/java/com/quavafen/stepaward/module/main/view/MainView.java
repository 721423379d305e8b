/*
 * Callbacks through which the main screen receives its tab list, the tab to select, its refresh
 * state and a count for the float window.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

public interface MainView {

    /**
     * 展示tab
     */
    void showTabs(List<MainTabBean> tabBeans, boolean fromCache);

    /**
     * 默认选中哪个选项卡
     *
     * @param id 需要选中的id
     */
    void selectTab(int id);

    void onRefresh();

    void setRefreshing(boolean refresh);

    void showFloatWindow(int times);
}
