package com.selnotor.easyblacklist.block.database;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Dates are stored as epoch milliseconds.
 */
public class Converters {
    /**
     * A null column stays null instead of turning into the epoch (1 January 1970).
     */
    @TypeConverter
    public Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
