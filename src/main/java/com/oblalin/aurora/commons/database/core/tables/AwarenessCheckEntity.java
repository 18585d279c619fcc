/*
 * Room row keyed by contentId that keeps a saved question id, its int position and a JSON string;
 * the non-null strings start empty so a new row never writes null into them.
 */
package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `awareness_check` table.
 */
@Entity(tableName = "awareness_check")
public class AwarenessCheckEntity {
    @PrimaryKey
    @NonNull
    public String contentId = "";
    @NonNull
    public String lastSavedQuesId = "";
    public int lastSavedQuesPos;
    @NonNull
    public String jsonString = "";

    public AwarenessCheckEntity() {
    }
}
