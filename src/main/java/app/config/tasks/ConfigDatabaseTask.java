/*
 * Runs database work off the main thread as an AsyncTask whose integer taskType picks the
 * operation. Each typed constructor ignores its argument and only sets a task number, so callers
 * pick the operation by passing a null cast to the matching type. doInBackground dispatches on
 * taskType and either queries directly or hands off to appConfigOperation, persistListData or
 * performReviewTask, which switch on the same field again. Task 11 copies legacy SharedPreferences
 * values, including decrypted credentials, into an AppConfigTable row in the background.
 * onPostExecute then removes those keys on the main thread and records the version and init flags.
 */
package app.config.tasks;

import core.ErrorEventBus;

import analytics.Analytics;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

import androidx.sqlite.db.SimpleSQLiteQuery;

import appcontext.AppContextHolder;
import app.events2.AppSettings;
import app.feed.binding.StringUtils;
import logging.Logger;
import app.security.CryptoHelper;
import validation.ValueUtils;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.database.zeus.AppDatabase;
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable;
import com.oblalin.aurora.commons.database.core.tables.FileAttachmentRecentSearches;
import com.oblalin.aurora.commons.database.core.tables.HelpFeedback;
import com.oblalin.aurora.commons.database.core.tables.ReviewRating;
import com.oblalin.aurora.commons.utils.AppUtils;
import com.oblalin.aurora.commons.utils.DebugFlags;

import java.util.Date;
import java.util.List;

public final class ConfigDatabaseTask extends AsyncTask {
    
    // Selects which database operation this task runs in the background.
    public int taskType;
    
    /**
     * Task 0, which doInBackground runs as a fetch of the help feedback data.
     */
    public ConfigDatabaseTask() {
        this(0);
    }
    
    /**
     * Every other constructor delegates here. Any value outside the numbered cases falls to the
     * default branches, which for doInBackground means persistListData's mention insert.
     */
    public ConfigDatabaseTask(int type) {
        this.taskType = type;
    }
    
    /**
     * The argument is ignored. Java picks the overload by the static type of the argument, so new
     * ConfigDatabaseTask((Analytics) null) gives task 2, the column query used by
     * DatabaseTaskRunner.queryAppConfig.
     */
    public ConfigDatabaseTask(Analytics analytics) {
        this(2);
    }
    
    /**
     * Task 9: performReviewTask deletes help feedback.
     */
    public ConfigDatabaseTask(SelectedItemFilter selectedItemFilter) {
        this(9);
    }
    
    /**
     * Task 15: stores a people list and the resulting row count.
     */
    public ConfigDatabaseTask(ActionClickListener actionClickListener) {
        this(15);
    }
    
    /**
     * Task 16: replaces popular searches with at most six entries.
     */
    public ConfigDatabaseTask(FeedbackCollector feedbackCollector) {
        this(16);
    }
    
    /**
     * Task 6: inserts the first HelpFeedback of the passed array.
     */
    public ConfigDatabaseTask(ToolbarView toolbarView) {
        this(6);
    }
    
    /**
     * Task 4: inserts the first AppConfigTable of the passed array.
     */
    public ConfigDatabaseTask(FilterDataCollector filterDataCollector) {
        this(4);
    }
    
    /**
     * Task 3: reads the stored app config data.
     */
    public ConfigDatabaseTask(PanelView panelView) {
        this(3);
    }
    
    /**
     * Task 12: updates one AppConfigTable column, as used by DatabaseTaskRunner.updateAppConfig.
     */
    public ConfigDatabaseTask(EnterpriseSearchViewModel enterpriseSearchViewModel) {
        this(12);
    }
    
    /**
     * Task 7: inserts the first ReviewRating of the passed array.
     */
    public ConfigDatabaseTask(FabView fabView) {
        this(7);
    }
    
    /**
     * Task 11: migrates legacy preferences into the database and clears them afterwards in
     * onPostExecute.
     */
    public ConfigDatabaseTask(SharedPrefsMigrator sharedPrefsMigrator) {
        this(11);
    }
    
    /**
     * Task 17 has no case of its own, so it reaches the default branches and inserts mentions into
     * the imported AppDatabase.
     */
    public ConfigDatabaseTask(ExpertiseAdapter expertiseAdapter) {
        this(17);
    }
    
