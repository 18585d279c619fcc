// Part of the stand-in backend (see StandInServer): the people directory's endpoints (search with
// filters and paging, the values of each filter).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PeopleEndpoints {
    private PeopleEndpoints() {
    }

    static void register(StandInServer s) {
        registerSettings(s);
        registerRelations(s);
        registerLists(s);
        registerProfile(s);
        registerCoverImage(s);
        Store store = s.store;

        // Search the directory: the term matches names, the chosen filters match their fields; by
        // first name, a page of `size` from the offset in nextPageToken ("0", or "null" for the first).
        s.route("POST", "/v1/people/search", call -> {
            JsonObject body = call.json();
            // The app writes a missing term as the text "null".
            String term = text(body, "term").equals("null") ? "" : text(body, "term");
            List<JsonObject> found = new ArrayList<>();
            synchronized (store) {
                for (JsonElement e : store.list("peopleDirectory")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!term.isEmpty() && !text(p, "name").toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))) continue;
                    if (!matches(p, "department", text(body, "department"))) continue;
                    if (!matches(p, "location", text(body, "location"))) continue;
                    String category = text(body, "userCategory");
                    if (!category.isEmpty() && !category.equals("All") && !matches(p, "category", category)) continue;
                    String expertise = text(body, "expertise");
                    if (!expertise.isEmpty() && !hasExpertise(p, expertise)) continue;
                    found.add(p);
                }
            }
            found.sort(Comparator.comparing(p -> text(p, "name").toLowerCase(Locale.ROOT)));
            int size = body.has("size") && !body.get("size").isJsonNull() ? body.get("size").getAsInt() : 16;
            int from = offset(text(body, "nextPageToken"));
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) page.add(found.get(i));
            JsonObject result = new JsonObject();
            result.add("listOfItems", page);
            result.addProperty("nextPageToken", from + size < found.size() ? String.valueOf(from + size) : null);
            JsonObject reply = success(result);
            reply.addProperty("total", found.size());
            return StandInServer.Reply.ok(reply);
        });

        // The values of one filter (type: department, location, title, category, segment, expertises,
        // or a custom field's name) held by the directory's people, those containing the term, a page
        // of `size` from page number nextPageToken.
        s.route("POST", "/v1/people/filter-values", call -> {
            String type = call.param("type");
            if (type == null || type.isEmpty()) return StandInServer.Reply.error(400, "type is required");
            JsonObject body = call.json();
            String term = text(body, "term").toLowerCase(Locale.ROOT);
            Map<String, String> values = new LinkedHashMap<>();
            synchronized (store) {
                for (JsonElement e : store.list("peopleDirectory")) {
                    JsonObject p = e.getAsJsonObject();
                    if (type.equals("expertises")) {
                        if (!p.has("expertises")) continue;
                        for (JsonElement x : p.getAsJsonArray("expertises")) {
                            values.put(text(x.getAsJsonObject(), "id"), text(x.getAsJsonObject(), "name"));
                        }
                    } else if (!text(p, type).isEmpty()) {
                        values.put(text(p, type), text(p, type));
                    }
                }
            }
            List<Map.Entry<String, String>> matching = new ArrayList<>();
            for (Map.Entry<String, String> v : values.entrySet()) {
                if (v.getValue().toLowerCase(Locale.ROOT).contains(term)) matching.add(v);
            }
            matching.sort(Map.Entry.comparingByValue());
            int size = body.has("size") && !body.get("size").isJsonNull() ? body.get("size").getAsInt() : 16;
            int pageNumber = offset(text(body, "nextPageToken"));
            JsonArray page = new JsonArray();
            for (int i = pageNumber * size; i < Math.min(matching.size(), (pageNumber + 1) * size); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", matching.get(i).getKey());
                item.addProperty("name", matching.get(i).getValue());
                item.addProperty("isSelected", false);
                page.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("listOfItems", page);
            if ((pageNumber + 1) * size < matching.size()) result.addProperty("nextPageToken", pageNumber + 1);
            else result.add("nextPageToken", null);
            return StandInServer.Reply.ok(success(result));
        });
    }

    /** The profile settings' endpoints: the signed-in person's language and time zone, and the choices. */
    static void registerSettings(StandInServer s) {
        Store store = s.store;

        s.route("GET", "/v1/people/preferences", call -> StandInServer.Reply.ok(success(store.object("userPreferences"))));

        s.route("GET", "/v1/settings/languages", call -> StandInServer.Reply.ok(success(store.list("languages"))));

        s.route("GET", "/v1/settings/timezones", call -> StandInServer.Reply.ok(success(store.list("timezones"))));
    }

    /** Favourite and follow of people: the directory's record of the person changes and is answered. */
    static void registerRelations(StandInServer s) {
        Store store = s.store;

        s.route("PUT", "/v1/people/{peopleId}/favorite", call -> {
            JsonObject person = store.find("peopleDirectory", "peopleId", call.param("peopleId"));
            if (person == null) return StandInServer.Reply.error(404, "no such person");
            JsonObject body = call.json();
            if (!body.has("favorite")) return StandInServer.Reply.error(400, "favorite is required");
            synchronized (store) {
                person.addProperty("isFavorite", body.get("favorite").getAsBoolean());
            }
            return StandInServer.Reply.ok(success(person));
        });

        s.route("PUT", "/v1/people/{peopleId}/follow", call -> {
            JsonObject person = store.find("peopleDirectory", "peopleId", call.param("peopleId"));
            if (person == null) return StandInServer.Reply.error(404, "no such person");
            JsonObject body = call.json();
            if (!body.has("follow")) return StandInServer.Reply.error(400, "follow is required");
            synchronized (store) {
                boolean was = person.has("isFollowing") && person.get("isFollowing").getAsBoolean();
                boolean now = body.get("follow").getAsBoolean();
                int count = person.has("followerCount") ? person.get("followerCount").getAsInt() : 0;
                if (was != now) person.addProperty("followerCount", Math.max(0, count + (now ? 1 : -1)));
                person.addProperty("isFollowing", now);
            }
            return StandInServer.Reply.ok(success(person));
        });

        s.route("GET", "/v1/people/profile/{peopleId}", call -> {
            JsonObject person = store.find("peopleDirectory", "peopleId", call.param("peopleId"));
            return person == null ? StandInServer.Reply.error(404, "no such person") : StandInServer.Reply.ok(success(person));
        });
    }

    /** The people list of the profile and people screens: pages by number, and people by id. */
    static void registerLists(StandInServer s) {
        Store store = s.store;

        // A page (pageNumber from 0, displayPageCount a page) of the people whose name holds the term
        // and whose location and department match when given, by first name.
        s.route("POST", "/v1/people/list", call -> {
            JsonObject body = call.json();
            String term = text(body, "term").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            synchronized (store) {
                for (JsonElement e : store.list("peopleDirectory")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!text(p, "name").toLowerCase(Locale.ROOT).contains(term)) continue;
                    if (!matches(p, "location", text(body, "location")) || !matches(p, "department", text(body, "department"))) continue;
                    found.add(p);
                }
            }
            found.sort(Comparator.comparing(p -> text(p, "name").toLowerCase(Locale.ROOT)));
            int size = body.has("displayPageCount") ? body.get("displayPageCount").getAsInt() : 50;
            int from = (body.has("pageNumber") ? body.get("pageNumber").getAsInt() : 0) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) page.add(found.get(i));
            JsonObject result = new JsonObject();
            result.add("listOfItems", page);
            result.addProperty("nextPageToken", from + size < found.size() ? String.valueOf(from / size + 1) : null);
            JsonObject reply = success(result);
            reply.addProperty("total", found.size());
            return StandInServer.Reply.ok(reply);
        });

        // The people with the ids posted (a JSON array), each looked up by peopleId, id or sfUserId.
        s.route("POST", "/v1/people/by-ids", call -> {
            JsonArray ids = com.google.gson.JsonParser.parseString(call.text().isEmpty() ? "[]" : call.text()).getAsJsonArray();
            JsonArray people = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject p = store.find("peopleDirectory", "peopleId", id.getAsString());
                if (p == null) p = store.find("peopleDirectory", "id", id.getAsString());
                if (p == null) p = store.find("peopleDirectory", "sfUserId", id.getAsString());
                if (p != null) people.add(p);
            }
            return StandInServer.Reply.ok(success(people));
        });
    }

    /** The profile's sections: org chart, endorsements and published content of a person. */
    static void registerProfile(StandInServer s) {
        Store store = s.store;

        // The person (data: {"peopleId": ...}), their manager and the manager's manager, and their
        // direct reports with each one's own count of reports; managerId links the directory's people.
        s.route("GET", "/v1/people/org-chart", call -> {
            JsonObject data = com.google.gson.JsonParser.parseString(call.param("data") == null ? "{}" : call.param("data")).getAsJsonObject();
            JsonObject person = store.find("peopleDirectory", "peopleId", text(data, "peopleId"));
            if (person == null) return StandInServer.Reply.error(404, "no such person");
            JsonObject manager = text(person, "managerId").isEmpty() ? null : store.find("peopleDirectory", "peopleId", text(person, "managerId"));
            JsonObject grandManager = manager == null || text(manager, "managerId").isEmpty() ? null : store.find("peopleDirectory", "peopleId", text(manager, "managerId"));
            JsonArray children = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("peopleDirectory")) {
                    if (text(e.getAsJsonObject(), "managerId").equals(text(person, "peopleId"))) children.add(orgChild(store, e.getAsJsonObject()));
                }
            }
            JsonObject result = new JsonObject();
            result.add("userNode", orgNode(store, person));
            result.add("parent", orgNode(store, manager));
            result.add("grandparent", orgNode(store, grandManager));
            result.add("children", children);
            JsonObject reply = success(result);
            reply.addProperty("responseTimeStamp", String.valueOf(System.currentTimeMillis()));
            reply.addProperty("message", "");
            return StandInServer.Reply.ok(reply);
        });

        // The endorsements of a person, as stored.
        s.route("GET", "/v1/people/endorsements", call -> {
            JsonArray items = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("endorsements")) {
                    if (text(e.getAsJsonObject(), "peopleId").equals(call.param("peopleId"))) items.add(e);
                }
            }
            return StandInServer.Reply.ok(success(items));
        });

        // The content a person published (data: {"peopleId", "size"}), newest first as stored.
        s.route("GET", "/v1/people/contents", call -> {
            JsonObject data = com.google.gson.JsonParser.parseString(call.param("data") == null ? "{}" : call.param("data")).getAsJsonObject();
            JsonArray items = new JsonArray();
            int size = data.has("size") ? data.get("size").getAsInt() : 16;
            int total = 0;
            synchronized (store) {
                for (JsonElement e : store.list("peopleContents")) {
                    if (!text(e.getAsJsonObject(), "authorId").equals(text(data, "peopleId"))) continue;
                    if (total++ < size) items.add(e);
                }
            }
            JsonObject result = new JsonObject();
            result.add("listOfItem", items);
            result.addProperty("totalRecords", total);
            result.addProperty("totalRecordsPublishedContent", total);
            return StandInServer.Reply.ok(success(result));
        });
    }

    /**
     * The user-info reply for the person that data ({"peopleId": ...}) names, or for the caller when it names
     * none: the directory's record of that person (the caller's user record when the directory has none), with
     * the flags the profile reads: isFavorited, canFollow (not oneself) and permissions.
     */
    static StandInServer.Reply userInfo(Store store, JsonObject caller, String data) {
        JsonObject asked = com.google.gson.JsonParser.parseString(data == null || data.isEmpty() ? "{}" : data).getAsJsonObject();
        String peopleId = text(asked, "peopleId").isEmpty() ? text(caller, "peopleId") : text(asked, "peopleId");
        boolean self = peopleId.equals(text(caller, "peopleId"));
        JsonObject record = store.find("peopleDirectory", "peopleId", peopleId);
        if (record == null && self) record = caller;
        if (record == null) return StandInServer.Reply.error(404, "no such person");
        JsonObject info;
        synchronized (store) {
            info = record.deepCopy();
        }
        if (!info.has("name") && info.has("userName")) info.add("name", info.get("userName"));
        if (!info.has("isActive")) info.addProperty("isActive", true);
        info.addProperty("isFavorited", info.has("isFavorite") && info.get("isFavorite").getAsBoolean());
        info.addProperty("canFollow", !self);
        if (!info.has("permissions")) info.add("permissions", new JsonObject());
        return StandInServer.Reply.ok(success(info));
    }

    private static JsonElement orgNode(Store store, JsonObject person) {
        if (person == null) return com.google.gson.JsonNull.INSTANCE;
        JsonObject node = new JsonObject();
        node.add("person", orgChild(store, person));
        return node;
    }

    private static JsonObject orgChild(Store store, JsonObject person) {
        JsonObject user = new JsonObject();
        for (String key : new String[]{"name", "title", "department", "location", "img"}) {
            if (person.has(key)) user.add(key, person.get(key));
        }
        if (person.has("peopleId")) user.add("id", person.get("peopleId"));
        int reports = 0;
        synchronized (store) {
            for (JsonElement e : store.list("peopleDirectory")) {
                if (text(e.getAsJsonObject(), "managerId").equals(text(person, "peopleId"))) reports++;
            }
        }
        JsonObject child = new JsonObject();
        child.add("user", user);
        child.addProperty("childCount", reports);
        return child;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    /** No filter value (empty or "null") matches everyone. */
    private static boolean matches(JsonObject person, String key, String value) {
        return value.isEmpty() || value.equals("null") || value.equalsIgnoreCase(text(person, key));
    }

    private static boolean hasExpertise(JsonObject person, String id) {
        if (id.equals("null") || !person.has("expertises")) return id.equals("null");
        for (JsonElement x : person.getAsJsonArray("expertises")) {
            if (id.equals(text(x.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    private static int offset(String token) {
        try {
            return Math.max(0, Integer.parseInt(token));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The signed-in user's cover image: the posted bytes are stored (coverImages: id, fileName,
     * data as base64), the user's record (and their directory entry) then names the file
     * (coverImageFile.id) and its URL (coverImageUrl), which user-info shows; the image is served
     * by id.
     */
    static void registerCoverImage(StandInServer s) {
        Store store = s.store;

        s.route("POST", "/v1/people/cover-image", call -> {
            JsonObject user = CoreEndpoints.caller(s, call);
            if (user == null) return StandInServer.Reply.error(401, "invalid token");
            if (call.body.length == 0) return StandInServer.Reply.error(400, "image is required");
            JsonObject file = new JsonObject();
            file.addProperty("fileName", call.param("fileName"));
            file.addProperty("data", java.util.Base64.getEncoder().encodeToString(call.body));
            JsonObject answer = new JsonObject();
            synchronized (store) {
                store.add("coverImages", "id", file);
                String id = file.get("id").getAsString();
                answer.addProperty("id", id);
                answer.addProperty("url", store.baseUrl + "/v1/people/cover-image/" + id);
                JsonObject person = store.find("peopleDirectory", "peopleId", text(user, "peopleId"));
                for (JsonObject record : person == null ? new JsonObject[]{user} : new JsonObject[]{user, person}) {
                    JsonObject coverFile = new JsonObject();
                    coverFile.addProperty("fileId", id);
                    record.add("coverImageFile", coverFile);
                    record.addProperty("coverImageUrl", answer.get("url").getAsString());
                }
            }
            return StandInServer.Reply.ok(success(answer));
        });

        s.route("GET", "/v1/people/cover-image/{fileId}", call -> {
            JsonObject file = store.find("coverImages", "id", call.param("fileId"));
            return file == null ? StandInServer.Reply.error(404, "no such image")
                    : StandInServer.Reply.ok(java.util.Base64.getDecoder().decode(file.get("data").getAsString()));
        });
    }

    private static JsonObject success(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("result", result);
        return o;
    }
}
