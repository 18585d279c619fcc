// Part of the stand-in backend (see StandInServer): the push and notification endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class NotificationEndpoints {
    private NotificationEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // A page of the activity notifications: size items from the nextPageToken index; the
        // unread count is over all of them. The next token is -1 after the last page.
        s.route("GET", "/v1/notifications", c -> {
            JsonArray all = st.list("notifications");
            int size = c.param("size") == null ? 16 : (int) Double.parseDouble(c.param("size"));
            int from = c.param("nextPageToken") == null ? 0 : (int) Double.parseDouble(c.param("nextPageToken"));
            JsonArray page = new JsonArray();
            int unread = 0;
            synchronized (st) {
                for (int i = 0; i < all.size(); i++) {
                    JsonObject n = all.get(i).getAsJsonObject();
                    if (!n.has("read") || !n.get("read").getAsBoolean()) unread++;
                    if (i >= from && i < from + size) page.add(n);
                }
            }
            JsonObject response = new JsonObject();
            response.addProperty("unreadCount", unread);
            response.addProperty("nextPageToken", from + size < all.size() ? from + size : -1);
            response.add("listOfItems", page);
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("response", response);
            return StandInServer.Reply.ok(o);
        });

        // A tapped notification is marked read (body: notificationID); the unread count drops.
        s.route("PUT", "/v1/notifications/read", c -> {
            JsonObject n = st.find("notifications", "id", string(c.json(), "notificationID"));
            if (n == null) return StandInServer.Reply.error(404, "notification not found");
            synchronized (st) {
                n.addProperty("read", true);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", n);
            return StandInServer.Reply.ok(o);
        });

        // What a content push lacks: the item's message id and its detail-page address.
        s.route("GET", "/v1/content/{contentId}/type", c -> {
            JsonObject content = ContentEndpoints.content(st, c.param("contentId"));
            if (content == null) return StandInServer.Reply.error(404, "content not found");
            JsonObject o = new JsonObject();
            o.addProperty("ContentMessageId", string(content, "messageId"));
            o.addProperty("contentType", string(content, "type"));
            JsonObject appUrl = new JsonObject();
            appUrl.addProperty("DetailPage", st.baseUrl + "/content/" + c.param("contentId"));
            o.add("AppUrl", appUrl);
            return StandInServer.Reply.ok(o);
        });
        // A newsletter by id (its subject and HTML), as a link or push opens it.
        s.route("GET", "/v1/newsletters/{newsletterId}", c -> {
            JsonObject n = st.find("newsletters", "id", c.param("newsletterId"));
            return n == null ? StandInServer.Reply.error(404, "newsletter not found") : StandInServer.Reply.ok(CoreEndpoints.result(n));
        });

        // Newsletter events (e.g. newsletter.opened) and reading-time polling are stored as sent.
        s.route("POST", "/v1/newsletters/events", c -> StandInServer.Reply.ok(CoreEndpoints.result(st.add("newsletterEvents", "eventId", c.json()))));
        s.route("POST", "/v1/newsletters/polling", c -> StandInServer.Reply.ok(CoreEndpoints.result(st.add("newsletterPolling", "pollId", c.json()))));
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
