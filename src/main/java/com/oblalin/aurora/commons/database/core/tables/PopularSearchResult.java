package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `PopularSearchResult` table.
 */
@Entity(tableName = "PopularSearchResult")
public class PopularSearchResult {
    @PrimaryKey(autoGenerate = true)
    public int postion;
    public String term;
    public int count;

    public PopularSearchResult() {
    }
}
