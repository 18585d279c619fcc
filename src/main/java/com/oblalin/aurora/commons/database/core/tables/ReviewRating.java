/*
 * Room row keyed by position; lastShownDate and count are stored under the column names
 * LastShownDate and shownCount, so raw queries must use those names.
 */
package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `ReviewRating` table.
 */
@Entity(tableName = "ReviewRating")
public class ReviewRating {
    @PrimaryKey
    public int position;
    public String appInstallDate;
    @ColumnInfo(name = "LastShownDate")
    public String lastShownDate;
    @ColumnInfo(name = "shownCount")
    public int count;
    public boolean alreadyRated;

    public ReviewRating() {
    }
}
