// Part of the stand-in backend (see StandInServer): the content-detail endpoints (content by id, events,
// albums, org chart, translation), working on the store's collections.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ContentEndpoints {
    private ContentEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // Future events in the period asked for (this_week, next_week, this_month, after_this_month,
        // counted from today in UTC), of the category asked for (categoryId) if any, soonest first, paged by size
        // and nextPageToken (an offset).
        s.route("GET", "/v1/events", c -> {
            java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
            java.time.LocalDate weekStart = today.with(java.time.DayOfWeek.MONDAY);
            java.time.LocalDate from = today, to = null;
            String period = c.param("period");
            if ("this_week".equals(period)) to = weekStart.plusWeeks(1);
            else if ("next_week".equals(period)) { from = weekStart.plusWeeks(1); to = weekStart.plusWeeks(2); }
            else if ("this_month".equals(period)) to = today.withDayOfMonth(1).plusMonths(1);
            else if ("after_this_month".equals(period)) from = today.withDayOfMonth(1).plusMonths(1);
            java.util.List<JsonObject> hits = new java.util.ArrayList<>();
            synchronized (st) {
                for (JsonElement e : st.list("events")) {
                    JsonObject ev = e.getAsJsonObject();
                    java.time.LocalDate day = java.time.OffsetDateTime.parse(ev.get("startsAt").getAsString()).toLocalDate();
                    if (day.isBefore(from) || (to != null && !day.isBefore(to))) continue;
                    if (c.param("categoryId") != null && !(ev.has("category") && c.param("categoryId").equals(ev.getAsJsonObject("category").get("id").getAsString()))) continue;
                    hits.add(ev);
                }
            }
            hits.sort(java.util.Comparator.comparing(ev -> java.time.OffsetDateTime.parse(ev.get("startsAt").getAsString())));
            int size = c.param("size") == null ? 16 : Integer.parseInt(c.param("size"));
            int offset = c.param("nextPageToken") == null ? 0 : Integer.parseInt(c.param("nextPageToken"));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(hits.size(), offset + size); i++) page.add(hits.get(i));
            JsonObject result = new JsonObject();
            result.add("listOfItems", page);
            if (offset + size < hits.size()) result.addProperty("nextPageToken", String.valueOf(offset + size));
            else result.add("nextPageToken", null);
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", result);
            return StandInServer.Reply.ok(o);
        });

        // The photos and videos of an album, in the order they were added.
        s.route("GET", "/v1/albums/{contentId}/media", c -> {
            JsonArray items = new JsonArray();
            synchronized (st) {
                for (JsonElement e : st.list("albumMedia")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.has("contentId") && m.get("contentId").getAsString().equals(c.param("contentId"))) items.add(m);
                }
            }
            JsonObject result = new JsonObject();
            result.add("listOfItems", items);
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", result);
            return StandInServer.Reply.ok(o);
        });

        // A person of the people directory with their manager (by managerId) and their direct reports.
        s.route("GET", "/v1/people/{peopleId}/org-chart", c -> {
            JsonObject person = st.find("peopleDirectory", "peopleId", c.param("peopleId"));
            if (person == null) return StandInServer.Reply.error(404, "person not found");
            JsonObject o = new JsonObject();
            o.add("person", person);
            String managerId = person.has("managerId") && !person.get("managerId").isJsonNull()
                    ? person.get("managerId").getAsString() : null;
            o.add("manager", managerId == null ? null : st.find("peopleDirectory", "peopleId", managerId));
            JsonArray reports = new JsonArray();
            synchronized (st) {
                for (JsonElement e : st.list("peopleDirectory")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.has("managerId") && !p.get("managerId").isJsonNull()
                            && p.get("managerId").getAsString().equals(person.get("peopleId").getAsString())) reports.add(p);
                }
            }
            o.add("reports", reports);
            return StandInServer.Reply.ok(o);
        });

        // A page, blog, album or event by its contentId (page detail, event detail of both variants).
        s.route("GET", "/v1/content/{contentId}", c -> {
            JsonObject item = content(st, c.param("contentId"));
            if (item == null) return StandInServer.Reply.error(404, "content not found");
            if (item.has("type") && "album".equals(item.get("type").getAsString())) {
                // An album comes with its photos and videos (collection albumMedia), in the order they were added.
                JsonArray albums = new JsonArray();
                synchronized (st) {
                    item = item.deepCopy();
                    for (JsonElement e : st.list("albumMedia")) {
                        JsonObject m = e.getAsJsonObject();
                        if (m.has("contentId") && m.get("contentId").getAsString().equals(c.param("contentId"))) albums.add(m);
                    }
                }
                item.add("albums", albums);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", item);
            return StandInServer.Reply.ok(o);
        });

        // Records the user's answer to a page's or event's sentiment question ({rating, answer}) on it.
        s.route("POST", "/v1/content/{contentId}/sentiment", c -> {
            JsonObject page = content(st, c.param("contentId"));
            if (page == null) return StandInServer.Reply.error(404, "content not found");
            JsonObject answer = c.json();
            synchronized (st) {
                page.add("sentiment", answer);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", answer);
            return StandInServer.Reply.ok(o);
        });

        // Records the user's answer to an event ({"respondedWith": "y" | "n" | "m"}) on the event.
        s.route("PUT", "/v1/events/{contentId}/rsvp", c -> {
            JsonObject event = st.find("events", "contentId", c.param("contentId"));
            if (event == null) return StandInServer.Reply.error(404, "event not found");
            String answer = c.json().has("respondedWith") ? c.json().get("respondedWith").getAsString() : "";
            if (!answer.equals("y") && !answer.equals("n") && !answer.equals("m")) return StandInServer.Reply.error(400, "respondedWith must be y, n or m");
            synchronized (st) {
                JsonObject rsvp = new JsonObject();
                rsvp.addProperty("respondedWith", answer);
                event.add("rsvp", rsvp);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", event);
            return StandInServer.Reply.ok(o);
        });

        // The people attending (type=attending, the event's "attendees") or organising
        // (type=organizer, its "listOfOrganizers") an event, 16 a page, paged by nextPageToken (an offset).
        s.route("GET", "/v1/events/{contentId}/attendees", c -> {
            JsonObject event = st.find("events", "contentId", c.param("contentId"));
            if (event == null) return StandInServer.Reply.error(404, "event not found");
            String key = "organizer".equals(c.param("type")) ? "listOfOrganizers" : "attendees";
            JsonArray all = event.has(key) && event.get(key).isJsonArray() ? event.getAsJsonArray(key) : new JsonArray();
            int offset = c.param("nextPageToken") == null ? 0 : Integer.parseInt(c.param("nextPageToken"));
            JsonArray page = new JsonArray();
            for (int k = offset; k < Math.min(all.size(), offset + 16); k++) {
                JsonObject p = all.get(k).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("contentId", p.get("peopleId"));
                item.add("title", p.get("name"));
                page.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("listOfItems", page);
            if (offset + 16 < all.size()) result.addProperty("nextPageToken", String.valueOf(offset + 16));
            else result.add("nextPageToken", null);
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", result);
            return StandInServer.Reply.ok(o);
        });

        // Translates texts into targetLangCode: each text comes back marked with the language
        // ("[fr] text"), since the stand-in has no translation engine.
        s.route("POST", "/v1/translate", c -> {
            JsonObject body = c.json();
            String target = body.has("targetLangCode") ? body.get("targetLangCode").getAsString() : "";
            JsonArray out = new JsonArray();
            if (body.has("texts")) for (JsonElement t : body.getAsJsonArray("texts")) out.add("[" + target + "] " + t.getAsString());
            JsonObject result = new JsonObject();
            result.add("translations", out);
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", result);
            return StandInServer.Reply.ok(o);
        });
    }

    /** The one place a content id is looked up: pages and events by contentId, then the contents of lists and tiles (contentId or id). */
    static JsonObject content(Store st, String id) {
        JsonObject item = st.find("pages", "contentId", id);
        if (item == null) item = st.find("events", "contentId", id);
        if (item == null) item = st.find("contents", "contentId", id);
        if (item == null) item = st.find("contents", "id", id);
        return item;
    }
}
