package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;

import java.util.List;

/**
 * 统计缓存表的读写；实现是 Room 生成的 {@link StatDaoImpl}，由 {@link StatDatabase#getStatDao()} 给出
 */
@Dao
public interface StatDao {

    void insertStat(Stat stat);

    void markUploading(List<String> ids);

    void markUploaded(List<String> ids);

    void deleteUploaded();

    void resetUploadState();

    List<Stat> getPendingStats();

    int countPending();
}
