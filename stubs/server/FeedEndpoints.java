// Part of the stand-in backend (see StandInServer): the feed area's endpoints (likes, comment replies, account
// connection for social campaigns, campaign shares).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FeedEndpoints {
    private FeedEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;

        // A page of the feed in stored order: size posts from the offset that nextPageToken carries (the first page
        // without one); the answer names the next page's token, or null after the last post. With a siteId, the
        // site's own feed: the posts made in that site.
        s.route("GET", "/v1/feed", call -> {
            int size = call.param("size") == null ? 16 : Integer.parseInt(call.param("size"));
            if (size <= 0) return StandInServer.Reply.error(400, "size must be positive");
            String token = call.param("nextPageToken");
            int from = token == null || token.isEmpty() || token.equals("null") ? 0 : Integer.parseInt(token);
            JsonArray page = new JsonArray();
            int total;
            synchronized (store) {
                JsonArray feeds = store.list("feeds");
                String siteId = call.param("siteId");
                if (siteId != null) {
                    JsonArray ofSite = new JsonArray();
                    for (JsonElement e : feeds) {
                        JsonObject site = e.getAsJsonObject().has("site") && e.getAsJsonObject().get("site").isJsonObject() ? e.getAsJsonObject().getAsJsonObject("site") : null;
                        if (site != null && site.has("siteId") && siteId.equals(site.get("siteId").getAsString())) ofSite.add(e);
                    }
                    feeds = ofSite;
                }
                total = feeds.size();
                for (int i = from; i < Math.min(total, from + size); i++) page.add(withRecentComments(store, feeds.get(i).getAsJsonObject()));
            }
            JsonObject result = new JsonObject();
            result.add("listOfItems", page);
            if (from + size < total) result.addProperty("nextPageToken", String.valueOf(from + size));
            else result.add("nextPageToken", com.google.gson.JsonNull.INSTANCE);
            result.addProperty("totalRecords", total);
            return StandInServer.Reply.ok(success(result));
        });

        // Like (cheer) a post, or take the like back: the stored post's liked flag and count change.
        s.route("POST", "/v1/feed/{id}/like", call -> {
            JsonObject feed = store.find("feeds", "feedId", call.param("id"));
            if (feed == null) return StandInServer.Reply.error(404, "no such post");
            synchronized (store) {
                boolean liked = feed.has("liked") && feed.get("liked").getAsBoolean();
                int count = feed.has("reactionCount") && !feed.get("reactionCount").isJsonNull() ? feed.get("reactionCount").getAsInt() : 0;
                feed.addProperty("liked", !liked);
                feed.addProperty("reactionCount", Math.max(0, count + (liked ? -1 : 1)));
            }
            return StandInServer.Reply.ok(success(feed));
        });

        // The replies (comments) of a post, oldest first as stored.
        s.route("GET", "/v1/feed/{id}/replies", call -> {
            if (store.find("feeds", "feedId", call.param("id")) == null) return StandInServer.Reply.error(404, "no such post");
            JsonArray replies = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("feedComments")) {
                    JsonObject r = e.getAsJsonObject();
                    if (call.param("id").equals(r.get("feedId").getAsString())) replies.add(r);
                }
            }
            JsonObject result = new JsonObject();
            result.add("listOfItems", replies);
            result.addProperty("totalRecords", replies.size());
            return StandInServer.Reply.ok(success(result));
        });

        // Write a reply on a post: the comment body the app builds ("postcomment", feedElementId, textBody) is stored
        // under the caller as author and counted on the post. A comment whose textBody is empty (the app's builder
        // strips an empty paragraph from comments) is refused.
        s.route("POST", "/v1/feed/{id}/replies", call -> {
            JsonObject feed = store.find("feeds", "feedId", call.param("id"));
            if (feed == null) return StandInServer.Reply.error(404, "no such post");
            JsonObject body = call.json();
            String text = textBody(body);
            if (text.trim().isEmpty()) return StandInServer.Reply.error(400, "empty reply");
            JsonObject user = CoreEndpoints.caller(s, call);
            if (user == null) return StandInServer.Reply.error(401, "not signed in");
            JsonObject reply = authored(user, "feedId", call.param("id"), text);
            if (body.has("moderationResult")) reply.add("moderationResult", body.get("moderationResult"));
            store.add("feedComments", "commentId", reply);
            synchronized (store) {
                feed.addProperty("commentCount", (feed.has("commentCount") ? feed.get("commentCount").getAsInt() : 0) + 1);
            }
            return StandInServer.Reply.ok(success(reply));
        });

        // Delete a reply of a post: only its author may; it leaves the post's replies and count. A nested reply is
        // deleted by its own id (replyId) and leaves its comment's replies.
        s.route("DELETE", "/v1/feed/{id}/replies/{commentId}", call -> {
            JsonObject feed = store.find("feeds", "feedId", call.param("id"));
            JsonObject reply = replyOf(store, call.param("id"), call.param("commentId"));
            if (feed == null || reply == null) {
                return StandInServer.Reply.error(404, "no such reply");
            }
            JsonObject user = CoreEndpoints.caller(s, call);
            if (user == null || !user.get("peopleId").getAsString().equals(reply.getAsJsonObject("authoredBy").get("peopleId").getAsString())) {
                return StandInServer.Reply.error(403, "not the reply's author");
            }
            if (!reply.has("feedId")) {
                store.remove("feedReplies", "replyId", call.param("commentId"));
                return StandInServer.Reply.ok(success(new JsonObject()));
            }
            store.remove("feedComments", "commentId", call.param("commentId"));
            synchronized (store) {
                feed.addProperty("commentCount", Math.max(0, (feed.has("commentCount") ? feed.get("commentCount").getAsInt() : 1) - 1));
            }
            return StandInServer.Reply.ok(success(new JsonObject()));
        });

        // The stored post as the feed lists it (a Feed: author, date, text, like and comment counts, files, latest comment).
        s.route("GET", "/v1/feed/{id}", call -> {
            JsonObject feed = store.find("feeds", "feedId", call.param("id"));
            if (feed == null) return StandInServer.Reply.error(404, "no such post");
            synchronized (store) {
                return StandInServer.Reply.ok(success(withRecentComments(store, feed)));
            }
        });

        // A post as the sfcore screens read it (ListOfItem): its id, plain text as title, favourite flag, author (with
        // the author's user id), moderation status and attached files, over the stored post as the feed lists it.
        s.route("GET", "/v1/feed/{id}/item", call -> {
            JsonObject feed = store.find("feeds", "feedId", call.param("id"));
            if (feed == null) return StandInServer.Reply.error(404, "no such post");
            JsonObject item;
            synchronized (store) {
                item = withRecentComments(store, feed);
                item.addProperty("id", call.param("id"));
                item.addProperty("title", feed.has("textHtml") ? feed.get("textHtml").getAsString().replaceAll("<[^>]+>", "") : "");
                item.addProperty("isFavorited", feed.has("isFavourite") && feed.get("isFavourite").getAsBoolean());
                JsonObject author = item.has("authoredBy") ? item.getAsJsonObject("authoredBy") : new JsonObject();
                if (feed.has("authoredBy")) {
                    JsonObject user = store.find("users", "peopleId", author.get("peopleId").getAsString());
                    if (user != null) author.add("userId", user.get("userId"));
                }
                item.add("authoredBy", author);
                if (item.has("moderationResult")) {
                    item.getAsJsonObject("moderationResult").add("moderationStatus", feed.getAsJsonObject("moderationResult").get("status"));
                }
            }
            return StandInServer.Reply.ok(success(item));
        });

        // Favourite a post or take the favourite back: the stored post's flag changes.
        s.route("POST", "/v1/feed/{id}/favourite", call -> {
            JsonObject feed = store.find("feeds", "feedId", call.param("id"));
            if (feed == null) return StandInServer.Reply.error(404, "no such post");
            synchronized (store) {
                feed.addProperty("isFavourite", !(feed.has("isFavourite") && feed.get("isFavourite").getAsBoolean()));
            }
            return StandInServer.Reply.ok(success(feed));
        });

        // Report a reply for moderation: the stored reply's moderation status becomes "reported". A nested reply is
        // reported by its own id (replyId), as it is liked.
        s.route("POST", "/v1/feed/{id}/replies/{commentId}/flag", call -> {
            JsonObject reply = replyOf(store, call.param("id"), call.param("commentId"));
            if (reply == null) return StandInServer.Reply.error(404, "no such reply");
            JsonObject moderation = new JsonObject();
            moderation.addProperty("status", "reported");
            synchronized (store) {
                reply.add("moderationResult", moderation);
            }
            return StandInServer.Reply.ok(success(reply));
        });

        // Start connecting a social account: the connection is held as pending and the stand-in sign-in page is
        // answered; the page completes the connection and names the app's callback with the state sent here.
        s.route("GET", "/v1/account/oauth/connect", call -> {
            String app = call.param("appName");
            String state = call.param("state");
            if (app == null || app.isEmpty() || state == null || state.isEmpty()) return StandInServer.Reply.error(400, "appName and state are required");
            JsonObject connection = new JsonObject();
            connection.addProperty("appName", app);
            connection.addProperty("state", state);
            connection.addProperty("connected", false);
            store.add("socialConnections", "connectionId", connection);
            JsonObject answer = new JsonObject();
            answer.addProperty("url", store.baseUrl + "/v1/account/oauth/authorize/" + app + "?state=" + state);
            return StandInServer.Reply.ok(answer);
        });

        // The stand-in sign-in page: it grants the pending connection of that state and answers the callback URL
        // that the app's web view intercepts.
        s.route("GET", "/v1/account/oauth/authorize/{app}", call -> {
            JsonObject connection = store.find("socialConnections", "state", call.param("state"));
            if (connection == null || !call.param("app").equals(connection.get("appName").getAsString())) {
                return StandInServer.Reply.error(404, "no pending connection");
            }
            synchronized (store) {
                connection.addProperty("connected", true);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("redirect", store.baseUrl + "/v1/account/oauth/callback/mobile/" + call.param("app") + "?state=" + call.param("state"));
            return StandInServer.Reply.ok(answer);
        });

        // Share a campaign post: the share is stored with what was posted and counted on its campaign.
        s.route("POST", "/v1/campaign/share", call -> {
            JsonObject share = call.json();
            JsonObject stored = store.add("campaignShares", "shareId", share);
            if (share.has("feedElementId") && !share.get("feedElementId").isJsonNull()) {
                JsonObject campaign = store.find("campaigns", "campaignId", share.get("feedElementId").getAsString());
                if (campaign != null) {
                    synchronized (store) {
                        int shares = campaign.has("shareCount") ? campaign.get("shareCount").getAsInt() : 0;
                        campaign.addProperty("shareCount", shares + 1);
                    }
                }
            }
            return StandInServer.Reply.ok(success(stored));
        });

        // A typed answer to a question of a content page (the feed's answer dialog): stored with its content id.
        s.route("POST", "/v1/content/{contentId}/answers", call -> {
            JsonObject answer = call.json();
            if (!answer.has("text") || answer.get("text").getAsString().trim().isEmpty())
                return StandInServer.Reply.error(400, "empty answer");
            answer.addProperty("contentId", call.param("contentId"));
            return StandInServer.Reply.ok(success(store.add("contentAnswers", "answerRecordId", answer)));
        });

        // The stand-in of Facebook's share dialog: records the share with its app id and parameters.
        s.route("GET", "/v1/social/facebook/dialog/feed", call -> {
            JsonObject share = new JsonObject();
            share.addProperty("network", "facebook");
            call.query.forEach(share::addProperty);
            return StandInServer.Reply.ok(success(store.add("campaignShares", "shareId", share)));
        });

        // Post options: highlight a post or take the highlight back, flag it for moderation or take the flag back,
        // delete it. The stored post changes (or leaves the feed) and is answered.
        s.route("POST", "/v1/feed/{id}/highlight", call -> {
            JsonObject feed = store.find("feeds", "feedId", call.param("id"));
            if (feed == null) return StandInServer.Reply.error(404, "no such post");
            synchronized (store) {
                feed.addProperty("highlight", !(feed.has("highlight") && feed.get("highlight").getAsBoolean()));
            }
            return StandInServer.Reply.ok(success(feed));
        });
        s.route("POST", "/v1/feed/{id}/flag", call -> {
            JsonObject feed = store.find("feeds", "feedId", call.param("id"));
            if (feed == null) return StandInServer.Reply.error(404, "no such post");
            JsonObject moderation = new JsonObject();
            moderation.addProperty("status", "true".equals(call.param("flag")) ? "reported" : "approved");
            synchronized (store) {
                feed.add("moderationResult", moderation);
            }
            return StandInServer.Reply.ok(success(feed));
        });
        // Edit a post: only its author may; the post body the app builds (textBody) becomes the stored text.
        s.route("PUT", "/v1/feed/{id}", call -> {
            JsonObject feed = store.find("feeds", "feedId", call.param("id"));
            if (feed == null) return StandInServer.Reply.error(404, "no such post");
            JsonObject user = CoreEndpoints.caller(s, call);
            if (user == null || !feed.has("authoredBy") || !user.get("peopleId").getAsString().equals(feed.getAsJsonObject("authoredBy").get("peopleId").getAsString())) {
                return StandInServer.Reply.error(403, "not the post's author");
            }
            JsonObject body = call.json();
            String text = textBody(body);
            if (text.replaceAll("<[^>]+>", "").trim().isEmpty()) return StandInServer.Reply.error(400, "empty post");
            synchronized (store) {
                feed.addProperty("textHtml", text);
            }
            return StandInServer.Reply.ok(success(feed));
        });

        // Like a reply of a post, or take the like back: the stored reply's liked flag and count change. A nested reply
        // is liked by its own id (replyId); it is of the post of the comment that it answers.
        s.route("POST", "/v1/feed/{id}/replies/{commentId}/like", call -> {
            JsonObject reply = replyOf(store, call.param("id"), call.param("commentId"));
            if (reply == null) return StandInServer.Reply.error(404, "no such reply");
            synchronized (store) {
                boolean liked = reply.has("liked") && reply.get("liked").getAsBoolean();
                int count = reply.has("reactionCount") && !reply.get("reactionCount").isJsonNull() ? reply.get("reactionCount").getAsInt() : 0;
                reply.addProperty("liked", !liked);
                reply.addProperty("reactionCount", Math.max(0, count + (liked ? -1 : 1)));
            }
            return StandInServer.Reply.ok(success(reply));
        });

        // The replies to a reply of a post ("feedReplies" under its commentId), oldest first as stored.
        s.route("GET", "/v1/feed/{id}/replies/{commentId}/replies", call -> {
            JsonObject comment = store.find("feedComments", "commentId", call.param("commentId"));
            if (comment == null || !call.param("id").equals(comment.get("feedId").getAsString())) return StandInServer.Reply.error(404, "no such reply");
            JsonArray replies = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("feedReplies")) {
                    if (call.param("commentId").equals(e.getAsJsonObject().get("commentId").getAsString())) replies.add(e);
                }
            }
            JsonObject result = new JsonObject();
            result.add("listOfItems", replies);
            result.addProperty("totalRecords", replies.size());
            return StandInServer.Reply.ok(success(result));
        });

        // Write a reply to a reply of a post: the comment body the app builds is stored under the caller as author
        // and counted on the reply; an empty one is refused.
        s.route("POST", "/v1/feed/{id}/replies/{commentId}/replies", call -> {
            JsonObject comment = store.find("feedComments", "commentId", call.param("commentId"));
            if (comment == null || !call.param("id").equals(comment.get("feedId").getAsString())) return StandInServer.Reply.error(404, "no such reply");
            JsonObject body = call.json();
            String text = textBody(body);
            if (text.trim().isEmpty()) return StandInServer.Reply.error(400, "empty reply");
            JsonObject user = CoreEndpoints.caller(s, call);
            if (user == null) return StandInServer.Reply.error(401, "not signed in");
            JsonObject reply = authored(user, "commentId", call.param("commentId"), text);
            store.add("feedReplies", "replyId", reply);
            synchronized (store) {
                comment.addProperty("replyCount", (comment.has("replyCount") ? comment.get("replyCount").getAsInt() : 0) + 1);
            }
            return StandInServer.Reply.ok(success(reply));
        });

        s.route("DELETE", "/v1/feed/{id}", call -> {
            if (!store.remove("feeds", "feedId", call.param("id"))) return StandInServer.Reply.error(404, "no such post");
            return StandInServer.Reply.ok(success(new JsonObject()));
        });
    }

    /** A copy of the stored post with its latest comment as its recentComments (none: without them). */
    /** The reply with this id of the post feedId: a comment ("feedComments"), or a nested reply ("feedReplies", by its own replyId, no
     *  feedId) of one of the post's comments; null when the post has none. */
    private static JsonObject replyOf(Store store, String feedId, String id) {
        JsonObject reply = store.find("feedComments", "commentId", id);
        if (reply == null) reply = store.find("feedReplies", "replyId", id);
        JsonObject comment = reply != null && !reply.has("feedId") ? store.find("feedComments", "commentId", reply.get("commentId").getAsString()) : reply;
        return comment != null && feedId.equals(comment.get("feedId").getAsString()) ? reply : null;
    }

    private static JsonObject withRecentComments(Store store, JsonObject feed) {
        JsonObject copy = feed.deepCopy();
        JsonObject latest = null;
        for (JsonElement e : store.list("feedComments")) {
            JsonObject c = e.getAsJsonObject();
            if (feed.has("feedId") && feed.get("feedId").equals(c.get("feedId"))) latest = c;
        }
        if (latest == null) return copy;
        JsonArray recent = new JsonArray();
        recent.add(latest);
        JsonObject comments = new JsonObject();
        comments.add("listOfItems", recent);
        copy.add("recentComments", comments);
        return copy;
    }

    /** A reply of [user] with [text], under [key] = [value] (the post or the reply that it answers). */
    private static JsonObject authored(JsonObject user, String key, String value, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty(key, value);
        reply.addProperty("textHtml", text);
        JsonObject author = new JsonObject();
        author.add("peopleId", user.get("peopleId"));
        author.add("name", user.get("userName"));
        reply.add("authoredBy", author);
        return reply;
    }

    /** The text that a post or reply body carries ("textBody"), empty when it carries none. */
    private static String textBody(JsonObject body) {
        return body.has("textBody") && !body.get("textBody").isJsonNull() ? body.get("textBody").getAsString() : "";
    }

    private static JsonObject success(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("result", result);
        return o;
    }
}
