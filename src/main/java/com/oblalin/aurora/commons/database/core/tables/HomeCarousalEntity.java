/*
 * Room row for one home carousel item, stored in the `home_carousal` table that the zeus schema
 * creates with these same columns; the id field is an ordinary column with no uniqueness.
 */
package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `home_carousal` table.
 */
@Entity(tableName = "home_carousal")
public class HomeCarousalEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int rowId;
    public String id;
    public String layout;
    public String title;
    public String type;
    public String contentType;
    public String contentId;
    public String contentUrl;
    /**
     * Primitive boolean fields map to INTEGER NOT NULL and read back false when unset, while
     * Boolean fields such as isAllDay map to nullable INTEGER and can be null.
     */
    public boolean isVideo;
    public boolean oembedExit;
    public boolean isFaceBookCampaignShared;
    public boolean isLinkedinCampaignShared;
    public boolean isTwitterCampaignShared;
    public String startDate;
    public String endDate;
    public String monthDate;
    public Boolean isAllDay;
    public String startsAt;
    public Boolean hasRead;
    public String endsAt;
    public Boolean isMustRead;
    public String publishedAt;
    public String modifiedAt;
    public String timezoneName;
    public Boolean isMultiDay;
    public String imgUrl;
    public String campaignUrl;
    public String peopleId;
    public String siteId;
    public String siteName;
    public String providerName;
    public boolean isPrivateSite;
    public String campaignId;
    public String html;
    public String authorName;
    public String userId;
    public boolean isFacebookEnabled;
    public boolean isTwitterEnabled;
    public boolean isLinkedinEnabled;
    public String description;
    public String createddate;
    public String campaignDefaultDescription;
    /**
     * The shared counts are Integer, so a missing count is stored as NULL rather than 0.
     */
    public Integer facebookSharedCount;
    public Integer linkedinSharedCount;
    public Integer twitterSharedCount;

    public HomeCarousalEntity() {
    }
}
