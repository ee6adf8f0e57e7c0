package com.selnotor.easyblacklist.block.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Builds the LiveData result for getAll; it keeps the acquired statement because Room may call it
 * again after each table change.
 */
class WhiteListDao_Impl$3 implements Callable<ArrayList> {
    public final WhiteListDao_Impl daoImpl;
    public final RoomSQLiteQuery query;

    public WhiteListDao_Impl$3(WhiteListDao_Impl daoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.daoImpl = daoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final ArrayList call() throws Exception {
        // The statement is not released here because later invalidations reuse it.
        Cursor cursor = DBUtil.query(this.daoImpl.database, this.query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "date_create");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            // Sizing by getCount presizes the list to the row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Long l;
                if (cursor.isNull(columnIndexOrThrow)) {
                    l = null;
                } else {
                    l = Long.valueOf(cursor.getLong(columnIndexOrThrow));
                }
                // Same column mapping as getEntities: NULL date gives null, NULL id reads as 0,
                // and NULL phone number stays null.
                WhiteListEntity whiteListEntity = new WhiteListEntity(this.daoImpl.converters.fromTimestamp(l), cursor.getInt(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                arrayList.add(whiteListEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
