package app.model;

/** An event of a site's event listing, as the server sends it. */
public class EventItem {
    public String id;
    public String title;
    public String url;
    public String excerpt;
    public String publishAt;
    public String startsAt;
    public String endsAt;
    public String timezoneName;
    public String timezoneIso;
    public int timezoneOffset;
    public boolean isAllDay;
    public boolean isMultiDay;
    public boolean isMustRead;
    public boolean hasRead;
    public boolean hasSeen;
    public AuthoredBy authoredBy;

    public boolean isHasSeen() {
        return hasSeen;
    }

    /** The event's author. */
    public static class AuthoredBy {
        public String id;
        public String name;
    }
}
