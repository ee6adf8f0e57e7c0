package com.selnotor.easyblacklist.block.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Room DAO implementation; each write runs inside its own transaction, so a failed write rolls
 * back.
 */
public final class WhiteListDao_Impl implements WhiteListDao {
  public final RoomDatabase database;
  public final Converters converters=new Converters();

  public final EntityInsertionAdapter __insertionAdapterOfWhiteListEntity;
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfWhiteListEntity;

  public WhiteListDao_Impl(CallLogDatabase database) {
    this.database = database;
    this.__insertionAdapterOfWhiteListEntity = new WhiteListDao_Impl$1(this, database);
    this.__deletionAdapterOfWhiteListEntity = new WhiteListDao_Impl$2(database);
  }

  @Override
  public void insert(WhiteListEntity obj) {
    // Fails fast when called from inside a suspending transaction, which a blocking call here
    // could deadlock.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfWhiteListEntity.insert(obj);
      // Marks success only after the insert returns; if insert throws, endTransaction rolls the
      // insert back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(WhiteListEntity whiteListEntities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by primary key only; a row whose id matches nothing deletes zero rows without
      // error.
      __deletionAdapterOfWhiteListEntity.handle(whiteListEntities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData getAll() {
    final String _sql = "SELECT * FROM white_list_entity "
            + " ORDER BY date_create DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Queries run lazily on a background executor while observed and rerun after any write to
    // white_list_entity; the statement is released when the callable is finalized.
    return database.getInvalidationTracker().createLiveData(new String[]{"white_list_entity"}, false, new WhiteListDao_Impl$3(this, _statement));
  }

  @Override
  public ArrayList getEntities() {
    final String _sql = "SELECT * FROM white_list_entity " + " ORDER BY date_create DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read, so it must not run on the main thread if the database disallows main-thread
    // queries.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDateCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_create");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final ArrayList<WhiteListEntity> _result = new ArrayList<WhiteListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WhiteListEntity _item;
        final Date _tmpDateCreate;
        final Long _tmp;
        // A NULL date_create column becomes a null timestamp before conversion, so the entity's
        // dateCreate can be null despite its annotation.
        if (_cursor.isNull(_cursorIndexOfDateCreate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDateCreate);
        }
        _tmpDateCreate = converters.fromTimestamp(_tmp);
        final int _tmpId;
        // A NULL id would read as 0 here, as getInt does for NULL.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item = new WhiteListEntity(_tmpDateCreate,_tmpId,_tmpPhoneNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
