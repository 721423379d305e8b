/*
 * Room row for one cached event; the DAO queries use uploadEnable to mark rows claimed for upload
 * and uploadSuccess to mark rows confirmed.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 缓存的一条统计事件
 */
@Entity
public class Stat {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public String sessionId;

    public String eventName;

    public String content;

    public long statCacheTime;

    public boolean uploadEnable;

    public boolean uploadSuccess;
}
