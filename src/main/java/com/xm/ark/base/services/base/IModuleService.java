/*
 * Contract for a module service: it is initialised once with an Application and then exposes that
 * Application and its context.
 */
package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * 模块服务：由 ModuleService 创建并以 Application 初始化
 */
public interface IModuleService {

    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