    /**
     * Task 14: inserts mentions into the core-package AppDatabase.
     */
    public ConfigDatabaseTask(CoreMentionsSaver coreMentionsSaver) {
        this(14);
    }
    
    /**
     * Task 5: inserts the first FileAttachmentRecentSearches of the passed array.
     */
    public ConfigDatabaseTask(FileSearchSaver fileSearchSaver) {
        this(5);
    }
    
    /**
     * Task 10: deletes review ratings and ignores the passed lists.
     */
    public ConfigDatabaseTask(ReviewRatingRemover reviewRatingRemover) {
        this(10);
    }
    
    /**
     * Task 1 reads the review rating. Because this overload accepts any reference, a bare null
     * would be ambiguous among the overloads at compile time, so callers must cast it.
     */
    public ConfigDatabaseTask(Object object) {
        this(1);
    }
    
    /**
     * Serves tasks 2 and 11 and returns a String that reaches onPostExecute or get(). Task 2
     * returns the named column from row 0. Every other type runs the preference migration and
     * returns "deletedSharedPref" only after a migrated row was inserted; otherwise it returns the
     * empty string, never null.
     */
    public final String appConfigOperation(String... params) {
        String result = "";
        switch (this.taskType) {
            case 2:
                // params[0] goes into the SQL text as a column name rather than as a bound value,
                // so it must be an AppConfigTable column. For "orgName" the pieces are "SELECT ",
                // "orgName" and " FROM AppConfigTable WHERE position = 0".
                result = AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().selectAppConfig(new SimpleSQLiteQuery(StringUtils.buildString(new StringBuilder("SELECT "), params[0], " FROM AppConfigTable WHERE position = 0")));
                break;
            default:
                try {
                    Logger.log("DatabaseLog", "saveSharedPrefToDatabase doInBackground");
                    SharedPreferences sharedPreferences = AppSettings.mainPrefs;
                    AppConfigTable appConfigTable = new AppConfigTable();
                    // A missing AppVersion reads as 0 and skips the copy. The migration needs a
                    // non-zero version and AppSettings.isInitSuccess() returning false.
                    int appVersion = sharedPreferences.getInt("AppVersion", 0);
                    if (appVersion != 0 && !AppSettings.isInitSuccess()) {
                        // Each field comes from its legacy key, and missing keys become the empty
                        // string. The exceptions are brandColorInternal and headerBackgroundColor,
                        // which fall back to ValueUtils.getDefaultPrimaryColor(),
                        // alertBackgroundColor, which falls back to "#000000", and
                        // feedPlaceholder, which falls back to the StatusPlaceholder resource.
                        appConfigTable.primaryColor = sharedPreferences.getString("primaryColor", "");
                        appConfigTable.userName = sharedPreferences.getString("userName", "");
                        appConfigTable.brandColorInternal = sharedPreferences.getString("BrandColor_Internal", ValueUtils.getDefaultPrimaryColor());
                        appConfigTable.orgIdFromEmail = sharedPreferences.getString("OrgIdFromEmail", "");
                        appConfigTable.orgName = sharedPreferences.getString("orgName", "");
                        appConfigTable.mobileContentCss = sharedPreferences.getString("MobileContentCSS", "");
                        appConfigTable.mobileContentJs = sharedPreferences.getString("MobileContentJS", "");
                        appConfigTable.errorMessage = sharedPreferences.getString("getErrorMessage", "");
                        appConfigTable.brandingCss = sharedPreferences.getString("BrandingCSS", "");
                        appConfigTable.orgSfInstanceUrl = sharedPreferences.getString("OrgSfInstanceUrl", "");
                        appConfigTable.userActive = sharedPreferences.getString("SimpplrUserActive", "");
                        appConfigTable.segmentId = sharedPreferences.getString("SegmentId", "");
                        appConfigTable.bundleCode = sharedPreferences.getString("Bundle_code", "");
                        appConfigTable.myDepartment = sharedPreferences.getString("mydepartment", "");
                        appConfigTable.peopleCategoryNameSingular = sharedPreferences.getString("peopleCategoryNameSingular", "");
                        appConfigTable.peopleCategoryNamePlural = sharedPreferences.getString("peopleCategoryNamePlural", "");
                        appConfigTable.splashImgUrl = sharedPreferences.getString("splashImgUrl", "");
                        appConfigTable.segmentAttributeValue = sharedPreferences.getString("segmentAttributeValue", "");
                        appConfigTable.segmentColumnName = sharedPreferences.getString("segmentColumnName", "");
                        appConfigTable.headerBackgroundColor = sharedPreferences.getString("headerBacgroundColor", ValueUtils.getDefaultPrimaryColor());
                        appConfigTable.headerPreset = sharedPreferences.getString("headerPreset", "");
                        appConfigTable.alertBackgroundColor = sharedPreferences.getString("alertBackgroundColor", "#000000");
                        appConfigTable.feedMode = sharedPreferences.getString("feedMode", "");
                        appConfigTable.alertTextColor = sharedPreferences.getString("alerttextColor", "");
                        appConfigTable.facebookAppId = sharedPreferences.getString("facebookAppId", "");
                        appConfigTable.feedPlaceholder = sharedPreferences.getString("feedPlaceholder", AppContextHolder.appContext.getString(R.string.StatusPlaceholder));
                        appConfigTable.brandColor = sharedPreferences.getString("brandcolor", "");
                        appConfigTable.carouselLayoutTypeForOffline = sharedPreferences.getString("CarouslLayoutTypeForOffline", "");
                        appConfigTable.sfUserId = sharedPreferences.getString("sfUserId", "");
                        appConfigTable.baseUrl = sharedPreferences.getString("baseurl", "");
                        appConfigTable.packageVersion = sharedPreferences.getString("PackageVersion", "");
                        appConfigTable.instanceUrl = sharedPreferences.getString("instance_url", "");
                        appConfigTable.signature = sharedPreferences.getString("signature", "");
                        appConfigTable.fcmToken = sharedPreferences.getString("fcmToken", "");
                        appConfigTable.appName = sharedPreferences.getString("appName", "");
                        appConfigTable.peopleId = sharedPreferences.getString("peopleId", "");
                        // Credentials go through the getters below. They prefer the encrypted keys
                        // and decrypt them, so the row gets decrypted values whichever of the
                        // three key forms was stored.
                        appConfigTable.clientId = getClientId();
                        appConfigTable.clientSecret = getClientSecret();
                        appConfigTable.accessToken = getAccessToken();
                        appConfigTable.refreshToken = getRefreshToken();
                        appConfigTable.smallPhotoUrl = sharedPreferences.getString("smallPhotoUrl", "");
                        appConfigTable.appInstalledTime = sharedPreferences.getString("isAppInstalledTime", "");
                        appConfigTable.fileUploadAllowed = sharedPreferences.getString("isFileUploadAllowd", "");
                        // The marker is set only after insertAppConfig returns. If the insert
                        // throws, the catch leaves result empty and onPostExecute keeps the
                        // preference keys.
                        AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().insertAppConfig(appConfigTable);
                        result = "deletedSharedPref";
                    } else {
                        // Without migration, an AppConfigTable with none of the fields above
                        // assigned is still inserted. result stays empty, so onPostExecute removes
                        // nothing.
                        AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().insertAppConfig(appConfigTable);
                    }
                } catch (Exception e) {
                    // Any failure here, from decryption or from the insert, is printed and
                    // swallowed, and the caller sees only the empty result.
                    e.printStackTrace();
                }
                break;
        }
        return result;
    }
    
