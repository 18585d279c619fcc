package app.viewmodel;

/** An event's start shown in its own time zone: the zone's label and the start as a local date-time. */
public final class TimezoneInfo {
    public final String timezoneLabel;
    public final String dateTime;

    public TimezoneInfo(String timezoneLabel, String dateTime) {
        this.timezoneLabel = timezoneLabel;
        this.dateTime = dateTime;
    }
}
