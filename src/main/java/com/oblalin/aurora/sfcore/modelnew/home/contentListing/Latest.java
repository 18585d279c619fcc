/*
 * Each field has a getter, and only standardizedEvent and hasSeen also have setters, so those two
 * are all that this class lets a caller change. Unset object fields read as null, and the
 * primitive ones as 0 or false. The nested classes are static, so their instances hold no
 * reference to a Latest.
 */
package com.oblalin.aurora.sfcore.modelnew.home.contentListing;

/** One latest-content row (Event, Album, Page, BlogPost / blog_post) as the content listing returns it. */
public class Latest {
    private String id;
    private String type;
    private String title;
    private String excerpt;
    private String startsAt;
    private String endsAt;
    private String timezoneName;
    private String timezoneIso;
    /**
     * The offset is a long and reads 0 when it was never set, the same as a zero offset.
     */
    private long timezoneOffset;
    private boolean isAllDay;
    private boolean isMultiDay;
    /**
     * Null until one is set; setStandardizedEvent lets a caller fill or replace it after the row
     * is built.
     */
    private StandardizedEvent standardizedEvent;
    private String imgUrl;
    private String publishAt;
    private String modifiedAt;
    private ImgLandscapeFile imgLandscapeFile;
    private Site site;
    private boolean isMustRead;
    private boolean hasRead;
    /**
     * hasSeen can be changed through setHasSeen, so a row can be marked seen locally; hasRead has
     * no setter.
     */
    private boolean hasSeen;

    public String getId() { return id; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getExcerpt() { return excerpt; }
    public String getStartsAt() { return startsAt; }
    public String getEndsAt() { return endsAt; }
    public String getTimezoneName() { return timezoneName; }
    public String getTimezoneIso() { return timezoneIso; }
    public long getTimezoneOffset() { return timezoneOffset; }
    public boolean getIsAllDay() { return isAllDay; }
    public boolean getIsMultiDay() { return isMultiDay; }
    public StandardizedEvent getStandardizedEvent() { return standardizedEvent; }
    public void setStandardizedEvent(StandardizedEvent standardizedEvent) { this.standardizedEvent = standardizedEvent; }
    public String getImgUrl() { return imgUrl; }
    public String getPublishAt() { return publishAt; }
    public String getModifiedAt() { return modifiedAt; }
    public ImgLandscapeFile getImgLandscapeFile() { return imgLandscapeFile; }
    public Site getSite() { return site; }
    public boolean getIsMustRead() { return isMustRead; }
    public boolean getHasRead() { return hasRead; }
    public boolean getHasSeen() { return hasSeen; }
    public void setHasSeen(boolean hasSeen) { this.hasSeen = hasSeen; }

    /** An event's start in the viewer's time zone: the start text and its "MONTH DAY". */
    public static class StandardizedEvent {
        private String startDate;
        private String monthDate;

        public String getStartDate() { return startDate; }
        public String getMonthDate() { return monthDate; }
    }

    /** The landscape image by thumbnail size. */
    public static class ImgLandscapeFile {
        private String imgTHUMB240BY180URL;

        public String getImgTHUMB240BY180URL() { return imgTHUMB240BY180URL; }
    }

    /** The site an item belongs to (its image as a content document). */
    public static class Site {
        private String imgContentDocumentId;

        public String getImgContentDocumentId() { return imgContentDocumentId; }
    }
}
