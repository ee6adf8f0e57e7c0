/*
 * Maps CallLogDao operations onto SQL statements for the call_log_entity table through the Room
 * database it is given. Write statements are built once in init and run inside their own
 * transactions. Reads acquire a RoomSQLiteQuery, walk a cursor and release both in finally.
 * Reasons are stored by enum name and dates as epoch milliseconds, and getAll turns those columns
 * back into CallLogEntity objects. getAll returns LiveData that reruns its query whenever the
 * table is invalidated, so inserts and deletes made here refresh its observers.
 */
package com.selnotor.easyblacklist.block.database

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.selnotor.easyblacklist.block.database.CallStatusReason.Reason
import java.util.Date
import java.util.concurrent.Callable

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION")
class CallLogDao_Impl(
    private val __db: CallLogDatabase,
) : CallLogDao {
    /**
     * Reused by every insert call, which binds one entity to the single prepared insert statement.
     */
    private val __insertionAdapterOfCallLogEntity: EntityInsertionAdapter<CallLogEntity>

    private val __deletionAdapterOfCallLogEntity: EntityDeletionOrUpdateAdapter<CallLogEntity>

    private val __preparedStmtOfClearAll: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAllButNewest: SharedSQLiteStatement

    /**
     * Turns stored epoch milliseconds back into Date in getAll, while bind writes Date.time
     * directly.
     */
    private val __converters: Converters = Converters()

    init {
        this.__insertionAdapterOfCallLogEntity =
                object : EntityInsertionAdapter<CallLogEntity>(__db) {
                    // INSERT OR ABORT fails on a conflicting id instead of replacing the existing
                    // row.
                    override fun createQuery(): String =
                            "INSERT OR ABORT INTO `call_log_entity` (`callStatusReason`,`date_create`,`executionTimeInMs`,`id`,`phoneNumber`) VALUES (?,?,?,nullif(?, 0),?)"

                    override fun bind(statement: SupportSQLiteStatement, entity: CallLogEntity) {
                        // The enum is stored by name, so renaming a Reason constant leaves older
                        // rows that Reason.valueOf in getAll cannot read.
                        val _tmpReason: String? = entity.reason?.name
                        if (_tmpReason == null) {
                            statement.bindNull(1)
                        } else {
                            statement.bindString(1, _tmpReason)
                        }
                        // Dates are written as epoch milliseconds, e.g. a Date 1000 ms after the
                        // epoch binds 1000.
                        val _tmp: Long? = entity.dateCreate?.time
                        if (_tmp == null) {
                            statement.bindNull(2)
                        } else {
                            statement.bindLong(2, _tmp)
                        }
                        // A null executionTimeInMs is stored as 0, so getAll reads it back as 0
                        // and not as null.
                        statement.bindLong(3, entity.executionTimeInMs ?: 0L)
                        // nullif turns an id of 0 into NULL so SQLite assigns a fresh id; any
                        // other id is inserted as given.
                        statement.bindLong(4, entity.id.toLong())
                        val _tmpPhoneNumber: String? = entity.phoneNumber
                        if (_tmpPhoneNumber == null) {
                            statement.bindNull(5)
                        } else {
                            statement.bindString(5, _tmpPhoneNumber)
                        }
                    }
                }
        this.__deletionAdapterOfCallLogEntity =
                object : EntityDeletionOrUpdateAdapter<CallLogEntity>(__db) {
                    override fun createQuery(): String = "DELETE FROM `call_log_entity` WHERE `id` = ?"

                    override fun bind(statement: SupportSQLiteStatement, entity: CallLogEntity) {
                        // Deletion matches only on id, so other fields of the passed entity are
                        // ignored, and an id with no row deletes nothing.
                        statement.bindLong(1, entity.id.toLong())
                    }
                }
        this.__preparedStmtOfClearAll =
                object : SharedSQLiteStatement(__db) {
                    override fun createQuery(): String = "DELETE FROM call_log_entity"
                }
        // Keeps only the newest rows, up to the bound limit
        this.__preparedStmtOfDeleteAllButNewest =
                object : SharedSQLiteStatement(__db) {
                    // Newest means highest id, not latest date_create; e.g. with ids 1 to 5 and a
                    // limit of 3, rows 1 and 2 are deleted. A limit of 0 empties the table, and a
                    // negative limit means no limit in SQLite, so every row is kept.
                    override fun createQuery(): String = "DELETE FROM call_log_entity WHERE id NOT IN (SELECT id FROM (SELECT id FROM call_log_entity ORDER BY id DESC LIMIT ?) subquery_alias)"
                }
    }

    override fun isNumberListed(phoneNumber: String): Boolean {
        // EXISTS yields 1 or 0, so the result is true when at least one logged row holds exactly
        // this string; the number is compared as given.
        val _sql: String = "SELECT EXISTS (SELECT 1 FROM call_log_entity WHERE phoneNumber=?)"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (phoneNumber == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, phoneNumber)
        }
        // Blocking call, so Room checks that no suspending transaction is active on this thread.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: Boolean
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0) != 0
            } else {
                _result = false
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun insert(entity: CallLogEntity) {
        __db.assertNotSuspendingTransaction()
        // If the insert throws, for example on an id conflict under ABORT, the transaction ends
        // without being marked successful and nothing is committed.
        __db.beginTransaction()
        try {
            __insertionAdapterOfCallLogEntity.insert(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun delete(entity: CallLogEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfCallLogEntity.handle(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun clearAll() {
        __db.assertNotSuspendingTransaction()
        // The shared statement must go back through release in the outer finally so later calls
        // can reuse it.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClearAll.acquire()
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfClearAll.release(_stmt)
        }
    }

    override fun deleteAllButNewest(maxCount: Int) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllButNewest.acquire()
        var _argIndex: Int = 1
        // maxCount is the only argument and becomes the LIMIT of the inner select.
        _stmt.bindLong(_argIndex, maxCount.toLong())
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAllButNewest.release(_stmt)
        }
    }

    override fun getAll(): LiveData<List<CallLogEntity>> {
        // Newest dates come first; rows with a null date_create sort last because SQLite orders
        // NULL below all values.
        val _sql: String = "SELECT * FROM call_log_entity ORDER BY date_create DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The Callable runs again each time call_log_entity is invalidated while the LiveData is
        // observed; false means it does not run inside a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf("call_log_entity"), false, object : Callable<List<CallLogEntity>?> {
            // The pooled query is released only when this Callable is finalized, because every
            // rerun reuses the same statement.
            fun finalize() {
                _statement.release()
            }

            public override fun call(): List<CallLogEntity> {
                val __cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Column positions are looked up by name on each run, and a missing column
                    // throws instead of reading a wrong index.
                    val _cursorIndexOfReason: Int = getColumnIndexOrThrow(__cursor, "callStatusReason")
                    val _cursorIndexOfDateCreate: Int = getColumnIndexOrThrow(__cursor, "date_create")
                    val _cursorIndexOfExecutionTimeInMs: Int = getColumnIndexOrThrow(__cursor, "executionTimeInMs")
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(__cursor, "id")
                    val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(__cursor, "phoneNumber")
                    val _result: MutableList<CallLogEntity> = ArrayList<CallLogEntity>(__cursor.count)
                    while (__cursor.moveToNext()) {
                        val _item: CallLogEntity
                        val _tmpReason: Reason?
                        val _tmpReason_1: String?
                        if (__cursor.isNull(_cursorIndexOfReason)) {
                            _tmpReason_1 = null
                        } else {
                            _tmpReason_1 = __cursor.getString(_cursorIndexOfReason)
                        }
                        // The column must hold the name of a Reason constant: a null value fails
                        // the !! check and an unknown name makes valueOf throw.
                        _tmpReason = Reason.valueOf(_tmpReason_1!!)
                        _item = CallLogEntity()
                        _item.reason = _tmpReason
                        val _tmpDateCreate: Date?
                        val _tmp: Long?
                        if (__cursor.isNull(_cursorIndexOfDateCreate)) {
                            _tmp = null
                        } else {
                            _tmp = __cursor.getLong(_cursorIndexOfDateCreate)
                        }
                        // Null timestamps are passed through the converter as well, so it decides
                        // what a missing date becomes.
                        _tmpDateCreate = __converters.fromTimestamp(_tmp)
                        _item.dateCreate = _tmpDateCreate
                        val _tmpExecutionTimeInMs: Long? = if (__cursor.isNull(_cursorIndexOfExecutionTimeInMs)) {
                            null
                        } else {
                            __cursor.getLong(_cursorIndexOfExecutionTimeInMs)
                        }
                        _item.executionTimeInMs = _tmpExecutionTimeInMs
                        _item.id = __cursor.getLong(_cursorIndexOfId)
                        val _tmpPhoneNumber: String?
                        if (__cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null
                        } else {
                            _tmpPhoneNumber = __cursor.getString(_cursorIndexOfPhoneNumber)
                        }
                        _item.phoneNumber = _tmpPhoneNumber
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    __cursor.close()
                }
            }
        })
    }

    override fun count(): Int {
        val _sql: String = "SELECT COUNT(*) FROM call_log_entity"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: Int
            if (_cursor.moveToFirst()) {
                // COUNT(*) always yields one row, so the fallback of 0 applies only if the cursor
                // is empty.
                _result = _cursor.getInt(0)
            } else {
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
