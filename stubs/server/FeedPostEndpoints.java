// Part of the stand-in backend (see StandInServer): a single feed post as the zeus screens read it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FeedPostEndpoints {
    private FeedPostEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;

        // The stored post (a Feed, as the feed lists it: author, date, text, like and comment counts, files), with its
        // stored comments as its recent ones (the row shows the latest and their count).
        s.route("GET", "/v1/feed/{id}", call -> {
            JsonObject feed = store.find("feeds", "feedId", call.param("id"));
            if (feed == null) return StandInServer.Reply.error(404, "no such post");
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            synchronized (store) {
                JsonObject post = feed.deepCopy();
                JsonArray comments = new JsonArray();
                for (JsonElement e : store.list("feedComments")) {
                    if (call.param("id").equals(e.getAsJsonObject().get("feedId").getAsString())) comments.add(e);
                }
                if (comments.size() > 0) {
                    JsonObject recent = new JsonObject();
                    recent.add("listOfItems", comments);
                    post.add("recentComments", recent);
                }
                o.add("result", post);
            }
            return StandInServer.Reply.ok(o);
        });
    }
}
