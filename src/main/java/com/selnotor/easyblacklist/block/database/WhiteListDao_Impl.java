/*
 * Implementation of WhiteListDao on top of Room's RoomDatabase. Writes go through two adapters
 * that own the INSERT and DELETE statements and bind a WhiteListEntity's fields to their
 * placeholders, each wrapped in a transaction that commits only if the statement finishes. Reads
 * run the newest-first SELECT and turn each cursor row into a WhiteListEntity, with the stored
 * epoch-millisecond date converted back by Converters. getEntities does this once on the calling
 * thread, while getAll hands the same row mapping to a GetAllCallable that the invalidation
 * tracker re-runs after changes to white_list_entity.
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
import java.util.Date;
import java.util.concurrent.Callable;

public final class WhiteListDao_Impl implements WhiteListDao {
  public final RoomDatabase database;
  /**
   * Shared by both read paths to turn the stored timestamp back into a Date.
   */
  public final Converters converters=new Converters();

  public final EntityInsertionAdapter __insertionAdapterOfWhiteListEntity;
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfWhiteListEntity;

  /**
   * Both adapters are built once here and reuse their compiled statements across calls.
   */
  public WhiteListDao_Impl(CallLogDatabase database) {
    this.database = database;
    this.__insertionAdapterOfWhiteListEntity = new InsertionAdapter(this, database);
    this.__deletionAdapterOfWhiteListEntity = new DeletionAdapter(database);
  }

  @Override
  public void insert(WhiteListEntity obj) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfWhiteListEntity.insert(obj);
      // Without this mark, endTransaction rolls the insert back, which is what happens when insert
      // throws, for example on an ABORT conflict.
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
    // The query takes no arguments, hence zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only white_list_entity, outside a transaction; the statement is kept by the callable
    // and released in its finalize because it is reused on every re-run.
    return database.getInvalidationTracker().createLiveData(new String[]{"white_list_entity"}, false, new GetAllCallable(this, _statement));
  }

  @Override
  public ArrayList getEntities() {
    final String _sql = "SELECT * FROM white_list_entity " + " ORDER BY date_create DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each lookup throws if the column is missing, so a changed schema fails here rather than
      // reading the wrong column.
      final int _cursorIndexOfDateCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_create");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      // Sized from the row count so the list does not grow while filling.
      final ArrayList<WhiteListEntity> _result = new ArrayList<WhiteListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WhiteListEntity _item;
        final Date _tmpDateCreate;
        final Long _tmp;
        // A NULL date stays null and is passed to the converter as is.
        if (_cursor.isNull(_cursorIndexOfDateCreate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDateCreate);
        }
        _tmpDateCreate = converters.fromTimestamp(_tmp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        // Uses the three-argument constructor so the stored date and key are kept rather than
        // replaced by the current time.
        _item = new WhiteListEntity(_tmpDateCreate,_tmpId,_tmpPhoneNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both success and exception, so the cursor is closed and the pooled statement
      // returned each time.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds and binds the INSERT for one entity; the daoImpl reference is stored but not read here.
   */
  static class InsertionAdapter extends EntityInsertionAdapter<WhiteListEntity> {
    public final WhiteListDao_Impl daoImpl;

    public InsertionAdapter(WhiteListDao_Impl daoImpl, CallLogDatabase callLogDatabase) {
      super(callLogDatabase);
      this.daoImpl = daoImpl;
    }

    @Override
    public final String createQuery() {
      // nullif turns an id of 0 into NULL, so SQLite assigns the key itself: an entity made with
      // only a number has id 0 and gets the next free rowid, while a non-zero id is stored as
      // given.
      return "INSERT OR ABORT INTO `white_list_entity` (`date_create`,`id`,`phoneNumber`) VALUES (?,nullif(?, 0),?)";
    }

    /**
     * Bind positions follow the column order in createQuery: 1 is date_create, 2 is id, 3 is
     * phoneNumber.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, WhiteListEntity value) {
      // the creation date is stored as epoch milliseconds
      Long timestamp;
      Date date = value.dateCreate;
      if (date != null) {
        // The date is stored as epoch milliseconds, the form the converter reads back.
        timestamp = Long.valueOf(date.getTime());
      } else {
        timestamp = null;
      }
      if (timestamp == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindLong(1, timestamp.longValue());
      }
      stmt.bindLong(2, (long) value.id);
      if (value.phoneNumber == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, value.phoneNumber);
      }
    }
  }

  /**
   * Deletes by primary key only; the date and number of the given entity are ignored.
   */
  static class DeletionAdapter extends EntityDeletionOrUpdateAdapter<WhiteListEntity> {
    @Override
    public final String createQuery() {
      return "DELETE FROM `white_list_entity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, WhiteListEntity value) {
      // If no row has this id, the statement removes nothing.
      stmt.bindLong(1, (long) value.id);
    }

    public DeletionAdapter(RoomDatabase database) {
      super(database);
    }
  }

  /**
   * Query body behind getAll, run by the LiveData on each refresh after the table changes.
   */
  static class GetAllCallable implements Callable<ArrayList> {
    public final WhiteListDao_Impl daoImpl;
    public final RoomSQLiteQuery query;

    public GetAllCallable(WhiteListDao_Impl daoImpl, RoomSQLiteQuery roomSQLiteQuery) {
      this.daoImpl = daoImpl;
      this.query = roomSQLiteQuery;
    }

    @Override
    public final ArrayList call() throws Exception {
      Cursor cursor = DBUtil.query(this.daoImpl.database, this.query, false, null);
      try {
        int dateCreateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_create");
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
        // A new list is built on every run, so each refresh delivers a fresh list.
        ArrayList entities = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
          Long timestamp;
          if (cursor.isNull(dateCreateIndex)) {
            timestamp = null;
          } else {
            timestamp = Long.valueOf(cursor.getLong(dateCreateIndex));
          }
          // Reads the same three columns as getEntities and builds each entity with the same null
          // checks.
          WhiteListEntity whiteListEntity = new WhiteListEntity(this.daoImpl.converters.fromTimestamp(timestamp), cursor.getInt(idIndex), cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex));
          entities.add(whiteListEntity);
        }
        return entities;
      } finally {
        cursor.close();
      }
    }

    @Override
    public final void finalize() {
      // The shared statement goes back to Room's pool only when this callable is
      // garbage-collected.
      this.query.release();
    }
  }
}
