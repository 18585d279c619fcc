package com.oblalin.aurora.zeus.model.feed;

import com.oblalin.aurora.commons.model.feed.AuthoredBy;
import com.oblalin.aurora.commons.model.home.model.Site;

/**
 * A content card of a zeus feed listing (event, album, page or blog post): title, type, the
 * event's dates and zone, images, site and author, as the server sends them.
 */
public class ZeusFeedModel {
    public String id;
    public String title;
    public String type;
    public String startsAt;
    public String endsAt;
    public String timezoneName;
    public String timezoneIso;
    public int timezoneOffset;
    public boolean isAllDay;
    public boolean isMultiDay;
    public String createdAt;
    public String imgUrl;
    public String imgTHUMB720BY480URL;
    public String url;
    public Site site;
    public AuthoredBy authoredBy;
}
