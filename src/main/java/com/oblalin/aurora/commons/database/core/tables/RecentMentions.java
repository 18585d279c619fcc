package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `RecentMentions` table.
 */
@Entity(tableName = "RecentMentions")
public class RecentMentions {
    @PrimaryKey(autoGenerate = true)
    public int postion;
    public String userId;
    public String url;
    public String type;
    public String name;
    public String img;
    public String department;
    public String id;
    public Long date;
    public boolean isPrivateSite;

    public RecentMentions() {
    }
}
