package com.xm.ark.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * 统计缓存数据库
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {

    private volatile StatDao statDao;

    public StatDao getStatDao() {
        if (statDao == null) {
            synchronized (this) {
                if (statDao == null) {
                    statDao = new StatDaoImpl(this);
                }
            }
        }
        return statDao;
    }
}
