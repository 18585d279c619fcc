// Part of the stand-in backend (see StandInServer): the site endpoints.
// Store collections: "sites" {siteId, title, access, categoryId, categoryName, img, ...}, "siteMembers" {siteId, peopleId,
// role: member|follower|manager}, "siteRequests" {requestId, siteId, peopleId, status: pending|approved|rejected},
// "siteFavourites" {siteId, peopleId}, "peopleDirectory" {peopleId, name, img} (the one people collection).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class SitesEndpoints {
    private static final int PAGE_SIZE = 20;

    private SitesEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        registerContent(s);

        // One page of sites; a term keeps those whose title contains it, a categoryId those of the
        // category, and a search result wraps each site in "item" (the shape the site search
        // reads). nextPageToken is the next offset.
        s.route("GET", "/v1/sites", c -> {
            String term = c.param("term");
            String categoryId = c.param("categoryId");
            int from = parseInt(c.param("nextPageToken"));
            List<JsonObject> found = new ArrayList<>();
            synchronized (st) {
                for (JsonElement e : st.list("sites")) {
                    JsonObject site = e.getAsJsonObject();
                    String title = NotificationEndpoints.string(site, "title");
                    if (term != null && !term.isEmpty()
                            && (title == null || !title.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT)))) continue;
                    if (categoryId != null && !categoryId.equals(NotificationEndpoints.string(site, "categoryId"))) continue;
                    found.add(listed(st, site, me(s, c)));
                }
            }
            JsonArray items = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
                if (term != null && !term.isEmpty()) {
                    JsonObject wrap = new JsonObject();
                    wrap.add("item", found.get(i));
                    items.add(wrap);
                } else {
                    items.add(found.get(i));
                }
            }
            JsonObject page = new JsonObject();
            page.add("listOfItems", items);
            page.addProperty("nextPageToken", from + PAGE_SIZE < found.size() ? String.valueOf(from + PAGE_SIZE) : null);
            return StandInServer.Reply.ok(page);
        });

        // A site's about data: its members and followers (people records) and their counts.
        s.route("GET", "/v1/sites/{siteId}/about", c -> {
            JsonObject site = st.find("sites", "siteId", c.param("siteId"));
            if (site == null) return StandInServer.Reply.error(404, "site not found");
            return StandInServer.Reply.ok(about(st, site, me(s, c)));
        });

        // The core about call: the same about data for the siteId query parameter, with the site's
        // owner (ownerId) and its managers (role manager) as the core page reads them.
        s.route("POST", "/v1/sites/about", c -> {
            JsonObject site = c.param("siteId") == null ? null : st.find("sites", "siteId", c.param("siteId"));
            if (site == null) return StandInServer.Reply.error(404, "site not found");
            return StandInServer.Reply.ok(about(st, site, me(s, c)));
        });

        // The signed-in user's actions on a site. join is for public sites; a private site takes a
        // request that a manager approves. Each answers the site's about data after the change.
        s.route("POST", "/v1/sites/{siteId}/{action}", c -> {
            String siteId = c.param("siteId");
            JsonObject site = st.find("sites", "siteId", siteId);
            if (site == null) return StandInServer.Reply.error(404, "site not found");
            String me = me(s, c);
            boolean isPrivate = "private".equals(NotificationEndpoints.string(site, "access"));
            synchronized (st) {
                JsonObject mine = membership(st, siteId, me);
                switch (c.param("action")) {
                    case "follow":
                        if (mine == null) addMember(st, siteId, me, "follower");
                        break;
                    case "unfollow":
                        if (mine != null && "follower".equals(NotificationEndpoints.string(mine, "role"))) st.list("siteMembers").remove(mine);
                        break;
                    case "join":
                        if (isPrivate) return StandInServer.Reply.error(403, "private site: request membership");
                        if (mine == null) addMember(st, siteId, me, "member");
                        else mine.addProperty("role", "member");
                        break;
                    case "leave":
                        if (mine != null) st.list("siteMembers").remove(mine);
                        break;
                    case "request":
                        if (pendingRequest(st, siteId, me) == null && (mine == null || !"member".equals(NotificationEndpoints.string(mine, "role")))) {
                            JsonObject r = new JsonObject();
                            r.addProperty("siteId", siteId);
                            r.addProperty("peopleId", me);
                            r.addProperty("status", "pending");
                            st.add("siteRequests", "requestId", r);
                        }
                        break;
                    case "favourite":
                        if (favourite(st, siteId, me) == null) {
                            JsonObject f = new JsonObject();
                            f.addProperty("siteId", siteId);
                            f.addProperty("peopleId", me);
                            st.list("siteFavourites").add(f);
                        }
                        break;
                    case "unfavourite":
                        JsonObject f = favourite(st, siteId, me);
                        if (f != null) st.list("siteFavourites").remove(f);
                        break;
                    default:
                        return StandInServer.Reply.error(404, "unknown action");
                }
            }
            return StandInServer.Reply.ok(about(st, site, me));
        });

        // The pending membership requests of a site, with the requester's name and picture.
        s.route("GET", "/v1/sites/{siteId}/requests", c -> {
            JsonArray out = new JsonArray();
            synchronized (st) {
                for (JsonElement e : st.list("siteRequests")) {
                    JsonObject r = e.getAsJsonObject();
                    if (c.param("siteId").equals(NotificationEndpoints.string(r, "siteId"))
                            && "pending".equals(NotificationEndpoints.string(r, "status"))) out.add(withPerson(st, r));
                }
            }
            return StandInServer.Reply.ok(out);
        });

        // Approving makes the requester a member; either decision closes the request.
        s.route("POST", "/v1/sites/{siteId}/requests/{requestId}/{decision}", c -> {
            String decision = c.param("decision");
            if (!"approve".equals(decision) && !"reject".equals(decision)) return StandInServer.Reply.error(404, "unknown decision");
            synchronized (st) {
                JsonObject r = st.find("siteRequests", "requestId", c.param("requestId"));
                if (r == null || !c.param("siteId").equals(NotificationEndpoints.string(r, "siteId")))
                    return StandInServer.Reply.error(404, "request not found");
                if (!"pending".equals(NotificationEndpoints.string(r, "status"))) return StandInServer.Reply.error(409, "request already decided");
                r.addProperty("status", "approve".equals(decision) ? "approved" : "rejected");
                if ("approve".equals(decision)) {
                    String peopleId = NotificationEndpoints.string(r, "peopleId");
                    JsonObject existing = membership(st, NotificationEndpoints.string(r, "siteId"), peopleId);
                    if (existing == null) addMember(st, NotificationEndpoints.string(r, "siteId"), peopleId, "member");
                    else existing.addProperty("role", "member");
                }
                return StandInServer.Reply.ok(withPerson(st, r));
            }
        });
    }

    /**
     * The site content tab: a site's contents ("contents" {id, siteId, type page|event|album, title,
     * authorId, categoryId, header, startsAt, endsAt, location, pageType news|knowledge, publishAt})
     * of a type (Pages, Events, Albums, AllData), narrowed by the author, category, header, pageType,
     * published and eventDate parameters; and the authors and page
     * categories ("pageCategories" {id, siteId, name}) its filter drawer lists, searched by term.
     * nextPageToken -1 (or none) is the first page; the reply's nextPageToken is null at the end.
     */
    static void registerContent(StandInServer s) {
        Store st = s.store;
        s.route("GET", "/v1/sites/{siteId}/content", c -> {
            String type = c.param("type");
            String wanted = "Pages".equals(type) ? "page" : "Events".equals(type) ? "event" : "Albums".equals(type) ? "album" : null;
            List<JsonObject> found = new ArrayList<>();
            synchronized (st) {
                for (JsonElement e : st.list("contents")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!c.param("siteId").equals(NotificationEndpoints.string(o, "siteId"))) continue;
                    String t = NotificationEndpoints.string(o, "type");
                    if (wanted != null && (t == null || !wanted.equalsIgnoreCase(t))) continue;
                    if (!matches(o, "authorId", c.param("author")) || !matches(o, "categoryId", c.param("category"))
                            || !matches(o, "header", c.param("header"))) continue;
                    if (!typed(o, c.param("pageType")) || !published(o, c.param("published")) || !dated(o, c.param("eventDate"))) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("contentId", NotificationEndpoints.string(o, "id"));
                    item.addProperty("title", NotificationEndpoints.string(o, "title"));
                    item.addProperty("type", t == null ? null : t.toLowerCase(Locale.ROOT));
                    for (String k : new String[]{"header", "startsAt", "endsAt", "location", "imgLandscape"}) {
                        item.addProperty(k, NotificationEndpoints.string(o, k));
                    }
                    found.add(item);
                }
            }
            return StandInServer.Reply.ok(page(found, c.param("nextPageToken")));
        });
        s.route("GET", "/v1/sites/{siteId}/authors", c -> {
            List<JsonObject> found = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            synchronized (st) {
                for (JsonElement e : st.list("contents")) {
                    JsonObject o = e.getAsJsonObject();
                    String authorId = NotificationEndpoints.string(o, "authorId");
                    if (authorId == null || seen.contains(authorId) || !c.param("siteId").equals(NotificationEndpoints.string(o, "siteId"))) continue;
                    seen.add(authorId);
                    JsonObject person = st.find("peopleDirectory", "peopleId", authorId);
                    String name = person == null ? authorId : NotificationEndpoints.string(person, "name");
                    if (named(name, c.param("term"))) found.add(option(authorId, name));
                }
            }
            return StandInServer.Reply.ok(page(found, c.param("nextPageToken")));
        });
        s.route("GET", "/v1/sites/{siteId}/categories", c -> {
            List<JsonObject> found = new ArrayList<>();
            synchronized (st) {
                for (JsonElement e : st.list("pageCategories")) {
                    JsonObject o = e.getAsJsonObject();
                    String name = NotificationEndpoints.string(o, "name");
                    if (c.param("siteId").equals(NotificationEndpoints.string(o, "siteId")) && named(name, c.param("term")))
                        found.add(option(NotificationEndpoints.string(o, "id"), name));
                }
            }
            return StandInServer.Reply.ok(page(found, c.param("nextPageToken")));
        });
    }

    private static boolean matches(JsonObject o, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(NotificationEndpoints.string(o, field));
    }

    /** Page type News or Knowledge: contents of that pageType; any other value (All types) takes all. */
    private static boolean typed(JsonObject o, String pageType) {
        return !"News".equals(pageType) && !"Knowledge".equals(pageType) || pageType.equalsIgnoreCase(NotificationEndpoints.string(o, "pageType"));
    }

    /** Published Past 24 hours, week, month or year: contents published (publishAt) in that window up to now; Anytime takes all. */
    private static boolean published(JsonObject o, String window) {
        int days = "Past 24 hours".equals(window) ? 1 : "Past week".equals(window) ? 7 : "Past month".equals(window) ? 30 : "Past year".equals(window) ? 365 : 0;
        if (days == 0) return true;
        Instant at = instant(NotificationEndpoints.string(o, "publishAt")), now = Instant.now();
        return at != null && !at.isAfter(now) && at.isAfter(now.minus(Duration.ofDays(days)));
    }

    /** Event date Past: events that ended (endsAt, else startsAt) before now; Future: the others. */
    private static boolean dated(JsonObject o, String eventDate) {
        if (!"Past".equals(eventDate) && !"Future".equals(eventDate)) return true;
        String end = NotificationEndpoints.string(o, "endsAt");
        Instant at = instant(end != null ? end : NotificationEndpoints.string(o, "startsAt"));
        return at != null && at.isBefore(Instant.now()) == "Past".equals(eventDate);
    }

    /** A seed time with its zone (2026-12-01T09:00:00Z) or without one (taken as UTC); null if none. */
    private static Instant instant(String s) {
        if (s == null) return null;
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC);
        }
    }

    private static boolean named(String name, String term) {
        return term == null || term.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT)));
    }

    /** A filter option as the app's ContentFilter reads it: id, name and the shown title. */
    private static JsonObject option(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("title", name);
        return o;
    }

    /** One page of items from the offset that token gives (-1 or none: the first); nextPageToken is a number or null. */
    private static JsonObject page(List<JsonObject> found, String token) {
        int from = parseInt(token);
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) items.add(found.get(i));
        JsonObject page = new JsonObject();
        page.add("listOfItems", items);
        page.addProperty("nextPageToken", from + PAGE_SIZE < found.size() ? Integer.valueOf(from + PAGE_SIZE) : null);
        return page;
    }

    /** The signed-in person's id: the caller's peopleId, else the seeded current user. */
    private static String me(StandInServer s, StandInServer.Call c) {
        JsonObject user = CoreEndpoints.caller(s, c);
        if (user != null && NotificationEndpoints.string(user, "peopleId") != null) return NotificationEndpoints.string(user, "peopleId");
        return NotificationEndpoints.string(s.store.object("currentUser"), "id");
    }

    private static int parseInt(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Math.max(0, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject membership(Store st, String siteId, String peopleId) {
        for (JsonElement e : st.list("siteMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (siteId.equals(NotificationEndpoints.string(m, "siteId")) && peopleId != null
                    && peopleId.equals(NotificationEndpoints.string(m, "peopleId"))) return m;
        }
        return null;
    }

    private static JsonObject favourite(Store st, String siteId, String peopleId) {
        for (JsonElement e : st.list("siteFavourites")) {
            JsonObject f = e.getAsJsonObject();
            if (siteId.equals(NotificationEndpoints.string(f, "siteId")) && peopleId != null
                    && peopleId.equals(NotificationEndpoints.string(f, "peopleId"))) return f;
        }
        return null;
    }

    private static JsonObject pendingRequest(Store st, String siteId, String peopleId) {
        for (JsonElement e : st.list("siteRequests")) {
            JsonObject r = e.getAsJsonObject();
            if (siteId.equals(NotificationEndpoints.string(r, "siteId")) && peopleId != null
                    && peopleId.equals(NotificationEndpoints.string(r, "peopleId"))
                    && "pending".equals(NotificationEndpoints.string(r, "status"))) return r;
        }
        return null;
    }

    private static void addMember(Store st, String siteId, String peopleId, String role) {
        JsonObject m = new JsonObject();
        m.addProperty("siteId", siteId);
        m.addProperty("peopleId", peopleId);
        m.addProperty("role", role);
        st.list("siteMembers").add(m);
    }

    /** A member as the app's Member reads it: peopleId, id, name, img (from the people directory). */
    private static JsonObject person(Store st, String peopleId) {
        JsonObject p = st.find("peopleDirectory", "peopleId", peopleId);
        JsonObject m = new JsonObject();
        m.addProperty("peopleId", peopleId);
        m.addProperty("id", peopleId);
        m.addProperty("name", p == null ? null : NotificationEndpoints.string(p, "name"));
        m.addProperty("img", p == null ? null : NotificationEndpoints.string(p, "img"));
        m.add("profileImg", m.get("img"));
        return m;
    }

    private static JsonObject withPerson(Store st, JsonObject request) {
        JsonObject o = request.deepCopy();
        JsonObject p = person(st, NotificationEndpoints.string(request, "peopleId"));
        o.add("name", p.get("name"));
        o.add("img", p.get("img"));
        return o;
    }

    /** A site as the listing shows it: its record, id, member count and the caller's state. */
    private static JsonObject listed(Store st, JsonObject site, String me) {
        JsonObject o = site.deepCopy();
        String siteId = NotificationEndpoints.string(site, "siteId");
        int members = 0;
        for (JsonElement e : st.list("siteMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (siteId.equals(NotificationEndpoints.string(m, "siteId")) && "member".equals(NotificationEndpoints.string(m, "role"))) members++;
        }
        JsonObject mine = membership(st, siteId, me);
        o.addProperty("id", siteId);
        o.addProperty("memberCount", members);
        // A manager is a member who also runs the site; the owner runs it too.
        boolean manager = mine != null && "manager".equals(NotificationEndpoints.string(mine, "role"));
        o.addProperty("isMember", manager || mine != null && "member".equals(NotificationEndpoints.string(mine, "role")));
        o.addProperty("isManager", manager);
        o.addProperty("isOwner", me != null && me.equals(NotificationEndpoints.string(site, "ownerId")));
        o.addProperty("isFollower", mine != null);
        o.addProperty("follower", mine != null);
        o.addProperty("isAccessRequested", pendingRequest(st, siteId, me) != null);
        o.addProperty("isFavorited", favourite(st, siteId, me) != null);
        return o;
    }

    /** The about data: the listed site plus memberList, followerList, members and followerCount. */
    private static JsonObject about(Store st, JsonObject site, String me) {
        synchronized (st) {
            JsonObject o = listed(st, site, me);
            JsonArray memberList = new JsonArray();
            JsonArray followerList = new JsonArray();
            JsonArray managerList = new JsonArray();
            for (JsonElement e : st.list("siteMembers")) {
                JsonObject m = e.getAsJsonObject();
                if (!NotificationEndpoints.string(site, "siteId").equals(NotificationEndpoints.string(m, "siteId"))) continue;
                JsonObject p = person(st, NotificationEndpoints.string(m, "peopleId"));
                String role = NotificationEndpoints.string(m, "role");
                if ("member".equals(role)) memberList.add(p);
                else if ("manager".equals(role)) managerList.add(p);
                else followerList.add(p);
            }
            o.add("memberList", memberList);
            o.add("followerList", followerList);
            o.add("managerList", managerList);
            o.addProperty("managerCount", managerList.size());
            String ownerId = NotificationEndpoints.string(site, "ownerId");
            o.add("owner", ownerId == null ? null : person(st, ownerId));
            o.addProperty("members", memberList.size());
            o.addProperty("followerCount", followerList.size());
            return o;
        }
    }
}
