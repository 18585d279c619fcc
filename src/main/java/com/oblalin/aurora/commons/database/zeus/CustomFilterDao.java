package com.oblalin.aurora.commons.database.zeus;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the custom people fields stored in CustomFilterTableZeus that the people directory can
 * filter on, in their sequence order.
 */
public class CustomFilterDao {
    /** A custom people field: its field name and the key the people records use for it. */
    public static class CustomPeopleAttribute {
        public String fieldName;
        public String type;
    }

    private final SupportSQLiteDatabase db;

    public CustomFilterDao(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public List<CustomPeopleAttribute> getCustomPeopleAttribute() {
        List<CustomPeopleAttribute> list = new ArrayList<>();
        Cursor cursor = db.query("SELECT field_name, mapping_key FROM CustomFilterTableZeus WHERE is_custom = ? AND is_filterable = ? ORDER BY sequence",
                new Object[]{1, 1});
        try {
            while (cursor.moveToNext()) {
                CustomPeopleAttribute attribute = new CustomPeopleAttribute();
                attribute.fieldName = cursor.getString(0);
                attribute.type = cursor.getString(1);
                list.add(attribute);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
