package com.oblalin.aurora.commons.database.zeus.tables;

/**
 * Row of the zeus `HomeCaching` table: a cached home section (type, e.g. "alertData") and its JSON data.
 */
public class HomeCaching extends com.oblalin.aurora.commons.database.core.tables.HomeCaching {
    public HomeCaching() {
    }

    public HomeCaching(String type, String data) {
        super(type, data);
    }
}
