/*
 * Callback the host app implements to run its own work before the logout reminder appears.
 */
package com.xm.ark.adcore.logout;

/**
 * 业务方在弹出注销提醒前要做的事
 */
public interface IBeforeLogoutHint {
    void run();
}
