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
    /** Content type: Event, Album, Page, BlogPost / blog_post. */
    public String type;
    public String thumbUrl;
    public String publishAt;
    public String modifiedAt;
    public String authorName;
    public String excerpt;
    public String timezoneIso;
    public int timezoneOffset;
    public String imgLandscapeUrl;
    public boolean isMustRead;
    @androidx.room.Ignore
    public Site site;
    public String startsAt;
    public String endsAt;
    public String timezoneName;
    public boolean isAllDay;
    public boolean isMultiDay;
    @androidx.room.Ignore
    public StandardizedEvent standardizedEvent;
    @androidx.room.Ignore
    public ImgLandscapeFile imgLandscapeFile;

    /** An event's start in the viewer's time zone: the start text and its "MONTH DAY". */
    public static class StandardizedEvent {
        public String startDate;
        public String monthDate;
    }

    /** The landscape image of a blog post, by thumbnail size. */
    public static class ImgLandscapeFile {
        public String imgTHUMB720BY480URL;
    }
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
    // The home tiles' read/seen, action-button and favourite-count state.
    public String contentId;
    public boolean hasRead;
    public boolean hasSeen;
    public int buttonState;
    public int favouriteCount;

    public Latest() {
    }

    public void setButtonState(int state) { buttonState = state; }
    public void setFavourite(boolean favourite) { isFavorited = favourite; }
    public int getFavouriteCount() { return favouriteCount; }
    public void setFavouriteCount(int count) { favouriteCount = count; }
    public void setMember(boolean member) { isMember = member; }
    public void setMemberRequested(boolean requested) { isAccessRequested = requested; }
    public void setManager(boolean manager) { isManager = manager; }
    public void setFollower(boolean follower) { isFollower = follower; }
    public boolean isFavorite() { return isFavorited; }
    public String getImg() { return img; }
    public boolean isManager() { return isManager; }
    public boolean isOwner() { return isOwner; }
    public String getDescription() { return description; }
    /** The site's owner as the site about screen names it. */
    @androidx.room.Ignore
    public Owner owner;
    public Owner getOwner() { return owner; }
    public static class Owner {
        public String name;
        public String getName() { return name; }
    }
    public String getSiteType() { return access; }
    public int getMemberCount() { return memberCount; }
    public void setMemberCount(int count) { memberCount = count; }

    /** The site's picture: its image, else its image URL, else its thumbnail. */
    public String imageUrl() {
        return img != null ? img : imgUrl != null ? imgUrl : imgThumbnail;
    }

    /** Favourited sites are the ones pinned to the user's dashboard. */
    public boolean isFavourite() {
        return isFavorited;
    }

    public boolean isAddedToDashboard() {
        return isFavorited;
    }

    public String title() {
        return title;
    }

    /** "public", "private" or "unlisted". */
    public String accessType() {
        return access;
    }

    public boolean isSubscriptionSite() {
        return isInMandatorySubscription;
    }

    public boolean isMandatorySite() {
        return isMandatory;
    }

    public String defaultCategoryName() {
        return categoryName;
    }

    /** The site's category (its name), or null when the row has none. */
    public Category category() {
        return category == null ? null : new Category(category);
    }

    public boolean isMember() {
        return isMember;
    }

    public boolean isMembershipPending() {
        return isAccessRequested;
    }

    /** The owner and the managers administer the site. */
    public boolean isAdmin() {
        return isOwner || isManager;
    }

    /** The site's name, else its title. */
    public String getName() {
        return name != null ? name : title;
    }

    public int getMembersCount() {
        return memberCount;
    }

    public int getFollowersCount() {
        return followerCount;
    }

    public String getImageUrl() {
        return imageUrl();
    }

    public String getAccess() {
        return access;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    /** The site's image file (its id and thumbnail), or null when the row has none. */
    public ImgFile getImgFile() {
        return imgFile == null ? null : new ImgFile(imgFile, imgThumbnail);
    }

    /** A site's image file as a row names it. */
    public static final class ImgFile {
        public final String id;
        public final String thumbnailImg;

        public ImgFile(String id, String thumbnailImg) {
            this.id = id;
            this.thumbnailImg = thumbnailImg;
        }
    }

    /** A site category as a row names it. */
    public static final class Category {
        public final String name;

        public Category(String name) {
            this.name = name;
        }
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContentId() {
        return contentId;
    }

    /** The site an item belongs to (its image as a content document). */
    public static class Site {
        public String imgContentDocumentId;
    }
}
