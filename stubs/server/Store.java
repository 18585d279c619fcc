// Part of the stand-in backend (see StandInServer): the in-memory data that the endpoints read and change.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Store {
    /** The seed's collections and records, changed in place by the endpoints. */
    public final JsonObject data;
    /** Every request served, as "METHOD path -> status", for tests to read. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public volatile String baseUrl;
    private int nextId = 1000;

    Store(JsonObject data) {
        this.data = data;
    }

    void log(String line) {
        requests.add(line);
    }

    public synchronized JsonArray list(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public synchronized JsonObject object(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** The record of a list whose field key equals value, or null. */
    public synchronized JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** Adds a record to a list, giving it an id under key when it has none; returns it. */
    public synchronized JsonObject add(String name, String key, JsonObject record) {
        if (!record.has(key)) record.addProperty(key, String.valueOf(nextId++));
        list(name).add(record);
        return record;
    }

    public synchronized boolean remove(String name, String key, String value) {
        JsonObject o = find(name, key, value);
        return o != null && list(name).remove(o);
    }
}
