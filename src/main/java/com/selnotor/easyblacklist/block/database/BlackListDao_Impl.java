/*
 * Implements BlackListDao on RoomDatabase. Writes go through prepared insertion and deletion
 * adapters, each inside its own transaction. Both reads run the same newest-first SELECT and share
 * readEntities to turn cursor rows into entities. getAll hands its query to the invalidation
 * tracker so the LiveData runs it again whenever black_list_entity changes, while getEntities runs
 * it once on the calling thread. Dates are stored as epoch milliseconds and turned back into Date
 * through the Converters instance.
 */
package com.selnotor.easyblacklist.block.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation, the twin of WhiteListDao_Impl over black_list_entity.
 */
public final class BlackListDao_Impl implements BlackListDao {
  public final RoomDatabase database;
  public final Converters converters=new Converters();

  public final EntityInsertionAdapter<BlackListEntity> __insertionAdapterOfBlackListEntity;
  public final EntityDeletionOrUpdateAdapter<BlackListEntity> __deletionAdapterOfBlackListEntity;

  public BlackListDao_Impl(CallLogDatabase database) {
    this.database = database;
    this.__insertionAdapterOfBlackListEntity = new EntityInsertionAdapter<BlackListEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT id; any
        // other id is stored as given. The column order fixes the bind indexes below: 1
        // date_create, 2 id, 3 phoneNumber.
        return "INSERT OR ABORT INTO `black_list_entity` (`date_create`,`id`,`phoneNumber`) VALUES (?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlackListEntity value) {
        if (value.dateCreate == null) {
          stmt.bindNull(1);
        } else {
          // A Date one second after the epoch is bound as 1000.
          stmt.bindLong(1, value.dateCreate.getTime());
        }
        stmt.bindLong(2, (long) value.id);
        if (value.phoneNumber == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNumber);
        }
      }
    };
    this.__deletionAdapterOfBlackListEntity = new EntityDeletionOrUpdateAdapter<BlackListEntity>(database) {
      @Override
      public String createQuery() {
        // Rows match by id alone, so an entity still holding id 0 matches no row inserted through
        // this adapter.
        return "DELETE FROM `black_list_entity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlackListEntity value) {
        stmt.bindLong(1, (long) value.id);
      }
    };
  }

  @Override
  public void insert(BlackListEntity obj) {
    database.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    database.beginTransaction();
    try {
      __insertionAdapterOfBlackListEntity.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(BlackListEntity blackListEntity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE; when no row matches, nothing changes and
      // no error is raised.
      __deletionAdapterOfBlackListEntity.handle(blackListEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<BlackListEntity>> getAll() {
    final String _sql = "SELECT * FROM black_list_entity "
            + " ORDER BY date_create DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // With the false flag the query runs outside a transaction; Room calls call() again on a
    // background executor each time the tracked table changes while the LiveData is observed.
    return database.getInvalidationTracker().createLiveData(new String[]{"black_list_entity"}, false, new Callable<List<BlackListEntity>>() {
      @Override
      public List<BlackListEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          return readEntities(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // Every rerun reuses the acquired statement, so it is released only when the Callable itself
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ArrayList<BlackListEntity> getEntities() {
    final String _sql = "SELECT * FROM black_list_entity " + " ORDER BY date_create DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the caller's thread, and the statement is released together with the
    // cursor once the rows are read.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return readEntities(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private ArrayList<BlackListEntity> readEntities(Cursor _cursor) {
    // Column indexes are looked up by name once, before the loop; a missing column throws instead
    // of reading the wrong field.
    final int _cursorIndexOfDateCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_create");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
    // getCount sizes the list in advance; an empty result gives an empty list, not null.
    final ArrayList<BlackListEntity> _result = new ArrayList<BlackListEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      // A NULL date_create becomes a null Long that is passed to the converter unchanged; id is
      // read as an int to match the entity field.
      final Long _tmp = _cursor.isNull(_cursorIndexOfDateCreate) ? null : _cursor.getLong(_cursorIndexOfDateCreate);
      final String _tmpPhoneNumber = _cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber);
      _result.add(new BlackListEntity(converters.fromTimestamp(_tmp), _cursor.getInt(_cursorIndexOfId), _tmpPhoneNumber));
    }
    return _result;
  }
}
