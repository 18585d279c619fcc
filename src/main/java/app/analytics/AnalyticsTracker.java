/*
 * Sends analytics events and user properties to the firebaseAnalytics object held by
 * AppContextHolder.instance. Each static log method builds a fresh Bundle, fills it through
 * k_2.putUserIdAndValue or direct putString calls, and calls logEvent with a raw name passed
 * through UserSession.getEventName. logContentFavorite also calls logFileFavorite, so a file
 * favorite produces two events. updateUserProperties copies session details from UserSession into
 * user properties, and setDefaultUserProperties overwrites a subset of them. The only instance
 * state is currentScreen, set by logScreenView, while logWithDelay schedules work on a Handler.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.view.menu.h_2;
import androidx.compose.ui.text.font.k_2;

import com.oblalin.aurora.commons.firebase.core.AnalyticsEventMapping;
import com.oblalin.aurora.commons.utils.AppUtils;

import java.util.concurrent.TimeUnit;

import appcontext.AppContextHolder;
import session.UserSession;

public final class AnalyticsTracker {
    /**
     * Created eagerly when the class loads; because the field is public and non-final, getInstance
     * only creates a new object if something has set this to null.
     */
    public static AnalyticsTracker instance = new AnalyticsTracker();
    public String eventFileLike = "event_file_like";
    /** The screen last logged with logScreenView. */
    public String currentScreen;

    /** Logs a screen view and remembers it as the current screen. */
    public void logScreenView(android.app.Activity activity, String screenName, String screenClass) {
        // Assigned before forwarding, so currentScreen already holds the new name while
        // AnalyticsManager is logging it.
        currentScreen = screenName;
        analytics.AnalyticsManager.instance.logScreenView(activity, screenName, screenClass);
    }

    public static void logRateFeedback(String feedback) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "rate_feedback", feedback);
        // Every event in this class has its raw name passed through UserSession.getEventName, so a
        // change there alters all logged event names at once.
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_rate_feedback"), bundle);
    }

    public static void logCampaignShared(String campaignId, String successStatus) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "campaign_id", campaignId);
        bundle.putString("success_status", successStatus);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_socialcapmaign_shared_status"), bundle);
    }

    public static void logOnboardingTutorial(String tutorialScreen) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "tutorial_screen", tutorialScreen);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("EVENT_ONBOARDING"), bundle);
    }

    public static void logPushNotificationStatus(boolean enabled) {
        Bundle bundle = new Bundle();
        // Here user_id is written directly from UserSession.getUserId instead of through the k_2
        // helper used by most other events.
        bundle.putString("user_id", UserSession.getUserId());
        // The boolean becomes a string value: true logs Permission_status "enabled", false logs
        // "disabled".
        if (enabled) {
            bundle.putString("Permission_status", "enabled");
        } else {
            bundle.putString("Permission_status", "disabled");
        }
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("EVENT_PUSHNOTIFICATION_STATUS"), bundle);
    }

    public static void logLogout() {
        Bundle bundle = new Bundle();
        // Both the key and the value are fixed, so every logout event carries logoutAction
        // "accessTokenExpire" whatever led to the logout.
        k_2.putUserIdAndValue(bundle, "user_id", "logoutAction", "accessTokenExpire");
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("EVENT_LOGOUT"), bundle);
    }

    /**
     * Only the user id, OrgId, OrgName, Department, Segment and Uid are overwritten with empty
     * strings; Project, Location, TimeStamp and Device_type keep whatever updateUserProperties
     * last set.
     */
    public static void setDefaultUserProperties() {
        AppContextHolder.instance.firebaseAnalytics.setUserId("");
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("OrgId", "");
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("OrgName", "");
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("Department", "");
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("Segment", "");
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("Uid", "");
    }

    public static void logFileView(String id, String type) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "type", type);
        bundle.putString("Id", id);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("EVENT_FILEVIEW"), bundle);
    }

    /**
     * Case-insensitive mapping to a lower-case content type: "BlogPost" and "blog" both give
     * "blog", "FileDetail" gives "file", and null or any unlisted value such as "video" gives an
     * empty string, never null.
     */
    public static String toContentType(String type) {
        if (type == null) {
            return "";
        }
        if (type.equalsIgnoreCase("event")) {
            return "event";
        }
        if (type.equalsIgnoreCase("album")) {
            return "album";
        }
        if (type.equalsIgnoreCase("page")) {
            return "page";
        }
        if (type.equalsIgnoreCase("blog") || type.equalsIgnoreCase("blogpost")) {
            return "blog";
        }
        return type.equalsIgnoreCase("FileDetail") ? "file" : "";
    }

    /**
     * Double-checked locking on the class object; since instance is set at class load, this
     * normally returns the eager instance without entering the lock.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    public static void logListView(String listingType) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "listingType", listingType);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("EVENT_LISTVIEW"), bundle);
    }

    public static void updateUserProperties() {
        // The user id is the org id and uid joined by an underscore, so org "42" with uid "7"
        // gives "42_7".
        AppContextHolder.instance.firebaseAnalytics.setUserId(UserSession.getOrgId() + "_" + UserSession.getUid());
        // Project type 1 maps to "salesforce"; every other value maps to "aws".
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("Project", AppContextHolder.instance.getProjectType() == 1 ? "salesforce" : "aws");
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("OrgId", UserSession.getOrgId());
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("OrgName", UserSession.getOrgName());
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("Department", UserSession.getDepartment());
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("Segment", UserSession.getSegment());
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("Uid", UserSession.getUid());
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("Location", UserSession.getLocation());
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("Location", UserSession.getLocation());
        // Current time in whole seconds as a string, truncated rather than rounded: 5,999 ms would
        // give "5".
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("TimeStamp", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
        // Device_type is "tab" when AppUtils reports a tablet and "phone" otherwise.
        AppContextHolder.instance.firebaseAnalytics.setUserProperty("Device_type", AppUtils.INSTANCE.isTabletDevice() ? "tab" : "phone");
    }

    public static void logSearch(String searchString, String searchType) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "searchType", searchType);
        bundle.putString("searchString", searchString);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("EVENT_SEARCH"), bundle);
    }

    /**
     * Builds the same bundle as logSearch; only the event name, search_people, differs.
     */
    public static void logPeopleSearch(String searchString, String searchType) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "searchType", searchType);
        bundle.putString("searchString", searchString);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("search_people"), bundle);
    }

    public static void logOrgChartLayover() {
        Bundle bundle = new Bundle();
        // Both key and value are fixed, so this event always reports Tap "Cancel".
        k_2.putUserIdAndValue(bundle, "user_id", "Tap", "Cancel");
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("OrgChart_Layover"), bundle);
    }

    public static void logPollDisplayed() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", UserSession.getUserId());
        // The event name is the PollDisplayed constant's string form, passed through getEventName
        // like the literal names elsewhere.
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName(AnalyticsEventMapping.PollEvent.PollDisplayed.toString()), bundle);
    }

    public static void logPollTapped() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", UserSession.getUserId());
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName(AnalyticsEventMapping.PollEvent.PollTapped.toString()), bundle);
    }

    public static void logExternalShareAction(String actionType) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "ActionType", actionType);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("ExternalShareActions"), bundle);
    }

    public static void logExternalShareOpen(String contentType, String userProfile) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "ContentType", contentType);
        bundle.putString("UserProfile", userProfile);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("ExternalShareOpen"), bundle);
    }

    public static void logExternalShareResult(String actionResult) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "ActionResult", actionResult);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("ExternalShareResults"), bundle);
    }

    public static void logLanguageStatus(boolean enabled) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", UserSession.getUserId());
        if (enabled) {
            bundle.putString("status", "yes");
        } else {
            bundle.putString("status", "no");
        }
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_language_status"), bundle);
    }

    public static void logLaunchpad(String launchpadType, String name) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "launchpad_type", launchpadType);
        bundle.putString("name", name);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_launchpad"), bundle);
    }

    public static void logContentFavorite(String contentType, String contentId, boolean favorite) {
        // Starts as "unfavorite" and switches only when favorite is true.
        String actionType = "unfavorite";
        Bundle bundle = new Bundle();
        bundle.putString("user_id", UserSession.getUserId());
        // Files are additionally reported through their own favorite event
        if (toContentType(contentType).equalsIgnoreCase("file")) {
            logFileFavorite(contentId, favorite);
        } else {
            // content_type is written only for non-file content; a file favorite still logs
            // event_content_favorite, but without content_type, after logFileFavorite has sent its
            // own event.
            bundle.putString("content_type", toContentType(contentType));
        }
        if (favorite) {
            actionType = "favorite";
        }
        bundle.putString("action_type", actionType);
        bundle.putString("content_id", contentId);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_content_favorite"), bundle);
    }

    public static void logContentReferral(String contentId, String contentType, String referralSource, String utmTerm) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", UserSession.getUserId());
        bundle.putString("content_id", contentId);
        // An unrecognised type is logged as an empty content_type rather than being left out.
        bundle.putString("content_type", toContentType(contentType));
        bundle.putString("referral_source", referralSource);
        // utm_term is added only when AppUtils judges the string valid; otherwise the key is
        // absent from the bundle.
        if (AppUtils.INSTANCE.isValidString(utmTerm)) {
            bundle.putString("utm_term", utmTerm);
        }
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_content_referral"), bundle);
    }

    public static void logSiteFavorite(String siteId, boolean favorite) {
        String actionType = "unfavorite";
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "site_id", siteId);
        if (favorite) {
            actionType = "favorite";
        }
        bundle.putString("action_type", actionType);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_favorite_site"), bundle);
    }

    public static void logFeedItemFavorite(String postId, String source, boolean favorite) {
        String actionType = "unfavorite";
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "post_id", postId);
        bundle.putString("source", source);
        if (favorite) {
            actionType = "favorite";
        }
        bundle.putString("action_type", actionType);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_feed_item_favorite"), bundle);
    }

    public static void logFeedLike(String postId, String source, boolean liked) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "post_id", postId);
        bundle.putString("source", source);
        // true logs action_type "like", false logs "dislike".
        bundle.putString("action_type", liked ? "like" : "dislike");
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_feed_like"), bundle);
    }

    public static void logFeedReplyCreate(String postId, String replyId) {
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "post_id", postId);
        bundle.putString("reply_id", replyId);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_feed_reply_create"), bundle);
    }

    public static void logFileFavorite(String fileId, boolean favorite) {
        String actionType = "unfavorite";
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "file_id", fileId);
        if (favorite) {
            actionType = "favorite";
        }
        bundle.putString("action_type", actionType);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_file_favorite"), bundle);
    }

    public static void logFollowPeople(String peopleId, boolean follow) {
        // Same pattern as the favorite methods: the default "unfollow" is replaced only when
        // follow is true.
        String actionType = "unfollow";
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "people_id", peopleId);
        if (follow) {
            actionType = "follow";
        }
        bundle.putString("action_type", actionType);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_follow_people"), bundle);
    }

    public static void logPeopleFavorite(String peopleId, boolean favorite) {
        String actionType = "unfavorite";
        Bundle bundle = new Bundle();
        k_2.putUserIdAndValue(bundle, "user_id", "people_id", peopleId);
        if (favorite) {
            actionType = "favorite";
        }
        bundle.putString("action_type", actionType);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_people_favorite"), bundle);
    }

    public static void logAppRating(String rating) {
        Bundle bundle = new Bundle();
        // The rating is logged as given, as a string, with no range check here.
        k_2.putUserIdAndValue(bundle, "user_id", "rate_app", rating);
        AppContextHolder.instance.firebaseAnalytics.logEvent(UserSession.getEventName("event_rate_app"), bundle);
    }

    public void logWithDelay(Activity activity, String name, String value) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread; the h_2 runnable, built from 7, this, activity,
        // name and value, runs on that thread about 100 ms later.
        new Handler().postDelayed(new h_2(7, this, activity, name, value), 100L);
    }
}
