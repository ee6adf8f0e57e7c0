/*
 * Maps one row of black_list_entity, with dateCreate stored in date_create through the type
 * converters. The one-argument constructor builds new entries stamped with the current time, and
 * the three-argument one rebuilds rows read from the database.
 */
package com.selnotor.easyblacklist.block.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A blacklisted phone number with its creation time; id 0 means not yet stored.
 */
@Entity(tableName = "black_list_entity")
public final class BlackListEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @NonNull
    @ColumnInfo(name = "date_create")
    public final Date dateCreate;

    @ColumnInfo(name = "phoneNumber")
    public final String phoneNumber;

    public BlackListEntity(String phoneNumber){
        // The stamp is the current instant; the UTC calendar leaves it unchanged, since a Date
        // holds milliseconds without a time zone.
        this.dateCreate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
        this.phoneNumber=phoneNumber;
    }

    public BlackListEntity(Date dateCreate ,int id,String phoneNumber){
        this.dateCreate =dateCreate;
        this.id = id;
        this.phoneNumber=phoneNumber;
    }
}
