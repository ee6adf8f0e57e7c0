package com.selnotor.easyblacklist.block.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes by the entity's id alone; other fields of the passed entity are ignored.
 */
class WhiteListDao_Impl$2 extends EntityDeletionOrUpdateAdapter<WhiteListEntity> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `white_list_entity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, WhiteListEntity value) {
        stmt.bindLong(1, (long) value.id);
    }

    public WhiteListDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
