/*
 * Room entity holding one field definition per row of the CustomFilterTableZeus table: its names,
 * mapping key, int flags and sequence. Each public field maps to a column of the same name.
 */
package com.oblalin.aurora.commons.database.zeus.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `CustomFilterTableZeus` table.
 */
@Entity(tableName = "CustomFilterTableZeus")
public class CustomFilterTableZeus {
    /**
     * The id is supplied by the caller rather than generated, and Room keys the row on it.
     */
    @PrimaryKey
    public int id;
    public String integration_name;
    public String label;
    public String label_plural;
    public String table_name;
    public String field_name;
    public String mapping_key;
    /**
     * This is an Integer, unlike the int flags below, so a missing value stays null instead of
     * becoming 0.
     */
    public Integer is_required;
    /**
     * The flags are stored as ints and are 0 when a row is built with the empty constructor.
     */
    public int is_sync_enabled;
    public int is_custom;
    public int is_editable;
    public int is_filterable;
    public int is_displayable;
    public int is_html;
    public int is_select_multi;
    /**
     * This is nullable like is_required, so a row can have no sequence at all.
     */
    public Integer sequence;

    public CustomFilterTableZeus() {
    }

    public CustomFilterTableZeus(int id, String integration_name, String label, String label_plural, String table_name, String field_name, String mapping_key, Integer is_required, int is_sync_enabled, int is_custom, int is_editable, int is_filterable, int is_displayable, int is_html, int is_select_multi, Integer sequence) {
        this.id = id;
        this.integration_name = integration_name;
        this.label = label;
        this.label_plural = label_plural;
        this.table_name = table_name;
        this.field_name = field_name;
        this.mapping_key = mapping_key;
        this.is_required = is_required;
        this.is_sync_enabled = is_sync_enabled;
        this.is_custom = is_custom;
        this.is_editable = is_editable;
        this.is_filterable = is_filterable;
        this.is_displayable = is_displayable;
        this.is_html = is_html;
        this.is_select_multi = is_select_multi;
        this.sequence = sequence;
    }
}
