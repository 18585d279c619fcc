/*
 * Room row caching one data string per type, with type as the primary key; the empty constructor
 * leaves type empty and data null.
 */
package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `HomeCaching` table.
 */
@Entity(tableName = "HomeCaching")
public class HomeCaching {
    @PrimaryKey
    @NonNull
    public String type = "";
    public String data;

    public HomeCaching() {
    }

    public HomeCaching(String type, String data) {
        this.type = type;
        this.data = data;
    }
}
