package com.xm.wifi.page;

/**
 * 网页要打开的页面的启动器
 */
public interface PageLauncher {

    /**
     * @return 已由启动器直接打开
     */
    boolean doLaunch(String url);

    /**
     * @return 地址是 Fragment 路由表里的页面，由 ARouterShellActivity 承载
     */
    boolean checkLaunchARouterShellActivity(String url);

    void launchARouterShellActivity(String url);
}
