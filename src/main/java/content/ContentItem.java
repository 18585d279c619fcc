/*
 * Holds one content entry in private fields behind getters. Most fields have no setter, so they
 * can only be filled reflectively, as Gson does, given the SerializedName annotation. Only the id,
 * title, type, landscape image and the read and seen flags can be changed afterwards. Event timing
 * appears twice: as raw start, end and time-zone fields on the item, and as a nested
 * StandardizedEvent. Site and StandardizedEvent are nested holders, and each is null when the
 * entry carries none.
 */
package content;

/**
 * One content entry of a list (page, event, blog or album) as the content lists of the server
 * send it; events carry their start, end and time zone.
 */
public class ContentItem {
    /** The content's id: a list that sends the record as it stores it names it "id". */
    @com.google.gson.annotations.SerializedName(value = "contentId", alternate = {"id"})
    private String contentId;
    private String title;
    private String type;
    private String excerpt;
    private String imgLandscape;
    private String publishAt;
    private String startsAt;
    private String endsAt;
    private String timezoneName;
    private String timezoneIso;
    /**
     * A boxed Integer, so an item without an offset stays null rather than reading as zero.
     * Unboxing it without a check can throw.
     */
    private Integer timezoneOffset;
    /**
     * Primitive flags read false when the entry leaves them out.
     */
    private boolean isAllDay;
    private boolean isMultiDay;
    private boolean hasRead;
    private boolean hasSeen;
    private Site site;
    private StandardizedEvent standardizedEvent;
    private String releaseDate;
    private String modifiedAt;
    private boolean isMustRead;
    private com.oblalin.aurora.sfcore.modelnew.home.contentListing.Latest.ImgLandscapeFile imgLandscapeFile;
    private java.util.List<com.oblalin.aurora.commons.model.home.model.TopAlbumImages> listOfTopAlbumImages;

    /**
     * Returns whichever of the two keys filled the field, or null when neither was present.
     */
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getExcerpt() { return excerpt; }
    public String getImgLandscape() { return imgLandscape; }
    public void setImgLandscape(String imgLandscape) { this.imgLandscape = imgLandscape; }
    public String getReleaseDate() { return releaseDate; }
    public java.util.List<com.oblalin.aurora.commons.model.home.model.TopAlbumImages> getListOfTopAlbumImages() { return listOfTopAlbumImages; }
    public String getPublishAt() { return publishAt; }
    public String getStartsAt() { return startsAt; }
    public String getEndsAt() { return endsAt; }
    public String getTimezoneName() { return timezoneName; }
    public String getTimezoneIso() { return timezoneIso; }
    public Integer getTimezoneOffset() { return timezoneOffset; }
    public boolean isAllDay() { return isAllDay; }
    public boolean isMultiDay() { return isMultiDay; }
    public String getModifiedAt() { return modifiedAt; }
    public boolean getIsMustRead() { return isMustRead; }
    public com.oblalin.aurora.sfcore.modelnew.home.contentListing.Latest.ImgLandscapeFile getImgLandscapeFile() { return imgLandscapeFile; }
    /**
     * hasRead and hasSeen are the only flags with setters, and the other flags keep the values
     * they were filled with.
     */
    public boolean getHasRead() { return hasRead; }
    public void setHasRead(boolean hasRead) { this.hasRead = hasRead; }
    public boolean getHasSeen() { return hasSeen; }
    public void setHasSeen(boolean hasSeen) { this.hasSeen = hasSeen; }
    public Site getSite() { return site; }
    /**
     * Null when the entry carries no standardized event. Its start and end are separate fields
     * from the item's own startsAt and endsAt, and nothing keeps the two in step.
     */
    public StandardizedEvent getStandardizedEvent() { return standardizedEvent; }

    /** The site the content belongs to. */
    public static class Site {
        private String siteId;
        private String name;
        private String img;

        public String getSiteId() { return siteId; }
        public String getName() { return name; }
        public String getImg() { return img; }
    }

    /** An event's start in the viewer's time zone, as the server formats it. */
    public static class StandardizedEvent {
        private String displayDate;
        /**
         * Separate from the outer item's startsAt, so the two are read through different getters
         * and can differ.
         */
        private String startsAt;
        private String endsAt;

        public String getDisplayDate() { return displayDate; }
        public String getStartsAt() { return startsAt; }
        public String getEndsAt() { return endsAt; }
    }
}
