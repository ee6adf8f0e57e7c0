package com.selnotor.easyblacklist.block.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;

class WhiteListDao_Impl$1 extends EntityInsertionAdapter<WhiteListEntity> {
    public final WhiteListDao_Impl daoImpl;

    public WhiteListDao_Impl$1(WhiteListDao_Impl daoImpl, CallLogDatabase callLogDatabase) {
        super(callLogDatabase);
        this.daoImpl = daoImpl;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; an entity built
        // with the phone-number constructor keeps id 0 and gets a generated key.
        return "INSERT OR ABORT INTO `white_list_entity` (`date_create`,`id`,`phoneNumber`) VALUES (?,nullif(?, 0),?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, WhiteListEntity value) {
        // the creation date is stored as epoch milliseconds
        Long timestamp;
        Date date = value.dateCreate;
        if (date != null) {
            timestamp = Long.valueOf(date.getTime());
        } else {
            timestamp = null;
        }
        if (timestamp == null) {
            // A missing creation date is stored as NULL rather than a timestamp.
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, timestamp.longValue());
        }
        // Any nonzero id is inserted as given, so reusing an existing id aborts the insert.
        stmt.bindLong(2, (long) value.id);
        if (value.phoneNumber == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.phoneNumber);
        }
    }
}
