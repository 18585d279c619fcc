/*
 * Room row describing one people-filter field; the full constructor fills every column in one
 * call, in the field order with columnName last, while the empty one leaves the fields for Room or
 * the caller to set.
 */
package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `CustomFilterTable` table.
 */
@Entity(tableName = "CustomFilterTable")
public class CustomFilterTable {
    public String syncSource;
    public String singular;
    public String plural;
    public int onOff;
    public int itemOrder;
    public int isEditable;
    @NonNull
    public String fieldName = "";
    public int displayPeopleFilter;
    /**
     * columnName is the primary key, so two filters with the same column name cannot both be
     * stored; it starts as an empty string because the column is non-null.
     */
    @PrimaryKey
    @NonNull
    public String columnName = "";

    public CustomFilterTable() {
    }

    public CustomFilterTable(String syncSource, String singular, String plural, int onOff, int itemOrder, int isEditable, String fieldName, int displayPeopleFilter, String columnName) {
        this.syncSource = syncSource;
        this.singular = singular;
        this.plural = plural;
        this.onOff = onOff;
        this.itemOrder = itemOrder;
        this.isEditable = isEditable;
        this.fieldName = fieldName;
        this.displayPeopleFilter = displayPeopleFilter;
        this.columnName = columnName;
    }
}
