/*
 * Room DAO for cached events. Rows move from pending to claimed to uploaded through the two flags,
 * and resetUploadState returns claimed but unconfirmed rows to pending.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * 统计缓存表的读写（Room 按这些语句生成实现）；{@link StatDaoImpl} 是剥离了语句的同一个 DAO
 */
@Dao
public interface StatDao {

    @Insert
    void insertStat(Stat stat);

    /**
     * Matches by sessionId, so every row that shares a listed id is claimed.
     */
    @Query("UPDATE Stat SET uploadEnable = 1 WHERE sessionId IN (:ids)")
    void markUploading(List<String> ids);

    @Query("UPDATE Stat SET uploadSuccess = 1 WHERE sessionId IN (:ids)")
    void markUploaded(List<String> ids);

    @Query("DELETE FROM Stat WHERE uploadSuccess = 1")
    void deleteUploaded();

    /**
     * Clears the claim on rows that are not yet confirmed, so getPendingStats returns them again.
     */
    @Query("UPDATE Stat SET uploadEnable = 0 WHERE uploadSuccess = 0")
    void resetUploadState();

    @Query("SELECT * FROM Stat WHERE uploadEnable = 0 AND uploadSuccess = 0")
    List<Stat> getPendingStats();

    @Query("SELECT COUNT(*) FROM Stat WHERE uploadEnable = 0 AND uploadSuccess = 0")
    int countPending();
}
