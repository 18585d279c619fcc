/*
 * Supplies Room's SharedSQLiteStatement with one fixed SQL text picked by an integer variant, so
 * one class can serve as many reusable statements. Variants 0 and 15 to 17 update one column from
 * bound values. The rest delete from a cached table, either every row or only rows whose key
 * matches a bound LIKE pattern.
 */
package app.config.tasks;

import androidx.room.SharedSQLiteStatement;

import com.oblalin.aurora.commons.database.zeus.AppDatabase;

/**
 * Shared update and delete statements for cached tables, one per variant.
 */
public final class CacheCleanupStatement extends SharedSQLiteStatement {

    /**
     * Set once in the constructor and read by createQuery, so an instance always yields the same
     * SQL.
     */
    public final int variant;

    public CacheCleanupStatement(AppDatabase appDatabase, int variant) {
        // Binds the statement to this database; the base class asks createQuery for the SQL when
        // it compiles the statement.
        super(appDatabase);
        this.variant = variant;
    }

    @Override
    public String createQuery() {
        switch (variant) {
            case 0:
                // Bind order is the new photo URL first, then the peopleId.
                return "Update People SET mediumPhotoUrl = ?  WHERE peopleId = ?";
            case 1:
                return "DELETE FROM People";
            case 2:
                return "DELETE FROM HomeCaching";
            case 3:
                // LIKE treats the bound value as a pattern, so % and _ in it act as wildcards and
                // ASCII case is ignored.
                return "DELETE FROM HomeCaching where type LIKE  ? ";
            case 4:
                return "DELETE FROM RecentMentions where userId LIKE  ? ";
            case 5:
                return "DELETE FROM Latest where siteId LIKE  ? ";
            case 6:
                return "DELETE FROM PopularSearchResult";
            case 7:
                return "DELETE FROM Recent_search";
            case 8:
                return "DELETE FROM FileAttachmentRecentSearches";
            case 9:
                return "Delete FROM People where peopleId LIKE  ?";
            case 10:
                return "DELETE FROM RecentTopics where name LIKE  ? ";
            case 11:
                return "DELETE FROM RecentMentions";
            case 12:
                return "DELETE FROM RecentTopics";
            case 13:
                return "DELETE FROM PeopleTabModel";
            case 14:
                return "DELETE FROM HelpFeedback";
            case 15:
                // Only rows with position 0 change; variants 16 and 17 follow the same rule for
                // their columns.
                return "Update ReviewRating SET shownCount = ?  WHERE position = 0";
            case 16:
                return "Update ReviewRating SET LastShownDate = ?  WHERE position = 0";
            case 17:
                return "Update ReviewRating SET alreadyRated = ? WHERE position = 0";
            case 18:
                return "DELETE FROM ReviewRating";
            default:
                // Any variant not listed above, such as 19 or a negative number, empties
                // CustomFilterTableZeus.
                return "DELETE FROM CustomFilterTableZeus";
        }
    }
}
