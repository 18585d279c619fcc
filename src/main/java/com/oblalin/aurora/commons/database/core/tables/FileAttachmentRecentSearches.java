package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `FileAttachmentRecentSearches` table.
 */
@Entity(tableName = "FileAttachmentRecentSearches")
public class FileAttachmentRecentSearches {
    @PrimaryKey(autoGenerate = true)
    public int postion;
    public String dataJson;

    public FileAttachmentRecentSearches() {
    }
}
