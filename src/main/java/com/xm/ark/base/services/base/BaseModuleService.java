/*
 * Base class for module services that keeps the Application passed to init. Both getters read that
 * single field, so they return null until init has run.
 */
package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * 模块服务基类，保存初始化时的 Application
 */
public abstract class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        // Each later call to init replaces the stored Application.
        mApplication = application;
    }

    @Override
    public Application getApplication() {
        return mApplication;
    }

    @Override
    public Context getApplicationContext() {
        // Guards against use before init: it returns null instead of throwing when no Application
        // has been stored yet.
        return mApplication != null ? mApplication.getApplicationContext() : null;
    }
}
