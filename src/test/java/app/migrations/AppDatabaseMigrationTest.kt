package app.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseMigrationTest {
    /**
     * A null name gives an in-memory database, so each call starts fresh. onCreate runs [create]
     * once at [version], and the empty onUpgrade leaves every schema change to the migration under
     * test.
     */
    private fun openAt(version: Int, create: String): SupportSQLiteDatabase =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(create)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        ).writableDatabase

    /**
     * Column 1 of each table_info row is the column name. The sequence ends at the first null,
     * which comes when the cursor has no more rows.
     */
    private fun columns(db: SupportSQLiteDatabase, table: String): List<String> =
        db.query("PRAGMA table_info(`$table`)").use { c -> generateSequence { if (c.moveToNext()) c.getString(1) else null }.toList() }

    @Test
    fun eachStepRunsItsOwnSchemaChangeBetweenItsVersions() {
        val db = openAt(18, "CREATE TABLE `AppConfigTable` (`id` INTEGER PRIMARY KEY NOT NULL, `appName` TEXT)")
        db.execSQL("INSERT INTO `AppConfigTable` (`id`, `appName`) VALUES (1, 'Aurora')")
        val step = AppDatabaseMigration(19)
        assertEquals(18, step.startVersion)
        assertEquals(19, step.endVersion)
        step.migrate(db)
        assertTrue(columns(db, "AppConfigTable").contains("harnessKey"))
        db.query("SELECT `appName` FROM `AppConfigTable`").use { it.moveToFirst(); assertEquals("Aurora", it.getString(0)) }

        // This step runs on the schema the first step left, so step 20 is checked only as it
        // follows step 19.
        AppDatabaseMigration(20).migrate(db)
        assertTrue(columns(db, "AppConfigTable").containsAll(listOf("brandingAnchorPrimaryColor", "brandingAnchorDarkModeColor")))
    }
}