    /**
     * Handles the list tasks, where params[0] is the list to store. Type 10 ignores params. Type
     * 14 writes mentions to the core-package database, 15 writes people, and 16 replaces popular
     * searches. Any other type writes mentions to the imported AppDatabase.
     */
    public final void persistListData(List... params) {
        switch (this.taskType) {
            case 10:
                AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().deleteReviewRating();
                break;
            case 14:
                ErrorEventBus.getInstance();
                com.oblalin.aurora.commons.database.core.AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().insertAllMentions(params[0]);
                break;
            case 15:
                // People are stored only while a user is logged in. Otherwise nothing is written
                // and PeopleCount keeps its old value.
                if (AppSettings.isUserLoggedIn()) {
                    com.oblalin.aurora.commons.database.core.AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().insertPeople(params[0]);
                    // The count is read back from the table after the insert, so PeopleCount
                    // reflects every stored row, not the size of params[0].
                    int peopleCount = com.oblalin.aurora.commons.database.core.AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().getNumberOfPeopleRows();
                    SharedPreferences.Editor edit = AppSettings.mainPrefs.edit();
                    edit.putInt("PeopleCount", peopleCount);
                    edit.apply();
                    return;
                }
                break;
            case 16:
                // Old popular searches are deleted before the size check, so an empty list leaves
                // the table empty rather than keeping stale entries.
                com.oblalin.aurora.commons.database.core.AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().deletePopularSearches();
                if (((List<?>) params[0]).size() <= 0) {
                    return;
                }
                // At most six entries are stored. A list of 10 gives subList(0, 6), and a list of
                // 3 gives subList(0, 3).
                int size = ((List<?>) params[0]).size() < 6 ? ((List<?>) params[0]).size() : 6;
                com.oblalin.aurora.commons.database.core.AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().insertPopularSearch(params[0].subList(0, size));
                break;
            default:
                DatabaseTaskRunner.getInstance();
                AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().insertAllMentions(params[0]);
                break;
        }
    }
    
