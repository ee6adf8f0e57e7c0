package com.selnotor.easyblacklist.block.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Each row records one call with its number, its call type, a reason value and the time the row
 * was created.
 */
@Entity(tableName = "call_log_entity")
public final class CallLogEntity {
    /**
     * Entity identifier
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "phoneNumber")
    public String phoneNumber;

    @ColumnInfo(name="call_type")
    public int callType;

    @ColumnInfo(name="reason")
    public CallStatusReason.Reason reason;

    /**
     * Time the screening took, in milliseconds
     */
    @ColumnInfo(name = "executionTimeInMs")
    public Long executionTimeInMs;

    /**
     * Creation date (UTC)
     */
    @NonNull
    @ColumnInfo(name = "date_create")
    public Date dateCreate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
}
