/*
 * Declares Room operations on the call log table: an exact-match lookup by phone number,
 * single-row insert and delete, a full clear, trimming to the newest rows, a newest-first
 * observable list and a row count.
 */
package com.selnotor.easyblacklist.block.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CallLogDao {
    @Query("SELECT EXISTS (SELECT 1 FROM call_log_entity WHERE phoneNumber=:phoneNumber)")
    boolean isNumberListed(String phoneNumber);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(CallLogEntity entity);

    @Delete
    void delete(CallLogEntity entity);

    @Query("DELETE FROM call_log_entity")
    void clearAll();

    /**
     * Keeps the maxCount rows with the highest ids and deletes the rest: with maxCount 3 and ids 1
     * to 5, rows 1 and 2 go. A maxCount of 0 empties the table.
     */
    @Query("DELETE FROM call_log_entity WHERE id NOT IN (SELECT id FROM (SELECT id FROM call_log_entity ORDER BY id DESC LIMIT :maxCount) subquery_alias)")
    void deleteAllButNewest(int maxCount);

    @Query("SELECT * FROM call_log_entity ORDER BY date_create DESC")
    LiveData<List<CallLogEntity>> getAll();

    @Query("SELECT COUNT(*) FROM call_log_entity")
    int count();
}
