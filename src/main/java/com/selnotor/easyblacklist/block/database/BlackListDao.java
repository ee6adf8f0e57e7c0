/*
 * Declares the Room operations on the blacklist table; both reads return rows newest first by
 * date_create, one as observable LiveData and one as a plain list.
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
public interface BlackListDao {
    /**
     * With ABORT, an insert that clashes with an existing key throws instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(BlackListEntity obj);

    @Delete
    void delete(BlackListEntity blackListEntity);

    @Query("SELECT * FROM black_list_entity " +
            " ORDER BY date_create DESC")
    LiveData<List<BlackListEntity>> getAll();

    @Query("SELECT * FROM black_list_entity " +
            " ORDER BY date_create DESC")
    ArrayList<BlackListEntity> getEntities();
}
