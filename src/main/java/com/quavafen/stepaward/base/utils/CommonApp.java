/*
 * Keeps one eagerly created, process-wide instance that stores the Application passed to init and
 * an audit-mode flag. getApplication and getContext both return that same object, and both are
 * null until init runs; auditMode starts false.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Application;
import android.content.Context;

/**
 * 持有应用的 Application，由应用的 Application 在启动时设置
 */
public class CommonApp {

    private static final CommonApp INSTANCE = new CommonApp();

    private Application application;
    private boolean auditMode;

    public static CommonApp getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public boolean isAuditMode() {
        return auditMode;
    }

    public void setAuditMode(boolean auditMode) {
        this.auditMode = auditMode;
    }
}
