package com.selnotor.easyblacklist.block.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@Entity(tableName = "white_list_entity")
public final class WhiteListEntity {
    /**
     * Entity identifier
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * Creation date (UTC)
     */
    @NonNull
    @ColumnInfo(name = "date_create")
    public final Date dateCreate;

    @ColumnInfo(name = "phoneNumber")
    public final String phoneNumber;

    /**
     * For new entries: the date is the current time and id stays 0, which the insert query stores
     * as NULL so SQLite assigns a key.
     */
    public WhiteListEntity(String phoneNumber){
        this.dateCreate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
        this.phoneNumber=phoneNumber;
    }
    /**
     * For rebuilding rows read from the table, keeping their stored key and date.
     */
    public WhiteListEntity(Date dateCreate ,int id,String phoneNumber){
        this.dateCreate =dateCreate;
        this.id = id;
        this.phoneNumber=phoneNumber;

    }
}
