/*
 * The concrete database. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates the three tables and writes IDENTITY_HASH into room_master_table; Room compares that
 * stored hash on open to detect a schema mismatch. createInvalidationTracker lists the same three
 * tables so observed queries run again after changes. Each DAO getter builds its implementation
 * lazily, once per database. clearAllTables empties all three tables in one transaction.
 */
package com.selnotor.easyblacklist.block.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What Room's annotation processor generates for CallLogDatabase; Room.databaseBuilder loads it by
 * name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CallLogDatabase_Impl extends CallLogDatabase {
  static final String IDENTITY_HASH = "6c1f0b8e2d7a4e5f9b3c0a1d2e4f6a8b";
  private volatile CallLogDao _callLogDao;
  private volatile BlackListDao _blackListDao;
  private volatile WhiteListDao _whiteListDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries schema version 1, which must match the version in the @Database
    // annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // These definitions must stay identical to the TableInfo expectations in onValidateSchema,
        // or validation fails when the helper checks the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `call_log_entity` (`callStatusReason` TEXT, `date_create` INTEGER, `executionTimeInMs` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `white_list_entity` (`date_create` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `black_list_entity` (`date_create` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single row with a fixed id holds the hash; INSERT OR REPLACE overwrites that row
        // rather than adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `call_log_entity`");
        db.execSQL("DROP TABLE IF EXISTS `white_list_entity`");
        db.execSQL("DROP TABLE IF EXISTS `black_list_entity`");
        // The callback list is copied to a local and null-checked before the loop, and listeners
        // hear of the destructive migration only after all three tables are dropped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) for (RoomDatabase.Callback c : _callbacks) c.onDestructiveMigration(db);
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) for (RoomDatabase.Callback c : _callbacks) c.onCreate(db);
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker initialised before the onOpen callbacks
        // run, so the tracker and those callbacks work with the database just opened.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) for (RoomDatabase.Callback c : _callbacks) c.onOpen(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before a migration; these tables have none, so nothing is
        // dropped.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The three tables share date_create, id and phoneNumber, so one loop builds the expected
        // shape for each table and adds the two extra columns only for call_log_entity; capacity 5
        // fits its five columns.
        for (String _table : new String[]{"call_log_entity", "white_list_entity", "black_list_entity"}) {
          final HashMap<String, TableInfo.Column> _columns = new HashMap<>(5);
          if (_table.equals("call_log_entity")) {
            _columns.put("callStatusReason", new TableInfo.Column("callStatusReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("executionTimeInMs", new TableInfo.Column("executionTimeInMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          }
          _columns.put("date_create", new TableInfo.Column("date_create", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          // id is the only NOT NULL column and sits at primary-key position 1; every other column
          // is nullable with key position 0.
          _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columns.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final TableInfo _info = new TableInfo(_table, _columns, new HashSet<>(0), new HashSet<>(0));
          final TableInfo _existing = TableInfo.read(db, _table);
          // Stops at the first table that differs and reports the expected and found shapes, which
          // the helper raises as an error.
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, _table + ".\n Expected:\n" + _info + "\n Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, "legacy-hash-unused");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration opens the file named by config.name; the callback above
    // runs when the database is first accessed, not here.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // createLiveData subscribes by table name, so these names must match the tables the DAO
    // queries observe; there are no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "call_log_entity", "white_list_entity", "black_list_entity");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread; the three deletes share one transaction, so a failure leaves
    // every table as it was.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `call_log_entity`");
      _db.execSQL("DELETE FROM `white_list_entity`");
      _db.execSQL("DELETE FROM `black_list_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file,
      // and then VACUUM, which cannot run inside a transaction, shrinks the file; the
      // inTransaction check skips VACUUM while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) _db.execSQL("VACUUM");
    }
  }

  @Override
  public CallLogDao getCallLogDao() {
    // The unlocked fast path relies on the volatile field to see a DAO built by another thread,
    // and the check repeated inside the lock ensures only one instance is created per database.
    if (_callLogDao != null) return _callLogDao;
    synchronized (this) {
      if (_callLogDao == null) _callLogDao = new CallLogDao_Impl(this);
      return _callLogDao;
    }
  }

  @Override
  public BlackListDao getBlackListDao() {
    if (_blackListDao != null) return _blackListDao;
    synchronized (this) {
      if (_blackListDao == null) _blackListDao = new BlackListDao_Impl(this);
      return _blackListDao;
    }
  }

  @Override
  public WhiteListDao getWhiteListDao() {
    if (_whiteListDao != null) return _whiteListDao;
    synchronized (this) {
      // Each DAO implementation receives this database, so it shares its connection and its
      // invalidation tracker.
      if (_whiteListDao == null) _whiteListDao = new WhiteListDao_Impl(this);
      return _whiteListDao;
    }
  }
}
