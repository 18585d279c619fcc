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
    public String contentType;
    public String categoryType;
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
    /** The card image of a tile list row. */
    @androidx.room.Ignore
    public String imageUrl;
    /** Marks the tile's header row of a tile list (not stored). */
    @androidx.room.Ignore
    public boolean isHeader;
    /** A filler row of a tile list (not stored). */
    @androidx.room.Ignore
    public boolean isPlaceholder;
    public String summary;
    public String description;
    /** An event's start (ISO-8601). */
    public String eventDate;
    /** An event's date state ("ongoing" ...) and its label ("Today" ...), with the date the label is for. */
    public String dateStatus;
    public String dateLabel;
    public String labelDate;

    /** The card image: imgUrl, made absolute against [baseUrl] when it is a server path. */
    public String getImageUrl(String baseUrl) {
        if (imgUrl == null || imgUrl.isEmpty() || imgUrl.startsWith("http") || baseUrl == null) {
            return imgUrl;
        }
        return baseUrl.replaceAll("/+$", "") + "/" + imgUrl.replaceAll("^/+", "");
    }
    /** The same image URL (the name the content lists call it by). */
    public String resolveImageUrl(String baseUrl) {
        return getImageUrl(baseUrl);
    }

    /** A content row of a list: hidden entries show as the list's extra card. */
    public boolean isHidden;
    /** The row's detail line and subtitle. */
    public String detail;
    public String subtitle;
    /** An event's end (ISO-8601), its end as shown, and its range ("start/end", ISO-8601 interval). */
    public String endDate;
    public String endDateText;
    public String timeRange;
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