    /**
     * Task 9 deletes help feedback. Any other type, which in doInBackground is task 13, increments
     * the review-rating counter and stamps the current time.
     */
    public final void performReviewTask() {
        switch (this.taskType) {
            case 9:
                AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().deleteHelpFeedback();
                break;
            default:
                // Reads the current row and writes count + 1, so 4 becomes 5. fetchReviewRating
                // must return a row here, because its count field is read directly.
                AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().updateReviewRating(AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().fetchReviewRating().count + 1);
                // A second, String-typed update stores Date.toString() for the current time. The
                // counter and the time are written by two separate calls.
                AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().updateReviewRating(new Date().toString());
                break;
        }
    }
    
    /**
     * Looks up the client id in three key forms, newest first. secureEncryptedClientId is
     * decrypted with the flag true, enClientId with false, and plain ClientId is read as is.
     * Encrypted values are stored as Base64 text and are decoded before CryptoHelper.decrypt. If
     * no key is set, the result is the empty string.
     */
    public static String getClientId() {
        String clientId = null;
        SharedPreferences sharedPreferences = AppSettings.mainPrefs;
        boolean debug = DebugFlags.isDebug;
        if (!AppUtils.isValidString(null)) {
            String encClientId = sharedPreferences.getString("secureEncryptedClientId", "");
            if (AppUtils.isValidString(encClientId)) {
                clientId = CryptoHelper.getInstance().decrypt(AppContextHolder.appContext, Base64.decode(encClientId.getBytes(), Base64.DEFAULT), true);
            } else {
                encClientId = sharedPreferences.getString("enClientId", "");
                if (AppUtils.isValidString(encClientId)) {
                    clientId = CryptoHelper.getInstance().decrypt(AppContextHolder.appContext, Base64.decode(encClientId.getBytes(), Base64.DEFAULT), false);
                } else {
                    clientId = sharedPreferences.getString("ClientId", "");
                }
            }
        }
        return clientId;
    }
    
    /**
     * Same three-step lookup for the client secret, using secureEncryptedcsec, then encsec, then
     * csec.
     */
    public static String getClientSecret() {
        String clientSecret = null;
        SharedPreferences sharedPreferences = AppSettings.mainPrefs;
        boolean debug = DebugFlags.isDebug;
        if (!AppUtils.isValidString(null)) {
            String encClientSecret = sharedPreferences.getString("secureEncryptedcsec", "");
            if (AppUtils.isValidString(encClientSecret)) {
                clientSecret = CryptoHelper.getInstance().decrypt(AppContextHolder.appContext, Base64.decode(encClientSecret.getBytes(), Base64.DEFAULT), true);
            } else {
                encClientSecret = sharedPreferences.getString("encsec", "");
                if (AppUtils.isValidString(encClientSecret)) {
                    clientSecret = CryptoHelper.getInstance().decrypt(AppContextHolder.appContext, Base64.decode(encClientSecret.getBytes(), Base64.DEFAULT), false);
                } else {
                    clientSecret = sharedPreferences.getString("csec", "");
                }
            }
        }
        return clientSecret;
    }
    
