package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `Recent_search` table.
 */
@Entity(tableName = "Recent_search")
public class Recent_search implements com.oblalin.aurora.commons.model.search.ISearchBaseModel {
    @PrimaryKey(autoGenerate = true)
    public int postion;
    public String id;
    public String name;
    public String type;
    public String url;
    public String img;
    public String title;
    public String department;
    public String location;
    public String startsAt;
    public Long date;
    public String access;
    public String timezoneIso;
    public Long timezoneOffset;

    public Recent_search() {
    }

    /** A stored recent search is row type 4 of the search screen. */
    @Override
    public int getTypeOfModel() {
        // Every stored search reports the same type 4 whatever its fields hold, so code that
        // switches on getTypeOfModel treats all of them alike.
        return 4;
    }
}
