/*
 * Holds the app's Room schema upgrades as one Migration subclass, where an integer variant picks
 * both the version pair and the SQL that runs. The one-argument constructor gets its start and end
 * versions from the variant through startVersion and endVersion. The three-argument constructor
 * takes the versions directly and uses the variant only to choose SQL. When Room upgrades across
 * an instance's version pair, it calls migrate, which switches on the same variant to create
 * tables or add columns. Most branches call execSQL one statement at a time, some pass several
 * statements to k_2.execStatements, and just one branch tolerates a column that already exists.
 */
package app.migrations;

import androidx.compose.ui.text.font.k_2;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import logging.Logger;

/**
 * An instance can't change what it runs after construction: the versions are held by the Migration
 * base and variant is final.
 */
public final class AppDatabaseMigration extends Migration {

    // Selects which set of schema changes migrate step runs.
    public final int variant;

    /**
     * The variant alone chooses the migrate branch, so a pair passed here runs that branch's SQL
     * on whatever upgrade Room sends through this instance.
     */
    public AppDatabaseMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    /**
     * Derives the pair from the variant. For example, variant 27 gives 10→11 and variant 20 gives
     * 19→20, while a variant with no case of its own, such as 0 or 14, lands on the default 1→2.
     * The helpers are static because super must be called before any instance member can be used.
     */
    public AppDatabaseMigration(int variant) {
        super(startVersion(variant), endVersion(variant));
        this.variant = variant;
    }

    /**
     * Variants 18 through 26 start one below their own number (variant 22 starts at 21), while 1,
     * 27, 28 and 29 start at 2, 10, 11 and 12. Keep this table in step with endVersion: every pair
     * the two helpers produce spans exactly one version.
     */
    private static int startVersion(int variant) {
        switch (variant) {
            case 25:
                return 24;
            case 24:
                return 23;
            case 23:
                return 22;
            case 22:
                return 21;
            case 21:
                return 20;
            case 20:
                return 19;
            case 19:
                return 18;
            case 18:
                return 17;
            case 26:
                return 25;
            case 27:
                return 10;
            case 1:
                return 2;
            case 28:
                return 11;
            case 29:
                return 12;
            default:
                return 1;
        }
    }

    /**
     * Returns the matching start plus one. Variants 18 through 26 end at their own number, 27 ends
     * at 11, 1 at 3, 28 at 12, 29 at 13, and the default ends at 2, after the default start of 1.
     */
    private static int endVersion(int variant) {
        switch (variant) {
            case 25:
                return 25;
            case 24:
                return 24;
            case 23:
                return 23;
            case 22:
                return 22;
            case 21:
                return 21;
            case 20:
                return 20;
            case 19:
                return 19;
            case 18:
                return 18;
            case 27:
                return 11;
            case 26:
                return 26;
            case 1:
                return 3;
            case 28:
                return 12;
            case 29:
                return 13;
            default:
                return 2;
        }
    }

