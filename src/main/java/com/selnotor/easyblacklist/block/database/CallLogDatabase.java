/*
 * Declares the Room database holding three entity tables at schema version 1, with Converters for
 * their column types, and hands out one shared instance together with its three DAOs.
 */
package com.selnotor.easyblacklist.block.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * One database for the call log and both lists. Every caller queries it off the main thread.
 */
@Database(entities = {CallLogEntity.class, WhiteListEntity.class, BlackListEntity.class}, version = 1, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class CallLogDatabase extends RoomDatabase {
    private static volatile CallLogDatabase instance;

    public abstract CallLogDao getCallLogDao();

    public abstract BlackListDao getBlackListDao();

    public abstract WhiteListDao getWhiteListDao();

    // Double-checked locking on the volatile field: the unlocked read serves calls after the
    // first, and the second check inside the lock stops two threads from both building a database.
    // The application context keeps the instance from holding an activity.
    public static CallLogDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CallLogDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), CallLogDatabase.class, "call_log_database").build();
                }
            }
        }
        return instance;
    }
}
