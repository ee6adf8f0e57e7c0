/*
 * Room data-access interface for the white_list_entity table: it inserts and deletes single
 * entries and reads every row newest first, either once or as observable data.
 */
package com.selnotor.easyblacklist.block.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface WhiteListDao {
    /**
     * ABORT makes an insert whose key already exists fail with an exception instead of replacing
     * the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(WhiteListEntity obj);

    @Delete
    void delete(WhiteListEntity whiteListEntities);

    /**
     * The LiveData runs the query again whenever the table changes while it has active observers.
     */
    @Query("SELECT * FROM white_list_entity " +
            " ORDER BY date_create DESC")
    LiveData<List<WhiteListEntity>> getAll();

    /**
     * Runs the same query once and returns the rows directly.
     */
    @Query("SELECT * FROM white_list_entity " +
            " ORDER BY date_create DESC")
    ArrayList<WhiteListEntity> getEntities();
}