    /**
     * Same three-step lookup for the access token, using secureEncryptedAccessToken, then
     * enAccessToken, then AccessToken.
     */
    public static String getAccessToken() {
        String accessToken = null;
        SharedPreferences sharedPreferences = AppSettings.mainPrefs;
        boolean debug = DebugFlags.isDebug;
        if (!AppUtils.isValidString(null)) {
            String encToken = sharedPreferences.getString("secureEncryptedAccessToken", "");
            if (AppUtils.isValidString(encToken)) {
                accessToken = CryptoHelper.getInstance().decrypt(AppContextHolder.appContext, Base64.decode(encToken.getBytes(), Base64.DEFAULT), true);
            } else {
                encToken = sharedPreferences.getString("enAccessToken", "");
                if (AppUtils.isValidString(encToken)) {
                    accessToken = CryptoHelper.getInstance().decrypt(AppContextHolder.appContext, Base64.decode(encToken.getBytes(), Base64.DEFAULT), false);
                } else {
                    accessToken = sharedPreferences.getString("AccessToken", "");
                }
            }
        }
        return accessToken;
    }
    
    /**
     * Opens a separate editor for each key. apply updates the in-memory preferences at once and
     * writes to disk in the background, so a removed key reads as absent immediately.
     */
    public static void removeSharedPref(String key) {
        SharedPreferences.Editor editor = AppSettings.mainPrefs.edit();
        editor.remove(key);
        editor.apply();
    }
    
    /**
     * Same three-step lookup for the refresh token, using secureEncryptedRefreshToken, then
     * enRefreshToken, then RefreshToken.
     */
    public static String getRefreshToken() {
        String refreshToken = null;
        SharedPreferences sharedPreferences = AppSettings.mainPrefs;
        boolean debug = DebugFlags.isDebug;
        if (!AppUtils.isValidString(null)) {
            String encToken = sharedPreferences.getString("secureEncryptedRefreshToken", "");
            if (AppUtils.isValidString(encToken)) {
                refreshToken = CryptoHelper.getInstance().decrypt(AppContextHolder.appContext, Base64.decode(encToken.getBytes(), Base64.DEFAULT), true);
            } else {
                encToken = sharedPreferences.getString("enRefreshToken", "");
                if (AppUtils.isValidString(encToken)) {
                    refreshToken = CryptoHelper.getInstance().decrypt(AppContextHolder.appContext, Base64.decode(encToken.getBytes(), Base64.DEFAULT), false);
                } else {
                    refreshToken = sharedPreferences.getString("RefreshToken", "");
                }
            }
        }
        return refreshToken;
    }
    
    /**
     * Runs on a background thread. Read tasks return their result and write tasks return null.
     * Each cast of objects needs the caller to pass an array of that runtime type, as
     * DatabaseTaskRunner does with new String[]{...}; a plain Object[] would throw
     * ClassCastException.
     */
    @Override
    public final Object doInBackground(Object[] objects) {
        switch (this.taskType) {
            case 0:
                return AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().fetchHelpFeedback();
            case 1:
                return AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().fetchReviewRating();
            case 2:
                return this.appConfigOperation((String[]) objects);
            case 3:
                return AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().getAppconfigData();
            case 4:
                // Insert tasks 4 to 7 store only the first element, and any further array entries
                // are ignored.
                AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().insertAppConfig(((AppConfigTable[]) objects)[0]);
                break;
            case 5:
                AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().insertFileSearch(((FileAttachmentRecentSearches[]) objects)[0]);
                break;
            case 6:
                AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().insertHelpFeedback(((HelpFeedback[]) objects)[0]);
                break;
            case 7:
                AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().insertReviewRating(((ReviewRating[]) objects)[0]);
                break;
            case 8:
                DatabaseTaskRunner.getInstance();
                // Returns the entry cached under "alertData".
                // DatabaseTaskRunner.getCachedAlertData casts this result to String.
                return AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().getCachingData("alertData");
            case 9:
                this.performReviewTask();
                break;
            case 10:
                this.persistListData((List[]) objects);
                break;
            case 11:
                // Task 11 reaches the migration branch of appConfigOperation, and its String
                // result drives onPostExecute.
                return this.appConfigOperation((String[]) objects);
            case 12:
                String attName = ((String[]) objects)[0];
                String attVal = ((String[]) objects)[1];
                // attName is placed in the SQL text as the column name, while attVal is bound to
                // the ? placeholder. For ("orgName", "X"), orgName in the position 0 row becomes
                // "X".
                SimpleSQLiteQuery query = new SimpleSQLiteQuery(StringUtils.concat("update AppConfigTable SET ", attName, "=?", " WHERE position = 0", ""), new Object[]{attVal});
                AppConfigTable appConfigRaw = AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().updateOrInsertAppConfig(query);
                boolean debug = DebugFlags.isDebug;
                // The row from updateOrInsertAppConfig is only logged; doInBackground still
                // returns null for this task.
                AppUtils.logDebug("app config zeus " + appConfigRaw + " Key : " + attName + " Value : " + attVal);
                break;
            case 13:
                this.performReviewTask();
                break;
            case 14:
                this.persistListData((List[]) objects);
                break;
            case 15:
                this.persistListData((List[]) objects);
                break;
            case 16:
                this.persistListData((List[]) objects);
                break;
            default:
                // Task 17 and any unlisted type end up here and write mentions through
                // persistListData's default branch.
                this.persistListData((List[]) objects);
                break;
        }
        return null;
    }
    
