// Part of the stand-in backend (see StandInServer): home dashboard, must-read contents, unread alerts and chat notifications.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        // The must-read contents (isMustRead) not yet read first, newest first; paged by size/nextPageToken.
        s.route("GET", "/v1/content/must-reads", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : st.list("contents")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("isMustRead") && o.get("isMustRead").getAsBoolean()) all.add(o);
            }
            int size = QuestionEndpoints.intParam(c.param("size"), 16);
            int from = QuestionEndpoints.intParam(c.param("nextPageToken"), 0);
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i));
            JsonObject result = new JsonObject();
            result.add("listOfItem", page);
            result.addProperty("nextPageToken", from + size < all.size() ? from + size : -1);
            return QuestionEndpoints.ok(result);
        });
        // The home dashboard's tiles: the carousel's campaign cards, the latest sites, the newest contents
        // (publishAt, newest first, at most 16) and the sites of the home list; read as the app's HomeDashboard.
        s.route("GET", "/v1/home/dashboard", c -> {
            java.util.List<JsonObject> contents = new java.util.ArrayList<>();
            for (JsonElement e : st.list("contents")) contents.add(e.getAsJsonObject());
            contents.sort((a, b) -> String.valueOf(b.has("publishAt") ? b.get("publishAt").getAsString() : "")
                .compareTo(a.has("publishAt") ? a.get("publishAt").getAsString() : ""));
            JsonArray newest = new JsonArray();
            for (int i = 0; i < Math.min(16, contents.size()); i++) newest.add(contents.get(i));
            JsonObject o = new JsonObject();
            o.add("carousel", st.list("carouselCards"));
            o.add("latest", st.list("latest"));
            o.add("contents", newest);
            o.add("sites", st.list("homeSites"));
            // The tiles ("homeTiles": id, title, type): a list tile's contentIds become its contents as items, a people
            // tile's peopleIds its people from the directory; media (mediaData) and web (items of {text}) tiles as stored.
            JsonArray tiles = new JsonArray();
            for (JsonElement e : st.list("homeTiles")) {
                JsonObject tile = e.getAsJsonObject().deepCopy();
                String ids = tile.has("contentIds") ? "contentIds" : tile.has("peopleIds") ? "peopleIds" : null;
                if (ids != null) {
                    JsonArray items = new JsonArray();
                    for (JsonElement id : tile.getAsJsonArray(ids)) {
                        JsonObject item = ids.equals("contentIds") ? st.find("contents", "id", id.getAsString())
                            : st.find("peopleDirectory", "peopleId", id.getAsString());
                        if (item != null) items.add(item);
                    }
                    tile.remove(ids);
                    tile.add("items", items);
                }
                tiles.add(tile);
            }
            o.add("tiles", tiles);
            return StandInServer.Reply.ok(o);
        });
        // The user's unread alerts (those not dismissed), read as the app's AlertResponse: {status, result: {listOfItems}}.
        s.route("GET", "/v1/alerts", c -> {
            JsonArray unread = new JsonArray();
            for (JsonElement e : st.list("alerts")) {
                JsonObject a = e.getAsJsonObject();
                if (!"dismissed".equals(a.has("status") ? a.get("status").getAsString() : "")) unread.add(a);
            }
            JsonObject result = new JsonObject();
            result.add("listOfItems", unread);
            return QuestionEndpoints.ok(result);
        });
        s.route("GET", "/v1/chats/notifications", c -> QuestionEndpoints.ok(st.list("chatNotifications")));
    }
}
