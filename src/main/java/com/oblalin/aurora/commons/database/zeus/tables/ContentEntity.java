package com.oblalin.aurora.commons.database.zeus.tables;

/**
 * A content item of a zeus tile list; isHeader marks the tile's header row.
 */
public class ContentEntity {
    public String id;
    public String title;
    public String type;
    public String contentType;
    public String contentId;
    public String categoryType;
    public String siteId;
    public String imageUrl;
    public String publishedAt;
    public boolean isHeader;
}
