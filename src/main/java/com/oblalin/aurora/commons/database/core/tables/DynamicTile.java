/*
 * Room row that stores one tile's item and data strings with an int responseType under its string
 * id; all three strings are non-null and start empty.
 */
package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `dynamic_tiles` table.
 */
@Entity(tableName = "dynamic_tiles")
public class DynamicTile {
    @PrimaryKey
    @NonNull
    public String id = "";
    @NonNull
    public String item = "";
    @NonNull
    public String data = "";
    public int responseType;

    public DynamicTile() {
    }
}
