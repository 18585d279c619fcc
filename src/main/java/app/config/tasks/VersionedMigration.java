/*
 * Groups single-step Room schema migrations in one class, where the variant picks both the version
 * pair, through startVersion, and the SQL run in migrate. Variants 1 to 8 cover steps 1 to 2, 2 to
 * 3 and 4 to 5 through 9 to 10, leaving 3 to 4 to Migration3To4. Variant 0 and any other value map
 * to 13 to 14.
 */
package app.config.tasks;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Numbered {@link Migration} subclass that runs a single schema step, chosen by its variant.
 */
public final class VersionedMigration extends Migration {

    /**
     * Read by both the constructor and migrate, so a variant's version pair and its SQL must be
     * kept in step across both switches.
     */
    public final int variant;

    public VersionedMigration(int variant) {
        // The end version is always start plus one; variant 3, for example, gives 4 to 5.
        super(startVersion(variant), startVersion(variant) + 1);
        this.variant = variant;
    }

    /** Schema version that the given variant migrates from; each step moves up by one. */
    private static int startVersion(int variant) {
        switch (variant) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            default:
                return 13;
        }
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        switch (variant) {
            case 0:
                // Variant 0 runs on the 13 to 14 step. DEFAULT 0 is needed because SQLite refuses
                // to add a NOT NULL column whose default is NULL, and it fills existing Latest
                // rows with 0.
                database.execSQL("ALTER TABLE `Latest` ADD COLUMN `canManage` INTEGER NOT NULL DEFAULT 0");
                break;
            case 1:
                // Migration3To4 drops this table again on the step from 3 to 4.
                database.execSQL("CREATE TABLE IF NOT EXISTS `CustomFilterTable` (`syncSource` TEXT, `singular` TEXT, `plural` TEXT, `onOff` INTEGER NOT NULL, `itemOrder` INTEGER NOT NULL, `isEditable` INTEGER NOT NULL, `fieldName` TEXT NOT NULL, `displayPeopleFilter` INTEGER NOT NULL, `columnName` TEXT NOT NULL, PRIMARY KEY(`columnName`))");
                break;
            case 2:
                database.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `darkPrimaryColor` TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `enterpriseSearch` TEXT DEFAULT NULL");
                break;
            case 3:
                database.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `primaryLinkColor` TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `primaryDarkModeLinkColor` TEXT DEFAULT NULL");
                break;
            case 4:
                database.execSQL("ALTER TABLE `Recent_search` ADD COLUMN `timezoneIso` TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE `Recent_search` ADD COLUMN `timezoneOffset` INTEGER DEFAULT NULL");
                break;
            case 5:
                database.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `customServiceNowName` TEXT DEFAULT NULL");
                database.execSQL("CREATE TABLE IF NOT EXISTS `dynamic_tiles` (`id` TEXT NOT NULL, `item` TEXT NOT NULL, `data` TEXT NOT NULL, `responseType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                break;
            case 6:
                database.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `customConfluenceName` TEXT DEFAULT NULL");
                break;
            case 7:
                database.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `uniqueId` TEXT DEFAULT NULL");
                break;
            default:
                // Reached by variant 8 on the 9 to 10 step, and by every variant above 8 or below
                // 0, which startVersion maps to 13 to 14. Both columns are nullable, so existing
                // rows take NULL.
                database.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `virtualAssistantMfeDomain` TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE `AppConfigTable` ADD COLUMN `virtualAssistantApplicationId` TEXT DEFAULT NULL");
                break;
        }
    }
}
