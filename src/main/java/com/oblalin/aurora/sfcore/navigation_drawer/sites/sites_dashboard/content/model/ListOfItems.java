package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model;

/**
 * One content entry (page, event or album) of a listing as the server sends it; a header entry
 * ("this_week", "this_month" ...) groups the entries after it.
 */
public class ListOfItems {
    private String contentId;
    private String title;
    private String type;
    private String header;
    private String startsAt;
    private String endsAt;
    private String location;
    private String imgLandscape;
    private boolean isAllDay;
    public boolean selected;

    public String getContentId() { return contentId; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getHeader() { return header; }
    public String getStartsAt() { return startsAt; }
    public String getEndsAt() { return endsAt; }
    public String getLocation() { return location; }
    public String getImgLandscape() { return imgLandscape; }
    public boolean isAllDay() { return isAllDay; }
}