    @Override
    public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Each branch runs only its own statements and then returns, so there is no fall-through
        // between variants. SQLite's ALTER TABLE ... ADD COLUMN has no IF NOT EXISTS form, so
        // those branches need the table to exist and the column to be absent. The CREATE TABLE IF
        // NOT EXISTS statements can run again without error.
        switch (this.variant) {
            case 0:
                // Because both tables use IF NOT EXISTS, this branch still succeeds when variant 7
                // or 4 has already created one of them. A table that already exists keeps its
                // earlier column layout.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `awareness_check` (`contentId` TEXT NOT NULL, `lastSavedQuesId` TEXT NOT NULL, `lastSavedQuesPos` INTEGER NOT NULL, `jsonString` TEXT NOT NULL, PRIMARY KEY(`contentId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `NewsletterPollingData` (`blockId` TEXT, `newsletterid` TEXT, `sessionId` TEXT NOT NULL, `createdAt` TEXT, PRIMARY KEY(`sessionId`))");
                return;
            case 1:
                // Under the derived constructor this branch serves the 2→3 upgrade. The table is
                // keyed by `id`, so one row is kept per search result id.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `recent_search_es` (`objectType` TEXT, `contentType` TEXT, `fileCategory` TEXT, `fileType` TEXT, `connectorType` TEXT, `name` TEXT, `id` TEXT NOT NULL, `url` TEXT, `siteId` TEXT, `siteName` TEXT, `thumbnailImageUrl` TEXT, `tileLocation` TEXT, `eventStartDate` TEXT, `eventTimezoneIso` TEXT, `date` INTEGER, `isGlobalSearch` INTEGER, PRIMARY KEY(`id`))");
                return;
            case 2:
                // The column is nullable TEXT with no default, so existing rows read NULL for it.
                supportSQLiteDatabase.execSQL("ALTER TABLE AppConfigTable ADD COLUMN simpplrRestServicesBaseUrl TEXT");
                return;
            case 3:
                // columnName is the primary key, so there is one row per column name. The NOT NULL
                // integer columns have no DEFAULT, so every insert must supply them.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CustomFilterTable` (`syncSource` TEXT,`singular` TEXT, `plural` TEXT, `onOff` INTEGER NOT NULL, `itemOrder` INTEGER NOT NULL, `isEditable` INTEGER NOT NULL, `fieldName` TEXT NOT NULL, `displayPeopleFilter` INTEGER NOT NULL, `columnName` TEXT NOT NULL, PRIMARY KEY(`columnName`) )");
                return;
            case 4:
                // Creates the same table as the second statement of variant 0 with its columns in
                // a different order. If the table already exists, nothing changes.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `NewsletterPollingData` (createdAt TEXT, `blockId` TEXT,`newsletterid` TEXT, `sessionId` TEXT NOT NULL, PRIMARY KEY(`sessionId`))");
                return;
            case 5:
                supportSQLiteDatabase.execSQL("ALTER TABLE AppConfigTable ADD COLUMN listenerSuiteAPIURL TEXT");
                return;
            case 6:
                // The three new tables use an auto-increment `_id` surrogate key, so their own
                // `id` columns are nullable and may repeat. The last statement adds one nullable
                // column to AppConfigTable, which must already exist.
                k_2.execStatements(supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `home_carousal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `layout` TEXT, `title` TEXT, `type` TEXT, `contentType` TEXT, `contentId` TEXT, `contentUrl` TEXT, `isVideo` INTEGER NOT NULL, `oembedExit` INTEGER NOT NULL, `isFaceBookCampaignShared` INTEGER NOT NULL, `isLinkedinCampaignShared` INTEGER NOT NULL, `isTwitterCampaignShared` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, `monthDate` TEXT, `isAllDay` INTEGER, `startsAt` TEXT, `hasRead` INTEGER, `endsAt` TEXT, `isMustRead` INTEGER, `publishedAt` TEXT, `modifiedAt` TEXT, `timezoneName` TEXT, `isMultiDay` INTEGER, `imgUrl` TEXT, `campaignUrl` TEXT, `peopleId` TEXT, `siteId` TEXT, `siteName` TEXT, `providerName` TEXT, `isPrivateSite` INTEGER NOT NULL, `campaignId` TEXT, `html` TEXT, `authorName` TEXT, `userId` TEXT, `isFacebookEnabled` INTEGER NOT NULL, `isTwitterEnabled` INTEGER NOT NULL, `isLinkedinEnabled` INTEGER NOT NULL, `description` TEXT, `createddate` TEXT, `campaignDefaultDescription` TEXT)", "CREATE TABLE IF NOT EXISTS `content` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `title` TEXT, `type` TEXT, `publishedAt` TEXT, `modifiedAt` TEXT, `excerpt` TEXT, `authorName` TEXT, `startsAt` TEXT, `timezoneName` TEXT, `startDate` TEXT, `monthDate` TEXT, `timezoneIso` TEXT, `timezoneOffset` INTEGER, `endsAt` TEXT, `isAllDay` INTEGER, `isMultiDay` INTEGER, `imgUrl` TEXT, `imgLandscapeUrl` TEXT, `contentId` TEXT, `hasRead` INTEGER, `isMustRead` INTEGER, `tileType` TEXT NOT NULL, `imgContentDocumentId` TEXT,`audience` TEXT, `siteName` TEXT)", "CREATE TABLE IF NOT EXISTS `people_list_item` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `birthday` TEXT, `country` TEXT, `img` TEXT, `hireDate` TEXT, `isFollowing` INTEGER, `canFavorite` INTEGER, `city` TEXT, `mobile` TEXT, `isFavorited` INTEGER, `sfUserId` TEXT, `relevancyScore` INTEGER, `title` TEXT, `isActive` INTEGER, `url` TEXT, `peopleId` TEXT, `name` TEXT, `canFollow` INTEGER, `location` TEXT, `state` TEXT, `id` TEXT, `designation` TEXT, `department` TEXT, `email` TEXT, `type` TEXT NOT NULL, `isHire` INTEGER NOT NULL)", "ALTER TABLE AppConfigTable ADD COLUMN enterpriseSearch TEXT");
                return;
            case 7:
                // Same DDL as the first statement of variant 0, and just as harmless when the
                // table is already there.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `awareness_check` (`contentId` TEXT NOT NULL, `lastSavedQuesId` TEXT NOT NULL, `lastSavedQuesPos` INTEGER NOT NULL, `jsonString` TEXT NOT NULL, PRIMARY KEY(`contentId`))");
                return;
            case 8:
                supportSQLiteDatabase.execSQL("ALTER TABLE AppConfigTable ADD COLUMN simpplrMicroServiceUrl TEXT");
                return;
            case 9:
                // The key column is spelled `postion`. RecentMentions, RecentTopics and Latest
                // below use the same spelling, so keep it consistent.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FileAttachmentRecentSearches` (`postion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataJson` TEXT)");
                return;
            case 10:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RecentMentions` (`postion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `url` TEXT, `type` TEXT, `name` TEXT, `img` TEXT, `department` TEXT, `id` TEXT, `date` INTEGER, `isPrivateSite` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RecentTopics` (`postion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `url` TEXT, `type` TEXT, `name` TEXT, `img` TEXT, `department` TEXT, `id` TEXT, `date` INTEGER)");
                return;
            case 11:
                // peopleId is the NOT NULL primary key, so each person has at most one row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PeopleTabModel` (`date` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `peopleCount` INTEGER NOT NULL, `isComingFromSearch` INTEGER NOT NULL, `videoCallProvider` TEXT, `url` TEXT, `sfUserId` TEXT, `peopleId` TEXT NOT NULL, `nickname` TEXT, `name` TEXT, `location` TEXT, `isFollowing` INTEGER, `isFavorited` INTEGER, `isActive` INTEGER, `id` TEXT, `hireDate` TEXT, `hasConnectedSharePointAccount` INTEGER, `hasConnectedOneDriveAccount` INTEGER, `hasConnectedGoogleDriveAccount` INTEGER, `hasConnectedDropboxAccount` INTEGER, `email` TEXT, `country` TEXT, `canFollow` INTEGER, `birthday` TEXT, `division` TEXT, `companyName` TEXT, `about` TEXT, `videoCallUsername` TEXT, `title` TEXT, `state` TEXT, `phoneExtension` TEXT, `phone` TEXT, `mobile` TEXT, `city` TEXT, `department` TEXT, `mediumPhotoUrl` TEXT, `smallPhotoUrl` TEXT, `img` TEXT, PRIMARY KEY(`peopleId`))");
                return;
            case 12:
                // Many other branches alter AppConfigTable, so this table must exist before any of
                // them runs. All three tables here are keyed by `position`.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AppConfigTable` (`position` INTEGER NOT NULL,`smallPhotoUrl` TEXT, `appName` TEXT, `primaryColor` TEXT, `userName` TEXT, `BrandColor_Internal` TEXT, `OrgIdFromEmail` TEXT, `orgName` TEXT, `MobileContentCSS` TEXT, `MobileContentJS` TEXT, `getErrorMessage` TEXT, `BrandingCSS` TEXT, `OrgSfInstanceUrl` TEXT, `SimpplrUserActive` TEXT, `SegmentId` TEXT, `Bundle_code` TEXT, `mydepartment` TEXT, `peopleCategoryNameSingular` TEXT, `peopleCategoryNamePlural` TEXT, `splashImgUrl` TEXT, `segmentAttributeValue` TEXT, `segmentColumnName` TEXT, `headerBacgroundColor` TEXT, `headerPreset` TEXT, `alertBackgroundColor` TEXT, `feedMode` TEXT, `alerttextColor` TEXT, `facebookAppId` TEXT, `feedPlaceholder` TEXT, `brandcolor` TEXT, `CarouslLayoutTypeForOffline` TEXT, `sfUserId` TEXT, `baseurl` TEXT, `PackageVersion` TEXT, `instance_url` TEXT,`signature` TEXT, `fcmToken` TEXT, `peopleId` TEXT, `ClientId` TEXT, `csec` TEXT, `AccessToken` TEXT, `RefreshToken` TEXT, `isAppInstalledTime` TEXT, `loggedInUserId` TEXT, `isFileUploadAllowd` TEXT, `pollTimeStamp_AppConfig` TEXT, `pollTimeStamp_People` TEXT, PRIMARY KEY(`position`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HelpFeedback` (`position` INTEGER NOT NULL, `feedbackDescriptionValue` TEXT, `feedbackHowCanWeHelp` INTEGER, `feedbackEmailProductResearchValue` INTEGER, PRIMARY KEY(`position`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ReviewRating` (`position` INTEGER NOT NULL, `appInstallDate` TEXT, `LastShownDate` TEXT,  `shownCount` INTEGER NOT NULL, `alreadyRated` INTEGER NOT NULL, PRIMARY KEY(`position`))");
                return;
            case 13:
                // Adds four nullable TEXT columns to People. No branch in this class creates
                // People, so the table must already exist.
                k_2.execStatements(supportSQLiteDatabase, "ALTER TABLE People ADD COLUMN segmentId TEXT", "ALTER TABLE People ADD COLUMN videoCallUsername TEXT", "ALTER TABLE People ADD COLUMN videoCallProvider TEXT", "ALTER TABLE People ADD COLUMN coverImageFile TEXT");
                return;
            case 14:
                // This is the one branch that survives being run twice: it tries to add `access`
                // to Recent_search and, if that fails, chooses between returning and rethrowing.
                try {
                    supportSQLiteDatabase.execSQL("ALTER TABLE Recent_search ADD COLUMN access TEXT");
                    return;
                } catch (Exception exception) {
                    // An exception with no message returns without logging or rethrowing, so the
                    // step counts as finished.
                    if (exception.getMessage() == null) {
                        return;
                    }
                    // Logged before the prefix check, so even a tolerated duplicate-column failure
                    // shows up in the log.
                    Logger.error("AppError", "Migration error : " + exception.getMessage());
                    // A column that already exists is tolerated; anything else is rethrown.
                    if (!exception.getMessage().startsWith("duplicate column name:")) {
                        // For example, SQLite reports "duplicate column name: access" when the
                        // column already exists. That message matches the prefix and falls through
                        // to the normal return.
                        throw exception;
                    }
                    return;
                }
            case 15:
                // Keyed by siteId. Most flag columns are INTEGER NOT NULL with no default, so
                // inserts must provide every one of them.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Latest` (`category` TEXT,`isPublic` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `isListed` INTEGER NOT NULL, `isInMandatorySubscription` INTEGER NOT NULL, `isContentManager` INTEGER NOT NULL, `isBroadcast` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `hasPages` INTEGER NOT NULL, `hasEvents` INTEGER NOT NULL, `hasContent` INTEGER NOT NULL, `hasAlbums` INTEGER NOT NULL, `canEdit` INTEGER NOT NULL, `canCreatePage` INTEGER NOT NULL, `canCreateEvent` INTEGER NOT NULL, `canCreateAlbum` INTEGER NOT NULL, `canActivateDeactivate` INTEGER NOT NULL, `imgFile` TEXT, `url` TEXT, `title` TEXT, `imgThumbnail` TEXT, `id` TEXT, `editUrl` TEXT, `description` TEXT, `aboutUrl` TEXT, `informationTitle` TEXT, `information` TEXT, `img` TEXT, `itemType` TEXT ,`followerCount` INTEGER NOT NULL,`categoryId` TEXT,`isFeedEnabled` INTEGER NOT NULL,`isShowInSimpplrEnabled` INTEGER NOT NULL,`isFileEnabled` INTEGER NOT NULL,`isAlbumEnabled` INTEGER NOT NULL,`isFavorited` INTEGER NOT NULL,`isPageEnabled` INTEGER NOT NULL,`isAboutEnabled` INTEGER NOT NULL,`isDeleted` INTEGER NOT NULL,`categoryName` TEXT,`about` TEXT, `postion` INTEGER NOT NULL, `siteId` TEXT PRIMARY KEY NOT NULL ,`date` INTEGER, `isEventEnabled` INTEGER NOT NULL, `imgUrl` TEXT, `memberCount` INTEGER NOT NULL, `name` TEXT, `access` TEXT, `chatterGroupId` TEXT, `contentDocumentId` TEXT, `isActivated` INTEGER NOT NULL, `isFeatured` INTEGER NOT NULL, `isOwner` INTEGER  NOT NULL, `isMember` INTEGER  NOT NULL, `isFollower` INTEGER  NOT NULL, `isMandatory` INTEGER  NOT NULL, `isManager` INTEGER NOT NULL, `isAccessRequested` INTEGER NOT NULL)");
                return;
            case 16:
                // The default branch adds this same column, and ADD COLUMN fails on an existing
                // column, so only one of the two may run against a given database.
                supportSQLiteDatabase.execSQL("ALTER TABLE AppConfigTable ADD COLUMN userEmail TEXT");
                return;
            case 17:
                supportSQLiteDatabase.execSQL("ALTER TABLE AppConfigTable ADD COLUMN confluenceCustomKBName TEXT");
                return;
            case 18:
                // DEFAULT NULL is the same value SQLite would give an added column anyway, so
                // existing rows read NULL in all four columns.
                k_2.execStatements(supportSQLiteDatabase, "ALTER TABLE `AppConfigTable` ADD COLUMN `darkPrimaryColor` TEXT DEFAULT NULL", "ALTER TABLE `AppConfigTable` ADD COLUMN `zeusMicroServiceUrl` TEXT DEFAULT NULL", "ALTER TABLE `AppConfigTable` ADD COLUMN `globalSearchBaseUrl` TEXT DEFAULT NULL", "ALTER TABLE `AppConfigTable` ADD COLUMN `coveoOrgId` TEXT DEFAULT NULL");
                return;
            case 19:
                // Under the derived constructor this runs for 18→19.
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `harnessKey` TEXT DEFAULT NULL");
                return;
            case 20:
                // The two statements are separate, so if the second fails, the first column has
                // already been issued in this migration.
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `brandingAnchorPrimaryColor` TEXT DEFAULT NULL");
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `brandingAnchorDarkModeColor` TEXT DEFAULT NULL");
                return;
            case 21:
                // Under the derived constructor this runs for 20→21. Both new columns are nullable
                // TEXT.
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `newsletterBaseUrl` TEXT DEFAULT NULL");
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `simpplrJwtToken` TEXT DEFAULT NULL");
                return;
            case 22:
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `customServiceNowName` TEXT DEFAULT NULL");
                // dynamic_tiles is keyed by `id` and all four of its columns are NOT NULL, so
                // every insert must fill them.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `dynamic_tiles` (`id` TEXT NOT NULL, `item` TEXT NOT NULL, `data` TEXT NOT NULL, `responseType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                return;
            case 23:
                // Adds four nullable TEXT columns to AppConfigTable for the 22→23 step of the
                // derived constructor.
                k_2.execStatements(supportSQLiteDatabase, "ALTER TABLE `AppConfigTable` ADD COLUMN `virtualAssistantMfeDomain` TEXT DEFAULT NULL", "ALTER TABLE `AppConfigTable` ADD COLUMN `tenantUuid` TEXT DEFAULT NULL", "ALTER TABLE `AppConfigTable` ADD COLUMN `peopleUuid` TEXT DEFAULT NULL", "ALTER TABLE `AppConfigTable` ADD COLUMN `virtualAssistantApplicationId` TEXT DEFAULT NULL");
                return;
            case 24:
                // Single nullable column for the 23→24 step.
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `uniqueId` TEXT DEFAULT NULL");
                return;
            case 25:
                // The three counters are nullable INTEGERs, so existing carousel rows read NULL
                // rather than zero.
                supportSQLiteDatabase.execSQL("ALTER TABLE `home_carousal` ADD COLUMN `facebookSharedCount` INTEGER DEFAULT NULL");
                supportSQLiteDatabase.execSQL("ALTER TABLE `home_carousal` ADD COLUMN `linkedinSharedCount` INTEGER DEFAULT NULL");
                supportSQLiteDatabase.execSQL("ALTER TABLE `home_carousal` ADD COLUMN `twitterSharedCount` INTEGER DEFAULT NULL");
                return;
            case 26:
                // Under the derived constructor this runs for 25→26. Variant 28 adds domainEmail
                // as well.
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `cdnPath` TEXT DEFAULT NULL");
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `domainEmail` TEXT DEFAULT NULL");
                return;
            case 27:
                // Adds mobileAppCategory together with the same three home_carousal counters as
                // variant 25. Since ADD COLUMN fails on an existing column, a database should pass
                // through only one of variants 25 and 27.
                k_2.execStatements(supportSQLiteDatabase, "ALTER TABLE `AppConfigTable` ADD COLUMN `mobileAppCategory` TEXT DEFAULT NULL", "ALTER TABLE `home_carousal` ADD COLUMN `facebookSharedCount` INTEGER DEFAULT NULL", "ALTER TABLE `home_carousal` ADD COLUMN `linkedinSharedCount` INTEGER DEFAULT NULL", "ALTER TABLE `home_carousal` ADD COLUMN `twitterSharedCount` INTEGER DEFAULT NULL");
                return;
            case 28:
                // Variant 26 adds this column too, so the same one-or-the-other rule applies.
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `domainEmail` TEXT DEFAULT NULL");
                return;
            default:
                // Reached by variant 29 (12→13 under the derived constructor) and by any variant
                // without a case of its own, such as 30 or a negative number.
                supportSQLiteDatabase.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `userEmail` TEXT DEFAULT NULL");
                return;
        }
    }
}
