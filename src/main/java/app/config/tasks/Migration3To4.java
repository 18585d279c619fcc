/*
 * Moves the Room schema from version 3 to 4. It drops CustomFilterTable, adds two nullable columns
 * to AppConfigTable and creates the home_carousal, content, people_list_item and
 * CustomFilterTableZeus tables. The first four statements go through k_2.execStatements and the
 * last three through execSQL, in that order. After that, the post-migrate hook of a spec that
 * overrides nothing runs on the same database.
 */
package app.config.tasks;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.compose.ui.text.font.k_2;

import androidx.room.migration.AutoMigrationSpec;

/**
 * Migration from schema version 3 to 4.
 */
public final class Migration3To4 extends Migration {

    /**
     * Anonymous spec with no overrides. Migrate calls its onPostMigrate last, so any work added
     * there sees the finished version 4 schema.
     */
    public final AutoMigrationSpec postMigrateCallback = new AutoMigrationSpec() {};

    public Migration3To4() {
        // Room uses this step when upgrading a database stored at version 3 toward version 4 or
        // later.
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The DROP has no IF EXISTS, so it throws if CustomFilterTable is absent;
        // VersionedMigration variant 1 creates that table on the step from 1 to 2. The added
        // columns default to NULL, so existing AppConfigTable rows need no values.
        k_2.execStatements(database, "DROP TABLE `CustomFilterTable`",
                "ALTER TABLE `AppConfigTable` ADD COLUMN `deploy_env` TEXT DEFAULT NULL",
                "ALTER TABLE `AppConfigTable` ADD COLUMN `harnessKey` TEXT DEFAULT NULL",
                "CREATE TABLE IF NOT EXISTS `home_carousal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `layout` TEXT, `title` TEXT, `type` TEXT, `contentType` TEXT, `contentId` TEXT, `contentUrl` TEXT, `isVideo` INTEGER NOT NULL, `oembedExit` INTEGER NOT NULL, `isFaceBookCampaignShared` INTEGER NOT NULL, `isLinkedinCampaignShared` INTEGER NOT NULL, `isTwitterCampaignShared` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, `monthDate` TEXT, `isAllDay` INTEGER, `startsAt` TEXT, `hasRead` INTEGER, `endsAt` TEXT, `isMustRead` INTEGER, `publishedAt` TEXT, `modifiedAt` TEXT, `timezoneName` TEXT, `isMultiDay` INTEGER, `imgUrl` TEXT, `campaignUrl` TEXT, `peopleId` TEXT, `siteId` TEXT, `siteName` TEXT, `providerName` TEXT, `isPrivateSite` INTEGER NOT NULL, `campaignId` TEXT, `html` TEXT, `authorName` TEXT, `userId` TEXT, `isFacebookEnabled` INTEGER NOT NULL, `isTwitterEnabled` INTEGER NOT NULL, `isLinkedinEnabled` INTEGER NOT NULL, `description` TEXT, `createddate` TEXT, `campaignDefaultDescription` TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `content` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `title` TEXT, `type` TEXT, `publishedAt` TEXT, `modifiedAt` TEXT, `excerpt` TEXT, `authorName` TEXT, `startsAt` TEXT, `timezoneName` TEXT, `startDate` TEXT, `monthDate` TEXT, `timezoneIso` TEXT, `timezoneOffset` INTEGER, `endsAt` TEXT, `isAllDay` INTEGER, `isMultiDay` INTEGER, `imgUrl` TEXT, `imgLandscapeUrl` TEXT, `contentId` TEXT, `hasRead` INTEGER, `isMustRead` INTEGER, `tileType` TEXT NOT NULL, `imgContentDocumentId` TEXT, `audience` TEXT, `siteName` TEXT, `siteId` TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `people_list_item` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `birthday` TEXT, `country` TEXT, `img` TEXT, `hireDate` TEXT, `isFollowing` INTEGER, `canFavorite` INTEGER, `city` TEXT, `mobile` TEXT, `isFavorited` INTEGER, `sfUserId` TEXT, `relevancyScore` INTEGER, `title` TEXT, `isActive` INTEGER, `url` TEXT, `peopleId` TEXT, `name` TEXT, `canFollow` INTEGER, `location` TEXT, `state` TEXT, `id` TEXT, `designation` TEXT, `department` TEXT, `email` TEXT, `isHire` INTEGER NOT NULL, `type` TEXT NOT NULL)");
        // Keyed on the integer id; this is the table that CacheCleanupStatement's default variant
        // empties.
        database.execSQL("CREATE TABLE IF NOT EXISTS `CustomFilterTableZeus` (`id` INTEGER NOT NULL, `integration_name` TEXT, `label` TEXT, `label_plural` TEXT, `table_name` TEXT, `field_name` TEXT, `mapping_key` TEXT, `is_required` INTEGER, `is_sync_enabled` INTEGER NOT NULL, `is_custom` INTEGER NOT NULL, `is_editable` INTEGER NOT NULL, `is_filterable` INTEGER NOT NULL, `is_displayable` INTEGER NOT NULL, `is_html` INTEGER NOT NULL, `is_select_multi` INTEGER NOT NULL, `sequence` INTEGER, PRIMARY KEY(`id`))");
        // Runs only after every table above exists, and receives the same database.
        postMigrateCallback.onPostMigrate(database);
    }
}
