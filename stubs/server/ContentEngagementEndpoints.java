// Part of the stand-in backend (see StandInServer): the like and favourite of a content (page, blog,
// album, event), kept on the content's record in the store.
package server;

import com.google.gson.JsonObject;

final class ContentEngagementEndpoints {
    private ContentEngagementEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // Likes or unlikes a content: body {action: "like" | "unlike"}; its isLiked and likeCount change.
        s.route("POST", "/v1/content/{contentId}/like", c -> {
            JsonObject item = ContentEndpoints.content(st, c.param("contentId"));
            if (item == null) return StandInServer.Reply.error(404, "content not found");
            String action = FileEndpoints.str(c.json(), "action");
            if (!"like".equals(action) && !"unlike".equals(action)) return StandInServer.Reply.error(400, "action must be like or unlike");
            FileEndpoints.like(st, item, "like".equals(action));
            return StandInServer.Reply.ok(CoreEndpoints.result(item));
        });

        // Adds a content to the user's favourites or removes it: body {action: "add" | "remove"}; its isFavorited changes.
        s.route("POST", "/v1/content/{contentId}/favorite", c -> {
            JsonObject item = ContentEndpoints.content(st, c.param("contentId"));
            if (item == null) return StandInServer.Reply.error(404, "content not found");
            String action = FileEndpoints.str(c.json(), "action");
            if (!"add".equals(action) && !"remove".equals(action)) return StandInServer.Reply.error(400, "action must be add or remove");
            synchronized (st) {
                item.addProperty("isFavorited", "add".equals(action));
            }
            return StandInServer.Reply.ok(CoreEndpoints.result(item));
        });
    }
}
