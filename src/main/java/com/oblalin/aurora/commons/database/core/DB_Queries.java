/*
 * Maps entity objects to and from SQLite rows by reflection, for whichever Room database it is
 * given. A read runs a select and fills one new object per row from that class's public fields. An
 * insert builds ContentValues from the same fields and stores them with replace-on-conflict. The
 * fixed updates and deletes are numbered variants of a shared statement, compiled once per variant
 * and each run in its own transaction. The static maps give the table and column names where they
 * differ from class and field names, and they mark the row-id fields that SQLite assigns.
 */
package com.oblalin.aurora.commons.database.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.config.tasks.CacheCleanupStatement;

import com.oblalin.aurora.commons.database.core.tables.AppConfigTable;
import com.oblalin.aurora.commons.database.core.tables.FileAttachmentRecentSearches;
import com.oblalin.aurora.commons.database.core.tables.HelpFeedback;
import com.oblalin.aurora.commons.database.core.tables.HomeCaching;
import com.oblalin.aurora.commons.database.core.tables.Recent_search;
import com.oblalin.aurora.commons.database.core.tables.ReviewRating;
import com.oblalin.aurora.commons.database.zeus.tables.Latest;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The queries both databases run on their cached tables (written by hand where Room would generate
 * the DAO). Rows map to the entity classes by column name (the field name unless COLUMNS says
 * otherwise, as the entities' @ColumnInfo do); an
 * insert writes only the columns the table has, so one entity class serves both databases.
 * Updates and deletes go through the shared statements (CacheCleanupStatement on the zeus
 * database).
 */
public class DB_Queries {
    /** Entity class to table name, where they differ (Room's annotations are not kept at run time). */
    private static final Map<String, String> TABLES = new HashMap<>();
    /** "Class.field" to column name, where they differ. */
    private static final Map<String, String> COLUMNS = new HashMap<>();
    /** "Class.field" of the auto-generated row ids: left out of an insert while 0. */
    private static final Set<String> AUTO_IDS = new HashSet<>();

    static {
        // Keys are simple class names, so the package is ignored; an unlisted class such as
        // AppConfigTable uses its simple name as the table name.
        TABLES.put("AwarenessCheckEntity", "awareness_check");
        TABLES.put("ContentEntity", "content");
        TABLES.put("DynamicTile", "dynamic_tiles");
        TABLES.put("HomeCarousalEntity", "home_carousal");
        TABLES.put("PeopleListItemEntity", "people_list_item");
        // Keys join the declaring class's simple name and the field name: ReviewRating.count is
        // read and written as shownCount, while an unlisted field such as AppConfigTable.appName
        // uses appName.
        COLUMNS.put("AppConfigTable.brandColorInternal", "BrandColor_Internal");
        COLUMNS.put("NewsletterPollingData.newsletterId", "newsletterid");
        COLUMNS.put("NewsletterPollingData.timeStamp", "createdAt");
        COLUMNS.put("AppConfigTable.orgIdFromEmail", "OrgIdFromEmail");
        COLUMNS.put("AppConfigTable.mobileContentCss", "MobileContentCSS");
        COLUMNS.put("AppConfigTable.mobileContentJs", "MobileContentJS");
        COLUMNS.put("AppConfigTable.errorMessage", "getErrorMessage");
        COLUMNS.put("AppConfigTable.brandingCss", "BrandingCSS");
        COLUMNS.put("AppConfigTable.orgSfInstanceUrl", "OrgSfInstanceUrl");
        COLUMNS.put("AppConfigTable.userActive", "SimpplrUserActive");
        COLUMNS.put("AppConfigTable.segmentId", "SegmentId");
        COLUMNS.put("AppConfigTable.bundleCode", "Bundle_code");
        COLUMNS.put("AppConfigTable.myDepartment", "mydepartment");
        COLUMNS.put("AppConfigTable.headerBackgroundColor", "headerBacgroundColor");
        COLUMNS.put("AppConfigTable.alertTextColor", "alerttextColor");
        COLUMNS.put("AppConfigTable.brandColor", "brandcolor");
        COLUMNS.put("AppConfigTable.carouselLayoutTypeForOffline", "CarouslLayoutTypeForOffline");
        COLUMNS.put("AppConfigTable.baseUrl", "baseurl");
        COLUMNS.put("AppConfigTable.packageVersion", "PackageVersion");
        COLUMNS.put("AppConfigTable.instanceUrl", "instance_url");
        COLUMNS.put("AppConfigTable.clientId", "ClientId");
        COLUMNS.put("AppConfigTable.clientSecret", "csec");
        COLUMNS.put("AppConfigTable.accessToken", "AccessToken");
        COLUMNS.put("AppConfigTable.refreshToken", "RefreshToken");
        COLUMNS.put("AppConfigTable.appInstalledTime", "isAppInstalledTime");
        COLUMNS.put("AppConfigTable.fileUploadAllowed", "isFileUploadAllowd");
        COLUMNS.put("AppConfigTable.deployEnv", "deploy_env");
        COLUMNS.put("ContentEntity.rowId", "_id");
        COLUMNS.put("HomeCarousalEntity.rowId", "_id");
        COLUMNS.put("PeopleListItemEntity.rowId", "_id");
        COLUMNS.put("ReviewRating.lastShownDate", "LastShownDate");
        COLUMNS.put("ReviewRating.count", "shownCount");
        // Listed fields are left out of an insert when they are null or a number equal to 0, so
        // SQLite assigns the id; any other value is written as given.
        AUTO_IDS.add("ContentEntity.rowId");
        AUTO_IDS.add("FileAttachmentRecentSearches.postion");
        AUTO_IDS.add("HomeCarousalEntity.rowId");
        AUTO_IDS.add("PeopleListItemEntity.rowId");
        AUTO_IDS.add("PopularSearchResult.postion");
        AUTO_IDS.add("RecentMentions.postion");
        AUTO_IDS.add("RecentTopics.postion");
        AUTO_IDS.add("Recent_search.postion");
    }

    private final RoomDatabase db;
    /**
     * Statements are compiled lazily and indexed by variant; the 20 slots match CoreStatement's 20
     * SQL strings, and a variant outside 0 to 19 throws ArrayIndexOutOfBoundsException.
     */
    private final SharedSQLiteStatement[] statements = new SharedSQLiteStatement[20];
    /**
     * Column names per table, filled by columnsOf and guarded by synchronizing on this map.
     */
    private final Map<String, Set<String>> tableColumns = new HashMap<>();

    public DB_Queries(RoomDatabase db) {
        this.db = db;
    }

    public void insertAppConfig(AppConfigTable appConfigTable) {
        // Goes through insert, so an object at position 0 replaces the existing config row.
        insert(appConfigTable);
    }

    public AppConfigTable getAppconfigData() {
        // Null when no row has position 0; position is AppConfigTable's primary key, so at most
        // one row matches.
        return first(AppConfigTable.class, "SELECT * FROM AppConfigTable WHERE position = 0");
    }

    /** Runs a one-column select on AppConfigTable; null when there is no row. */
    public String selectAppConfig(SupportSQLiteQuery query) {
        // Returns the first column of the first row as text, whatever the query selects; any
        // further rows are ignored.
        Cursor cursor = db.query(query);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Runs the update on the row at position 0 (inserting a blank row first when there is none) and returns the row. */
    public AppConfigTable updateOrInsertAppConfig(SupportSQLiteQuery query) {
        // A new AppConfigTable has position 0, so after this blank insert the query has a row to
        // act on.
        if (getAppconfigData() == null) {
            insert(new AppConfigTable());
        }
        Cursor cursor = db.query(query);
        try {
            // The update comes as a query; moving to the first row steps the statement so it takes
            // effect before the cursor is closed.
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
        // The row is read again so that the caller gets the values as they are stored after the
        // update.
        return getAppconfigData();
    }

    public String getUserEmail(String userId) {
        // Null when no People row has this peopleId; if several rows match, only the first one
        // returned is used.
        Cursor cursor = db.query("SELECT email FROM People WHERE peopleId = ?", new Object[]{userId});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public String getCachingData(String type) {
        // Returns the data text of the first row with this type, or null if there is none.
        Cursor cursor = db.query("SELECT data FROM HomeCaching WHERE type = ?", new Object[]{type});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void insertHomeCaching(HomeCaching homeCaching) {
        insert(homeCaching);
    }

    public void insertRecentSearch(Recent_search recentSearch) {
        insert(recentSearch);
    }

    public void insertLatest(Latest latest) {
        insert(latest);
    }

    /** The most recently visited sites, newest first, at most [limit]. */
    public List<Latest> getRecentlyVisitedSites(int limit) {
        // The limit goes through list's varargs and is bound to the ?; SQLite sorts NULL dates
        // last under DESC.
        return list(Latest.class, "SELECT * FROM Latest ORDER BY date DESC LIMIT ?", limit);
    }

    public void insertFileSearch(FileAttachmentRecentSearches search) {
        insert(search);
    }

    public void insertHelpFeedback(HelpFeedback helpFeedback) {
        insert(helpFeedback);
    }

    public HelpFeedback fetchHelpFeedback() {
        return first(HelpFeedback.class, "SELECT * FROM HelpFeedback WHERE position = 0");
    }

    public void insertReviewRating(ReviewRating reviewRating) {
        insert(reviewRating);
    }

    public ReviewRating fetchReviewRating() {
        return first(ReviewRating.class, "SELECT * FROM ReviewRating WHERE position = 0");
    }

    public void insertAllMentions(List<?> mentions) {
        // Each list insert runs in one transaction through insertAll; each element's class picks
        // its table, so a mixed list writes to several tables.
        insertAll(mentions);
    }

    public void insertPeople(List<?> people) {
        insertAll(people);
    }

    public void insertPopularSearch(List<?> searches) {
        insertAll(searches);
    }

    public void insertNewsletterPollingData(List<?> rowsToInsert) {
        insertAll(rowsToInsert);
    }

    public void insertCustomFilters(List<?> filters) {
        insertAll(filters);
    }

    public int getNumberOfPeopleRows() {
        // COUNT(*) always returns one row, so the fallback of 0 covers only an empty cursor.
        Cursor cursor = db.query("SELECT COUNT(*) FROM People", new Object[0]);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void updatePeoplePhoto(String mediumPhotoUrl, String peopleId) {
        // Arguments bind in the order of the statement's two placeholders: mediumPhotoUrl first,
        // peopleId second.
        write(0, mediumPhotoUrl, peopleId);
    }

    public void deletePeople() {
        // Each variant number must match the index of the intended SQL in CoreStatement.SQL; for
        // example, 1 is DELETE FROM People on the core database.
        write(1);
    }

    public void deleteHomeCaching() {
        write(2);
    }

    public void deletePopularSearches() {
        write(6);
    }

    public void deleteRecentSearches() {
        write(7);
    }

    public void deleteFileSearches() {
        write(8);
    }

    public void deleteRecentMentions() {
        write(11);
    }

    public void deleteRecentTopics() {
        write(12);
    }

    public void deletePeopleTab() {
        write(13);
    }

    public void deleteHelpFeedback() {
        write(14);
    }

    public void updateReviewRating(int shownCount) {
        // The int is boxed and bound with bindLong.
        write(15, shownCount);
    }

    public void updateReviewRating(String lastShownDate) {
        write(16, lastShownDate);
    }

    public void updateAlreadyRated(boolean alreadyRated) {
        // Passed as 1 or 0 because bind would otherwise store a Boolean as its toString text.
        write(17, alreadyRated ? 1 : 0);
    }

    public void deleteReviewRating() {
        write(18);
    }

    public void deleteCustomFilterTable() {
        write(19);
    }

    /** Runs shared statement number variant (see CacheCleanupStatement) with the given arguments. */
    private void write(int variant, Object... args) {
        SharedSQLiteStatement shared;
        // The array lock keeps two threads from creating the same variant at once, so each variant
        // is built at most once per DB_Queries.
        synchronized (statements) {
            if (statements[variant] == null) {
                // The zeus AppDatabase gets CacheCleanupStatement and any other database gets
                // CoreStatement, so a given variant number can run different SQL on each database.
                statements[variant] = db instanceof com.oblalin.aurora.commons.database.zeus.AppDatabase
                        ? new CacheCleanupStatement((com.oblalin.aurora.commons.database.zeus.AppDatabase) db, variant)
                        : new CoreStatement(db, variant);
            }
            shared = statements[variant];
        }
        // acquire may hand back the one shared compiled statement, so arguments are bound again
        // after every acquire.
        SupportSQLiteStatement statement = shared.acquire();
        for (int i = 0; i < args.length; i++) {
            // SQL parameters are numbered from 1, so args[0] binds to index 1.
            bind(statement, i + 1, args[i]);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Releasing inside finally returns the statement for reuse even when the update fails.
            shared.release(statement);
        }
    }

    private static void bind(SupportSQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Number) {
            // Every Number is bound as a long, so 2.7 would be bound as 2.
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            // Booleans and all other objects are bound as their toString text, so true would
            // become "true".
            statement.bindString(index, value.toString());
        }
    }

    private void insertAll(List<?> rows) {
        // A null list is ignored; an empty list opens and commits an empty transaction.
        if (rows == null) {
            return;
        }
        // One transaction covers all rows: if any insert throws, the rows already inserted are
        // discarded when endTransaction runs without success.
        db.beginTransaction();
        try {
            for (Object row : rows) {
                insert(row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Inserts (or replaces) one entity row. */
    private void insert(Object row) {
        // The table and its column set come from the object's runtime class, so a subclass maps to
        // its own simple name.
        String table = tableName(row.getClass());
        Set<String> columns = columnsOf(table);
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(row.getClass())) {
                String column = columnName(field);
                // A field with no matching column in this database's table is skipped, so an
                // entity with extra fields still inserts.
                if (!columns.contains(column)) {
                    continue;
                }
                Object value = field.get(row);
                if (value == null) {
                    // A null auto id is left out so that SQLite assigns it; any other null is
                    // written as NULL.
                    if (isAutoId(field)) {
                        continue;
                    }
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    // Booleans are stored as 1 or 0, which list reads back with getInt != 0.
                    values.put(column, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Number) {
                    // An auto id of 0 counts as unset: for Recent_search.postion, 0 leaves the
                    // column out, while 5 is written as 5.
                    if (isAutoId(field) && ((Number) value).longValue() == 0L) {
                        continue;
                    }
                    // Every other Number, including Integer, is stored as a long.
                    values.put(column, ((Number) value).longValue());
                } else {
                    // Strings and any other type are stored as their toString text.
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            // The exception is rethrown unchecked so that insert's callers need not declare it.
            throw new IllegalStateException(e);
        }
        // CONFLICT_REPLACE removes any row that clashes on a primary or unique key before
        // inserting, so inserting again with the same key overwrites that row.
        db.getOpenHelper().getWritableDatabase().insert(table, SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    private <T> T first(Class<T> type, String sql) {
        // Every matching row is read and only the first is kept; each caller here selects position
        // = 0.
        List<T> rows = list(type, sql);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Reads every row of a select into new entity objects. */
    <T> List<T> list(Class<T> type, String sql, Object... args) {
        List<T> rows = new ArrayList<>();
        // The args are bound in order to the ? placeholders in the SQL.
        Cursor cursor = db.query(sql, args);
        try {
            while (cursor.moveToNext()) {
                // The type needs an accessible no-argument constructor; without one, the
                // reflection error ends up as an IllegalStateException from the catch below.
                T row = type.getDeclaredConstructor().newInstance();
                for (Field field : fields(type)) {
                    int index = cursor.getColumnIndex(columnName(field));
                    // A column missing from the result, or a SQL NULL, leaves the field at its
                    // initial value, such as null for a String or 0 for an int.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    // Only String, boolean, long and int fields, boxed or primitive, are filled;
                    // fields of any other type keep their initial value.
                    Class<?> t = field.getType();
                    if (t == String.class) {
                        field.set(row, cursor.getString(index));
                    } else if (t == boolean.class || t == Boolean.class) {
                        field.set(row, cursor.getInt(index) != 0);
                    } else if (t == long.class || t == Long.class) {
                        field.set(row, cursor.getLong(index));
                    } else if (t == int.class || t == Integer.class) {
                        field.set(row, cursor.getInt(index));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    private Set<String> columnsOf(String table) {
        synchronized (tableColumns) {
            Set<String> columns = tableColumns.get(table);
            if (columns == null) {
                columns = new HashSet<>();
                SupportSQLiteDatabase database = db.getOpenHelper().getWritableDatabase();
                // The name is quoted in backticks; a table that does not exist returns no rows,
                // and its empty set is cached like any other.
                Cursor cursor = database.query("PRAGMA table_info(`" + table + "`)");
                try {
                    while (cursor.moveToNext()) {
                        columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    }
                } finally {
                    cursor.close();
                }
                // The set is kept for the lifetime of this object and is not read again.
                tableColumns.put(table, columns);
            }
            return columns;
        }
    }

    private static String tableName(Class<?> type) {
        String table = TABLES.get(type.getSimpleName());
        return table != null ? table : type.getSimpleName();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // getFields returns public fields, inherited ones included, in no fixed order; the order
        // does not matter because values are keyed by column name.
        for (Field field : type.getFields()) {
            // Static fields are skipped so that constants are not treated as columns.
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnName(Field field) {
        // The key uses the class that declares the field, so an inherited field is looked up under
        // its superclass's name.
        String column = COLUMNS.get(field.getDeclaringClass().getSimpleName() + "." + field.getName());
        return column != null ? column : field.getName();
    }

    private static boolean isAutoId(Field field) {
        return AUTO_IDS.contains(field.getDeclaringClass().getSimpleName() + "." + field.getName());
    }

    /** The core database's copies of the shared statements; its custom filter table is CustomFilterTable. */
    private static final class CoreStatement extends SharedSQLiteStatement {
        /**
         * Each index is a variant number passed to write; reordering or removing an entry changes
         * the SQL that every caller of write runs.
         */
        private static final String[] SQL = {
                "Update People SET mediumPhotoUrl = ?  WHERE peopleId = ?",
                "DELETE FROM People",
                "DELETE FROM HomeCaching",
                "DELETE FROM HomeCaching where type LIKE  ? ",
                "DELETE FROM RecentMentions where userId LIKE  ? ",
                "DELETE FROM Latest where siteId LIKE  ? ",
                "DELETE FROM PopularSearchResult",
                "DELETE FROM Recent_search",
                "DELETE FROM FileAttachmentRecentSearches",
                "Delete FROM People where peopleId LIKE  ?",
                "DELETE FROM RecentTopics where name LIKE  ? ",
                "DELETE FROM RecentMentions",
                "DELETE FROM RecentTopics",
                "DELETE FROM PeopleTabModel",
                "DELETE FROM HelpFeedback",
                "Update ReviewRating SET shownCount = ?  WHERE position = 0",
                "Update ReviewRating SET LastShownDate = ?  WHERE position = 0",
                "Update ReviewRating SET alreadyRated = ? WHERE position = 0",
                "DELETE FROM ReviewRating",
                "DELETE FROM CustomFilterTable"};
        private final int variant;

        CoreStatement(RoomDatabase db, int variant) {
            super(db);
            this.variant = variant;
        }

        @Override
        protected String createQuery() {
            // SharedSQLiteStatement calls this when it compiles the statement; the constructor
            // does not check variant against the array's range.
            return SQL[variant];
        }
    }
}