    @Override
    public final void onPostExecute(Object object) {
        switch (this.taskType) {
            case 11:
                String result = (String) object;
                // Keys are removed only when the background step confirmed that the migrated row
                // was inserted. Credentials are removed in all three key forms, so no copy stays
                // in preferences.
                if (result.equalsIgnoreCase("deletedSharedPref")) {
                    SharedPreferences preferences = AppSettings.atkPrefs;
                    removeSharedPref("primaryColor");
                    removeSharedPref("userName");
                    removeSharedPref("BrandColor_Internal");
                    removeSharedPref("OrgIdFromEmail");
                    removeSharedPref("orgName");
                    removeSharedPref("getErrorMessage");
                    removeSharedPref("BrandingCSS");
                    removeSharedPref("OrgSfInstanceUrl");
                    removeSharedPref("SimpplrUserActive");
                    removeSharedPref("SegmentId");
                    removeSharedPref("Bundle_code");
                    removeSharedPref("mydepartment");
                    removeSharedPref("peopleCategoryNameSingular");
                    removeSharedPref("peopleCategoryNamePlural");
                    removeSharedPref("splashImgUrl");
                    removeSharedPref("segmentAttributeValue");
                    removeSharedPref("segmentColumnName");
                    removeSharedPref("headerBacgroundColor");
                    removeSharedPref("headerPreset");
                    removeSharedPref("alertBackgroundColor");
                    removeSharedPref("feedMode");
                    removeSharedPref("alerttextColor");
                    removeSharedPref("facebookAppId");
                    removeSharedPref("feedPlaceholder");
                    removeSharedPref("brandcolor");
                    removeSharedPref("sfUserId");
                    removeSharedPref("baseurl");
                    removeSharedPref("PackageVersion");
                    removeSharedPref("instance_url");
                    removeSharedPref("signature");
                    removeSharedPref("fcmToken");
                    removeSharedPref("peopleId");
                    removeSharedPref("ClientId");
                    removeSharedPref("csec");
                    removeSharedPref("AccessToken");
                    removeSharedPref("RefreshToken");
                    removeSharedPref("smallPhotoUrl");
                    removeSharedPref("peopleId");
                    removeSharedPref("appName");
                    removeSharedPref("isAppInstalledTime");
                    removeSharedPref("loggedInUserIds");
                    removeSharedPref("isFileUploadAllowd");
                    removeSharedPref("csec");
                    removeSharedPref("enClientId");
                    removeSharedPref("secureEncryptedClientId");
                    removeSharedPref("csec");
                    removeSharedPref("encsec");
                    removeSharedPref("secureEncryptedcsec");
                    removeSharedPref("AccessToken");
                    removeSharedPref("enAccessToken");
                    removeSharedPref("secureEncryptedAccessToken");
                    removeSharedPref("RefreshToken");
                    removeSharedPref("enRefreshToken");
                    removeSharedPref("secureEncryptedRefreshToken");
                }
                // The version and init flag are written whether or not keys were removed, so a run
                // that skipped the migration still records them.
                SharedPreferences sharedPreferences = AppSettings.mainPrefs;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("AppVersion", 530030);
                edit.apply();
                SharedPreferences.Editor ed = sharedPreferences.edit();
                ed.putBoolean("init_success", true);
                ed.apply();
                super.onPostExecute(result);
                break;
            default:
                super.onPostExecute(object);
                break;
        }
    }
}
