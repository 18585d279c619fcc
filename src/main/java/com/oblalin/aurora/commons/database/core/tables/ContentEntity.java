package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `content` table.
 */
@Entity(tableName = "content")
public class ContentEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int rowId;
    public String id;
    public String title;
    public String type;
    public String publishedAt;
    public String modifiedAt;
    public String excerpt;
    public String authorName;
    public String startsAt;
    public String timezoneName;
    public String startDate;
    public String monthDate;
    public String timezoneIso;
    public Long timezoneOffset;
    public String endsAt;
    public Boolean isAllDay;
    public Boolean isMultiDay;
    public String imgUrl;
    public String imgLandscapeUrl;
    public String contentId;
    public Boolean hasRead;
    public Boolean isMustRead;
    @NonNull
    public String tileType = "";
    public String imgContentDocumentId;
    public String audience;
    public String siteName;
    public String siteId;

    public ContentEntity() {
    }
}
