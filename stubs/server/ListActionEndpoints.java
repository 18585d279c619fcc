// Part of the stand-in backend (see StandInServer): the endpoints that the shared list click listener
// (app.adapters2.ActionClickListener) reaches: site favourites, poll votes, content feedback.
// Store collections: "siteFavourites" {siteId, peopleId} (shared with SitesEndpoints), "pollVotes"
// {threadId, questionId, peopleId}, "contentFeedback" {feedback, rating, peopleId}.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ListActionEndpoints {
    private ListActionEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // Favourites (action "addfavorite") or unfavourites ("removefavorite") a site for the caller.
        s.route("POST", "/v1/sites/favorite", c -> {
            JsonObject body = c.json();
            String siteId = NotificationEndpoints.string(body, "siteId");
            String action = NotificationEndpoints.string(body, "action");
            if (siteId == null) return StandInServer.Reply.error(400, "siteId missing");
            String me = me(s, c);
            synchronized (st) {
                JsonObject found = null;
                for (JsonElement e : st.list("siteFavourites")) {
                    JsonObject f = e.getAsJsonObject();
                    if (siteId.equals(NotificationEndpoints.string(f, "siteId")) && me != null && me.equals(NotificationEndpoints.string(f, "peopleId"))) found = f;
                }
                if ("addfavorite".equals(action)) {
                    if (found == null) {
                        JsonObject f = new JsonObject();
                        f.addProperty("siteId", siteId);
                        f.addProperty("peopleId", me);
                        st.list("siteFavourites").add(f);
                    }
                } else if ("removefavorite".equals(action)) {
                    if (found != null) st.list("siteFavourites").remove(found);
                } else {
                    return StandInServer.Reply.error(400, "unknown action");
                }
            }
            return StandInServer.Reply.ok(status("success"));
        });

        // Records the caller's vote on a post's poll; a later vote replaces the earlier one.
        s.route("POST", "/v1/feed/{threadId}/poll/vote", c -> {
            String threadId = c.param("threadId");
            String questionId = NotificationEndpoints.string(c.json(), "questionId");
            if (questionId == null) return StandInServer.Reply.error(400, "questionId missing");
            String me = me(s, c);
            synchronized (st) {
                JsonObject old = null;
                for (JsonElement e : st.list("pollVotes")) {
                    JsonObject v = e.getAsJsonObject();
                    if (threadId.equals(NotificationEndpoints.string(v, "threadId")) && me != null && me.equals(NotificationEndpoints.string(v, "peopleId"))) old = v;
                }
                if (old != null) st.list("pollVotes").remove(old);
                JsonObject v = new JsonObject();
                v.addProperty("threadId", threadId);
                v.addProperty("questionId", questionId);
                v.addProperty("peopleId", me);
                st.list("pollVotes").add(v);
            }
            return StandInServer.Reply.ok(status("success"));
        });

        // Stores feedback (text and rating) on a content item.
        s.route("POST", "/v1/content/feedback", c -> {
            JsonObject body = c.json();
            String text = NotificationEndpoints.string(body, "feedback");
            if (text == null || text.trim().isEmpty()) return StandInServer.Reply.error(400, "feedback missing");
            body.addProperty("peopleId", me(s, c));
            synchronized (st) {
                st.list("contentFeedback").add(body);
            }
            return StandInServer.Reply.ok(status("success"));
        });
    }

    private static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static String me(StandInServer s, StandInServer.Call c) {
        JsonObject user = CoreEndpoints.caller(s, c);
        if (user != null && NotificationEndpoints.string(user, "peopleId") != null) return NotificationEndpoints.string(user, "peopleId");
        return NotificationEndpoints.string(s.store.object("currentUser"), "id");
    }
}
