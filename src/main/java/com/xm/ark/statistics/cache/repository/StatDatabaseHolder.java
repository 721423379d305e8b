/*
 * Lazily creates one Room StatDatabase for the process and hands out it and its StatDao. The first
 * call to getDatabase or getDao builds the holder under a class lock with double-checked locking,
 * so later calls only read the volatile field. The database name is a fixed prefix plus the
 * current process name, or the package name when that is null, after two regex replacements.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import com.obraren.step_obraren.StringDecoder;

/**
 * 全局数据库持有者
 * <p>
 * 使用单例模式管理数据库实例。
 * 数据库名称由进程名（取不到时为包名）生成。
 */
public class StatDatabaseHolder {
    /**
     * volatile so that other threads see a fully constructed holder once it is published.
     */
    private volatile static StatDatabaseHolder instance;

    private final StatDatabase database;

    private StatDatabaseHolder() {
        // Requires IModuleSceneAdService to be registered, because the application context comes
        // from it.
        Context context =  ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();

        String processName = AppUtils.getCurProcessName(context);
        if (processName == null) {
            processName = context.getPackageName();
        }
        // Two regex replacements run in sequence on the process name before it becomes part of the
        // file name.
        String safeSuffix = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        String databaseName = StringDecoder.decode("") + safeSuffix;

        // Room opens the database on first access, not in build().
        database = Room.databaseBuilder(context, StatDatabase.class, databaseName)
                .build();
    }

    /**
     * 获取 Dao
     */
    public static StatDao getDao() {
        // Goes through getDatabase, so the first call here also creates the holder.
        StatDao dao = getDatabase().getStatDao();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return dao;
    }

    public static StatDatabase getDatabase() {
        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                try {
                    // The second check inside the lock stops two threads that both saw null from
                    // each creating a holder.
                    if (instance == null) {
                        instance = new StatDatabaseHolder();
                    }
                } catch (Throwable e) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    throw e;
                }
            }
        }
        StatDatabase database = instance.database;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return database;
    }

}
