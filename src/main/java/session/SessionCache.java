/*
 * Thirty-two static String fields hold session values for the life of the process. The private
 * constructor means the class is used only through its statics.
 */
package session;

/**
 * In-memory copy of the signed-in user's config values for the running process. UserPrefs reads
 * a value here first and falls back to its persisted copy; clear() drops all of them on sign-out.
 */
public final class SessionCache {
    /**
     * Each field is null until assigned, and null again after clear.
     */
    public static String brandColor;
    public static String peopleId;
    public static String baseUrlInternal;
    public static String userName;
    public static String smallPhotoUrl;
    public static String userActive;
    public static String splashImgUrl;
    public static String segmentId;
    public static String segmentColumnName;
    public static String segmentAttributeValue;
    public static String packageVersion;
    public static String orgSfInstanceUrl;
    public static String orgIdFromEmail;
    public static String myDepartment;
    public static String headerBackgroundColor;
    public static String feedMode;
    public static String bundleCode;
    public static String baseUrl;
    public static String accessToken;
    public static String primaryColor;
    public static String orgName;
    public static String headerPreset;
    public static String feedPlaceholder;
    public static String fcmToken;
    public static String facebookAppId;
    public static String alertTextColor;
    public static String alertBackgroundColor;
    public static String peopleCategoryNameSingular;
    public static String instanceUrl;
    public static String csec;
    public static String appName;
    public static String clientId;

    /**
     * Private, so the class is never instantiated and all access goes through the static members.
     */
    private SessionCache() {
    }

    /**
     * Sets all thirty-two fields to null in one pass. A field added above must also be added here,
     * or its value survives sign-out.
     */
    public static void clear() {
        brandColor = null; peopleId = null; baseUrlInternal = null; userName = null;
        smallPhotoUrl = null; userActive = null; splashImgUrl = null; segmentId = null;
        segmentColumnName = null; segmentAttributeValue = null; packageVersion = null;
        orgSfInstanceUrl = null; orgIdFromEmail = null; myDepartment = null;
        headerBackgroundColor = null; feedMode = null; bundleCode = null; baseUrl = null;
        accessToken = null; primaryColor = null; orgName = null; headerPreset = null;
        feedPlaceholder = null; fcmToken = null; facebookAppId = null; alertTextColor = null;
        alertBackgroundColor = null; peopleCategoryNameSingular = null; instanceUrl = null;
        csec = null; appName = null; clientId = null;
    }
}
