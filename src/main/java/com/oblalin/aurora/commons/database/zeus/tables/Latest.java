package com.oblalin.aurora.commons.database.zeus.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `Latest` table.
 */
@Entity(tableName = "Latest")
public class Latest {
    public String category;
    public boolean isPublic;
    public boolean isPrivate;
    public boolean isListed;
    public boolean isInMandatorySubscription;
    public boolean isContentManager;
    public boolean isBroadcast;
    public boolean isActive;
    public boolean hasPages;
    public boolean hasEvents;
    public boolean hasContent;
    public boolean hasAlbums;
    public boolean canEdit;
    public boolean canCreatePage;
    public boolean canCreateEvent;
    public boolean canCreateAlbum;
    public boolean canActivateDeactivate;
    public String imgFile;
    public String url;
    public String title;
    public String imgThumbnail;
    public String id;
    public String editUrl;
    public String description;
    public String aboutUrl;
    public String informationTitle;
    public String information;
    public String img;
    public String itemType;
    public int followerCount;
    public String categoryId;
    public boolean isFeedEnabled;
    public boolean isShowInSimpplrEnabled;
    public boolean isFileEnabled;
    public boolean isAlbumEnabled;
    public boolean isFavorited;
    public boolean isPageEnabled;
    public boolean isAboutEnabled;
    public boolean isDeleted;
    public String categoryName;
    public String about;
    public int postion;
    @PrimaryKey
    @NonNull
    public String siteId = "";
    public Long date;
    public boolean isEventEnabled;
    public String imgUrl;
    public int memberCount;
    public String name;
    public String access;
    public String chatterGroupId;
    public String contentDocumentId;
    public boolean isActivated;
    public boolean isFeatured;
    public boolean isOwner;
    public boolean isMember;
    public boolean isFollower;
    public boolean isMandatory;
    public boolean isManager;
    public boolean isAccessRequested;
    public boolean canManage;

    public Latest() {
    }
}
