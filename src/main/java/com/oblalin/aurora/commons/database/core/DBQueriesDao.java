/*
 * Gives access to the NewsletterPollingData table of a Room database: reads and inserts go through
 * a DB_Queries built on the same database, which maps rows by column name, while the two deletes
 * run SQL directly on the writable database.
 */
package com.oblalin.aurora.commons.database.core;

import androidx.room.RoomDatabase;

import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData;

import java.util.List;

/**
 * Queries on the newsletter polling rows of the core database (written by hand where Room would
 * generate the DAO).
 */
public class DBQueriesDao {
    private final RoomDatabase db;
    private final DB_Queries rows;

    public DBQueriesDao(RoomDatabase db) {
        this.db = db;
        this.rows = new DB_Queries(db);
    }

    public List<NewsletterPollingData> getNewsletterDataRows() {
        return rows.list(NewsletterPollingData.class, "SELECT * FROM NewsletterPollingData");
    }

    public void deleteNewsletterPollingTable() {
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM NewsletterPollingData");
    }

    public void deleteNewsletterDataRows(String newsletterId) {
        // The id is bound as the only argument and compared with the newsletterid column, which is
        // where DB_Queries stores NewsletterPollingData.newsletterId.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM NewsletterPollingData WHERE newsletterid = ?", new Object[]{newsletterId});
    }

    public void insertNewsletterPollingData(List<NewsletterPollingData> rowsToInsert) {
        rows.insertNewsletterPollingData(rowsToInsert);
    }
}
