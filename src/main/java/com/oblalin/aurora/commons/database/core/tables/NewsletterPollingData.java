package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `NewsletterPollingData` table.
 */
@Entity(tableName = "NewsletterPollingData")
public class NewsletterPollingData {
    public String blockId;
    public String newsletterid;
    @PrimaryKey
    @NonNull
    public String sessionId = "";
    public String createdAt;

    public NewsletterPollingData() {
    }
}
