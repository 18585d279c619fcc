/*
 * Sets up the core Room database at schema version 26. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and opens the tables named in CREATE_TABLES and TABLES, and the
 * invalidation tracker watches those same names. DB_Queries and DBQueriesDao are each built lazily
 * once and then shared. The AwarenessCheckDao, CelebrationDao, ContentDao, DynamicTileDao and
 * HomeDao getters return a new anonymous object on each call. The awareness-check DAO reads rows
 * through DB_Queries and writes through the open helper's writable database.
 */
package com.oblalin.aurora.commons.database.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.migrations.AppDatabaseMigration;
import com.oblalin.aurora.commons.database.core.dao.AwarenessCheckDao;
import com.oblalin.aurora.commons.database.core.dao.CelebrationDao;
import com.oblalin.aurora.commons.database.core.dao.ContentDao;
import com.oblalin.aurora.commons.database.core.dao.DynamicTileDao;
import com.oblalin.aurora.commons.database.core.dao.HomeDao;
import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Room generates for the core AppDatabase, written by hand: the schema at version 26, the
 * open helper, the invalidation tracker and the DAO getters.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * One CREATE TABLE per table, 19 in all, in the same order as TABLES; IF NOT EXISTS lets them
     * run over an existing file without error. Tables keyed by an AUTOINCREMENT `postion` or `_id`
     * number their own rows. Latest (siteId), People and PeopleTabModel (peopleId), HomeCaching
     * (type), AppConfigTable, HelpFeedback and ReviewRating (position), CustomFilterTable
     * (columnName), NewsletterPollingData (sessionId), awareness_check (contentId) and
     * dynamic_tiles (id) are keyed by a caller-supplied value. A column added here never reaches a
     * table that already exists, because IF NOT EXISTS skips it.
     */
    static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `Latest` (`category` TEXT,`isPublic` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `isListed` INTEGER NOT NULL, `isInMandatorySubscription` INTEGER NOT NULL, `isContentManager` INTEGER NOT NULL, `isBroadcast` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `hasPages` INTEGER NOT NULL, `hasEvents` INTEGER NOT NULL, `hasContent` INTEGER NOT NULL, `hasAlbums` INTEGER NOT NULL, `canEdit` INTEGER NOT NULL, `canCreatePage` INTEGER NOT NULL, `canCreateEvent` INTEGER NOT NULL, `canCreateAlbum` INTEGER NOT NULL, `canActivateDeactivate` INTEGER NOT NULL, `imgFile` TEXT, `url` TEXT, `title` TEXT, `imgThumbnail` TEXT, `id` TEXT, `editUrl` TEXT, `description` TEXT, `aboutUrl` TEXT, `informationTitle` TEXT, `information` TEXT, `img` TEXT, `itemType` TEXT ,`followerCount` INTEGER NOT NULL,`categoryId` TEXT,`isFeedEnabled` INTEGER NOT NULL,`isShowInSimpplrEnabled` INTEGER NOT NULL,`isFileEnabled` INTEGER NOT NULL,`isAlbumEnabled` INTEGER NOT NULL,`isFavorited` INTEGER NOT NULL,`isPageEnabled` INTEGER NOT NULL,`isAboutEnabled` INTEGER NOT NULL,`isDeleted` INTEGER NOT NULL,`categoryName` TEXT,`about` TEXT, `postion` INTEGER NOT NULL, `siteId` TEXT PRIMARY KEY NOT NULL ,`date` INTEGER, `isEventEnabled` INTEGER NOT NULL, `imgUrl` TEXT, `memberCount` INTEGER NOT NULL, `name` TEXT, `access` TEXT, `chatterGroupId` TEXT, `contentDocumentId` TEXT, `isActivated` INTEGER NOT NULL, `isFeatured` INTEGER NOT NULL, `isOwner` INTEGER  NOT NULL, `isMember` INTEGER  NOT NULL, `isFollower` INTEGER  NOT NULL, `isMandatory` INTEGER  NOT NULL, `isManager` INTEGER NOT NULL, `isAccessRequested` INTEGER NOT NULL, `canManage` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `PeopleTabModel` (`date` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `peopleCount` INTEGER NOT NULL, `isComingFromSearch` INTEGER NOT NULL, `videoCallProvider` TEXT, `url` TEXT, `sfUserId` TEXT, `peopleId` TEXT NOT NULL, `nickname` TEXT, `name` TEXT, `location` TEXT, `isFollowing` INTEGER, `isFavorited` INTEGER, `isActive` INTEGER, `id` TEXT, `hireDate` TEXT, `hasConnectedSharePointAccount` INTEGER, `hasConnectedOneDriveAccount` INTEGER, `hasConnectedGoogleDriveAccount` INTEGER, `hasConnectedDropboxAccount` INTEGER, `email` TEXT, `country` TEXT, `canFollow` INTEGER, `birthday` TEXT, `division` TEXT, `companyName` TEXT, `about` TEXT, `videoCallUsername` TEXT, `title` TEXT, `state` TEXT, `phoneExtension` TEXT, `phone` TEXT, `mobile` TEXT, `city` TEXT, `department` TEXT, `mediumPhotoUrl` TEXT, `smallPhotoUrl` TEXT, `img` TEXT, PRIMARY KEY(`peopleId`))",
            "CREATE TABLE IF NOT EXISTS `FileAttachmentRecentSearches` (`postion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataJson` TEXT)",
            "CREATE TABLE IF NOT EXISTS `HomeCaching` (`type` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`type`))",
            "CREATE TABLE IF NOT EXISTS `People` (`peopleId` TEXT NOT NULL, `id` TEXT, `sfUserId` TEXT, `name` TEXT, `nickname` TEXT, `title` TEXT, `department` TEXT, `division` TEXT, `companyName` TEXT, `location` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `email` TEXT, `phone` TEXT, `phoneExtension` TEXT, `mobile` TEXT, `about` TEXT, `birthday` TEXT, `hireDate` TEXT, `url` TEXT, `img` TEXT, `smallPhotoUrl` TEXT, `mediumPhotoUrl` TEXT, `isFollowing` INTEGER, `isFavorited` INTEGER, `isActive` INTEGER, `canFollow` INTEGER, `segmentId` TEXT, `videoCallUsername` TEXT, `videoCallProvider` TEXT, `coverImageFile` TEXT, PRIMARY KEY(`peopleId`))",
            "CREATE TABLE IF NOT EXISTS `PopularSearchResult` (`postion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `term` TEXT, `count` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `Recent_search` (`postion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `type` TEXT, `url` TEXT, `img` TEXT, `title` TEXT, `department` TEXT, `location` TEXT, `startsAt` TEXT, `date` INTEGER, `access` TEXT, `timezoneIso` TEXT, `timezoneOffset` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `RecentMentions` (`postion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `url` TEXT, `type` TEXT, `name` TEXT, `img` TEXT, `department` TEXT, `id` TEXT, `date` INTEGER, `isPrivateSite` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `RecentTopics` (`postion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `url` TEXT, `type` TEXT, `name` TEXT, `img` TEXT, `department` TEXT, `id` TEXT, `date` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `AppConfigTable` (`position` INTEGER NOT NULL,`smallPhotoUrl` TEXT, `appName` TEXT, `primaryColor` TEXT, `userName` TEXT, `BrandColor_Internal` TEXT, `OrgIdFromEmail` TEXT, `orgName` TEXT, `MobileContentCSS` TEXT, `MobileContentJS` TEXT, `getErrorMessage` TEXT, `BrandingCSS` TEXT, `OrgSfInstanceUrl` TEXT, `SimpplrUserActive` TEXT, `SegmentId` TEXT, `Bundle_code` TEXT, `mydepartment` TEXT, `peopleCategoryNameSingular` TEXT, `peopleCategoryNamePlural` TEXT, `splashImgUrl` TEXT, `segmentAttributeValue` TEXT, `segmentColumnName` TEXT, `headerBacgroundColor` TEXT, `headerPreset` TEXT, `alertBackgroundColor` TEXT, `feedMode` TEXT, `alerttextColor` TEXT, `facebookAppId` TEXT, `feedPlaceholder` TEXT, `brandcolor` TEXT, `CarouslLayoutTypeForOffline` TEXT, `sfUserId` TEXT, `baseurl` TEXT, `PackageVersion` TEXT, `instance_url` TEXT,`signature` TEXT, `fcmToken` TEXT, `peopleId` TEXT, `ClientId` TEXT, `csec` TEXT, `AccessToken` TEXT, `RefreshToken` TEXT, `isAppInstalledTime` TEXT, `loggedInUserId` TEXT, `isFileUploadAllowd` TEXT, `pollTimeStamp_AppConfig` TEXT, `pollTimeStamp_People` TEXT, `simpplrRestServicesBaseUrl` TEXT, `listenerSuiteAPIURL` TEXT, `enterpriseSearch` TEXT, `simpplrMicroServiceUrl` TEXT, `userEmail` TEXT, `confluenceCustomKBName` TEXT, `darkPrimaryColor` TEXT, `zeusMicroServiceUrl` TEXT, `globalSearchBaseUrl` TEXT, `coveoOrgId` TEXT, `harnessKey` TEXT, `brandingAnchorPrimaryColor` TEXT, `brandingAnchorDarkModeColor` TEXT, `newsletterBaseUrl` TEXT, `simpplrJwtToken` TEXT, `customServiceNowName` TEXT, `virtualAssistantMfeDomain` TEXT, `tenantUuid` TEXT, `peopleUuid` TEXT, `virtualAssistantApplicationId` TEXT, `uniqueId` TEXT, `cdnPath` TEXT, `domainEmail` TEXT,  PRIMARY KEY(`position`))",
            "CREATE TABLE IF NOT EXISTS `HelpFeedback` (`position` INTEGER NOT NULL, `feedbackDescriptionValue` TEXT, `feedbackHowCanWeHelp` INTEGER, `feedbackEmailProductResearchValue` INTEGER, PRIMARY KEY(`position`))",
            "CREATE TABLE IF NOT EXISTS `ReviewRating` (`position` INTEGER NOT NULL, `appInstallDate` TEXT, `LastShownDate` TEXT,  `shownCount` INTEGER NOT NULL, `alreadyRated` INTEGER NOT NULL, PRIMARY KEY(`position`))",
            "CREATE TABLE IF NOT EXISTS `CustomFilterTable` (`syncSource` TEXT, `singular` TEXT, `plural` TEXT, `onOff` INTEGER NOT NULL, `itemOrder` INTEGER NOT NULL, `isEditable` INTEGER NOT NULL, `fieldName` TEXT NOT NULL, `displayPeopleFilter` INTEGER NOT NULL, `columnName` TEXT NOT NULL, PRIMARY KEY(`columnName`))",
            "CREATE TABLE IF NOT EXISTS `NewsletterPollingData` (`blockId` TEXT, `newsletterid` TEXT, `sessionId` TEXT NOT NULL, `createdAt` TEXT, PRIMARY KEY(`sessionId`))",
            "CREATE TABLE IF NOT EXISTS `home_carousal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `layout` TEXT, `title` TEXT, `type` TEXT, `contentType` TEXT, `contentId` TEXT, `contentUrl` TEXT, `isVideo` INTEGER NOT NULL, `oembedExit` INTEGER NOT NULL, `isFaceBookCampaignShared` INTEGER NOT NULL, `isLinkedinCampaignShared` INTEGER NOT NULL, `isTwitterCampaignShared` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, `monthDate` TEXT, `isAllDay` INTEGER, `startsAt` TEXT, `hasRead` INTEGER, `endsAt` TEXT, `isMustRead` INTEGER, `publishedAt` TEXT, `modifiedAt` TEXT, `timezoneName` TEXT, `isMultiDay` INTEGER, `imgUrl` TEXT, `campaignUrl` TEXT, `peopleId` TEXT, `siteId` TEXT, `siteName` TEXT, `providerName` TEXT, `isPrivateSite` INTEGER NOT NULL, `campaignId` TEXT, `html` TEXT, `authorName` TEXT, `userId` TEXT, `isFacebookEnabled` INTEGER NOT NULL, `isTwitterEnabled` INTEGER NOT NULL, `isLinkedinEnabled` INTEGER NOT NULL, `description` TEXT, `createddate` TEXT, `campaignDefaultDescription` TEXT, `facebookSharedCount` INTEGER, `linkedinSharedCount` INTEGER, `twitterSharedCount` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `content` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `title` TEXT, `type` TEXT, `publishedAt` TEXT, `modifiedAt` TEXT, `excerpt` TEXT, `authorName` TEXT, `startsAt` TEXT, `timezoneName` TEXT, `startDate` TEXT, `monthDate` TEXT, `timezoneIso` TEXT, `timezoneOffset` INTEGER, `endsAt` TEXT, `isAllDay` INTEGER, `isMultiDay` INTEGER, `imgUrl` TEXT, `imgLandscapeUrl` TEXT, `contentId` TEXT, `hasRead` INTEGER, `isMustRead` INTEGER, `tileType` TEXT NOT NULL, `imgContentDocumentId` TEXT, `audience` TEXT, `siteName` TEXT, `siteId` TEXT)",
            "CREATE TABLE IF NOT EXISTS `people_list_item` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `birthday` TEXT, `country` TEXT, `img` TEXT, `hireDate` TEXT, `isFollowing` INTEGER, `canFavorite` INTEGER, `city` TEXT, `mobile` TEXT, `isFavorited` INTEGER, `sfUserId` TEXT, `relevancyScore` INTEGER, `title` TEXT, `isActive` INTEGER, `url` TEXT, `peopleId` TEXT, `name` TEXT, `canFollow` INTEGER, `location` TEXT, `state` TEXT, `id` TEXT, `designation` TEXT, `department` TEXT, `email` TEXT, `isHire` INTEGER NOT NULL, `type` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `awareness_check` (`contentId` TEXT NOT NULL, `lastSavedQuesId` TEXT NOT NULL, `lastSavedQuesPos` INTEGER NOT NULL, `jsonString` TEXT NOT NULL, PRIMARY KEY(`contentId`))",
            "CREATE TABLE IF NOT EXISTS `dynamic_tiles` (`id` TEXT NOT NULL, `item` TEXT NOT NULL, `data` TEXT NOT NULL, `responseType` INTEGER NOT NULL, PRIMARY KEY(`id`))"
    };
    /**
     * dropAllTables, clearAllTables and the invalidation tracker all walk this list, so a table
     * left out of it is not dropped, cleared or observed.
     */
    static final String[] TABLES = {"Latest", "PeopleTabModel", "FileAttachmentRecentSearches", "HomeCaching", "People", "PopularSearchResult", "Recent_search", "RecentMentions", "RecentTopics", "AppConfigTable", "HelpFeedback", "ReviewRating", "CustomFilterTable", "NewsletterPollingData", "home_carousal", "content", "people_list_item", "awareness_check", "dynamic_tiles"};

    /**
     * volatile lets threads that read the field without the lock see the object fully built once
     * getDbQueries has set it.
     */
    private volatile DB_Queries dbQueries;
    private volatile DBQueriesDao dbQueriesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 26 is the version Room records in the file; opening a file at a lower version makes Room
        // look for migrations up to 26.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(26) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Statements run in array order when the file is first created and after a
                // destructive reset.
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    // Backticks quote each name so that table names such as `content` are read as
                    // identifiers.
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Runs on every open, not only the first: it keeps the opened database on
                // RoomDatabase, then sets up change tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports every schema as valid, so no schema mismatch is raised on open whatever
                // columns the file holds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same string is passed as identity hash and legacy hash. RoomOpenHelper compares it
        // with the hash stored in the file, so changing it makes existing files fail that check.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, "aurora-core-26", "aurora-core-26"))
                .build();
        // The helper factory from the configuration builds the helper; the file opens only when a
        // database is first requested from it.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; the observed names are exactly
        // TABLES, and the tracker refuses observers for any other name.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // The writable database is fetched outside the try, so a failure to open it throws before
        // any transaction begins.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction: if any DELETE throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back every table. DELETE removes rows only, so the
            // AUTOINCREMENT counters in sqlite_sequence remain and new `postion` and `_id` values
            // keep counting up.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // The specs map is not read; the loop adds nine migrations, AppDatabaseMigration(18)
        // through AppDatabaseMigration(26), in ascending order.
        List<Migration> migrations = new ArrayList<>();
        // The auto migrations 17 to 26 declared on AppDatabase.
        for (int variant = 18; variant <= 26; variant++) {
            migrations.add(new AppDatabaseMigration(variant));
        }
        return migrations;
    }

    @Override
    public DB_Queries getDbQueries() {
        // The unlocked check skips the lock once the object exists; the second check inside
        // synchronized(this) stops two threads that both saw null from building two instances.
        if (dbQueries == null) {
            synchronized (this) {
                if (dbQueries == null) {
                    dbQueries = new DB_Queries(this);
                }
            }
        }
        return dbQueries;
    }

    @Override
    public DBQueriesDao getDBQueriesDao() {
        // Same pattern as getDbQueries on the same monitor, so the two getters never run their
        // creation at the same time.
        if (dbQueriesDao == null) {
            synchronized (this) {
                if (dbQueriesDao == null) {
                    dbQueriesDao = new DBQueriesDao(this);
                }
            }
        }
        return dbQueriesDao;
    }

    @Override
    public AwarenessCheckDao getAwarenessCheckDao() {
        // A new stateless DAO object is made on each call, so any two instances behave alike.
        return new AwarenessCheckDao() {
            @Override
            public AwarenessCheckEntity getAwarenessCheck(String contentId) {
                // contentId is bound as a ? argument; as the primary key it matches at most one
                // row, and an empty result gives null.
                List<AwarenessCheckEntity> rows = getDbQueries().list(AwarenessCheckEntity.class, "SELECT * FROM awareness_check WHERE contentId = ?", contentId);
                return rows.isEmpty() ? null : rows.get(0);
            }

            @Override
            public void saveAwarenessCheck(AwarenessCheckEntity entity) {
                ContentValues values = new ContentValues();
                values.put("contentId", entity.contentId);
                values.put("lastSavedQuesId", entity.lastSavedQuesId);
                values.put("lastSavedQuesPos", entity.lastSavedQuesPos);
                values.put("jsonString", entity.jsonString);
                // CONFLICT_REPLACE makes this an upsert. Saving lastSavedQuesPos 3 for a contentId
                // whose row holds 1 leaves one row holding 3. All four columns are NOT NULL, so a
                // null contentId, lastSavedQuesId or jsonString makes the insert fail.
                getOpenHelper().getWritableDatabase().insert("awareness_check", SQLiteDatabase.CONFLICT_REPLACE, values);
            }

            @Override
            public void deleteAwarenessCheck(String contentId) {
                // Deletes by primary key with a bound argument; an id with no row deletes nothing
                // and raises no error.
                getOpenHelper().getWritableDatabase().delete("awareness_check", "contentId = ?", new Object[]{contentId});
            }
        };
    }

    @Override
    public CelebrationDao getCelebrationDao() {
        // Like the three getters below, this returns a new anonymous instance per call rather than
        // a cached one.
        return new CelebrationDao() {
        };
    }

    @Override
    public ContentDao getContentDao() {
        return new ContentDao() {
        };
    }

    @Override
    public DynamicTileDao getDynamicTileDao() {
        return new DynamicTileDao() {
        };
    }

    @Override
    public HomeDao getHomeDao() {
        return new HomeDao() {
        };
    }
}
