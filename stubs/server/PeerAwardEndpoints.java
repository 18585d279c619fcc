// Part of the stand-in backend (see StandInServer): the peer award detail (looked up in the activity feed's store), its deletion with or without its points, the reward point options, the people to mention and the files attached to awards and comments.
package server;

import com.google.gson.JsonObject;

final class PeerAwardEndpoints {
    private PeerAwardEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        // A peer award is an entry of the recognition activity feed, found by its id.
        s.route("GET", "/v1/recognition/activities/{id}", c -> {
            JsonObject a = st.find("recognitionActivities", "id", c.param("id"));
            if (a == null) return StandInServer.Reply.error(404, "no such activity");
            return StandInServer.Reply.ok(RecognitionEndpoints.envelope(a, null));
        });

        // The point amounts an award can carry (the store's rewardPointOptions), each selectable when the allowance covers it.
        s.route("GET", "/v1/recognition/reward-points", c -> {
            JsonObject allowance = st.object("recognitionWallet").getAsJsonObject("allowance");
            int available = allowance != null && allowance.has("available") ? allowance.get("available").getAsInt() : 0;
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement e : st.list("rewardPointOptions")) {
                JsonObject option = new JsonObject();
                option.addProperty("amount", e.getAsInt());
                option.addProperty("isCanBeSelected", e.getAsInt() <= available);
                out.add(option);
            }
            return StandInServer.Reply.ok(RecognitionEndpoints.envelope(out, out.size()));
        });

        // The people to mention: those of the recognition directory whose name holds the term.
        s.route("GET", "/v1/mentions", c -> {
            String term = c.param("term") == null ? "" : c.param("term").toLowerCase(java.util.Locale.ROOT);
            com.google.gson.JsonArray people = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement e : st.list("recognitionPeople")) {
                String name = RecognitionEndpoints.str(e.getAsJsonObject(), "name");
                if (name.toLowerCase(java.util.Locale.ROOT).contains(term)) people.add(e);
            }
            JsonObject out = new JsonObject();
            out.add("listOfItems", people);
            return StandInServer.Reply.ok(RecognitionEndpoints.envelope(out, people.size()));
        });

        // A file attached to an award or a comment: a slot with the URL its bytes are then put to.
        s.route("POST", "/v1/recognition/attachments", c -> {
            JsonObject body = c.json();
            JsonObject slot = new JsonObject();
            slot.add("fileName", body.get("name"));
            slot.add("fileSize", body.get("size"));
            slot.add("fileType", body.get("type"));
            slot.addProperty("uploaded", false);
            st.add("recognitionAttachments", "fileId", slot);
            slot.addProperty("uploadUrl", st.baseUrl + "/v1/recognition/attachments/" + slot.get("fileId").getAsString() + "/content");
            return StandInServer.Reply.ok(RecognitionEndpoints.envelope(slot, null));
        });
        s.route("PUT", "/v1/recognition/attachments/{id}/content", c -> {
            JsonObject slot = st.find("recognitionAttachments", "fileId", c.param("id"));
            if (slot == null) return StandInServer.Reply.error(404, "no such attachment");
            slot.addProperty("uploaded", true);
            slot.addProperty("bytes", c.body.length);
            return StandInServer.Reply.ok(RecognitionEndpoints.envelope(slot, null));
        });

        // Deleting a peer award post drops it from the feed; with its points, the points gifted go back to the allowance.
        s.route("DELETE", "/v1/recognition/activities/{id}", c -> {
            JsonObject a = st.find("recognitionActivities", "id", c.param("id"));
            if (a == null) return StandInServer.Reply.error(404, "no such activity");
            st.remove("recognitionActivities", "id", c.param("id"));
            JsonObject gifting = a.has("gifting") && a.get("gifting").isJsonObject() ? a.getAsJsonObject("gifting") : null;
            if ("true".equals(c.param("withPoints")) && gifting != null && gifting.has("points")) {
                JsonObject wallet = st.object("recognitionWallet");
                if (!wallet.has("allowance")) wallet.add("allowance", new JsonObject());
                JsonObject allowance = wallet.getAsJsonObject("allowance");
                int available = allowance.has("available") ? allowance.get("available").getAsInt() : 0;
                int recipients = a.has("recipients") && a.get("recipients").isJsonArray() ? a.getAsJsonArray("recipients").size() : 1;
                allowance.addProperty("available", available + gifting.get("points").getAsInt() * recipients);
            }
            return StandInServer.Reply.ok(RecognitionEndpoints.envelope(a, null));
        });

        // A comment on a peer award is stored with the award's id and handed back with its own id.
        s.route("POST", "/v1/recognition/activities/{id}/comments", c -> {
            JsonObject a = st.find("recognitionActivities", "id", c.param("id"));
            if (a == null) return StandInServer.Reply.error(404, "no such activity");
            JsonObject body = c.json();
            JsonObject comment = new JsonObject();
            comment.addProperty("activityId", c.param("id"));
            comment.add("message", body.get("message"));
            comment.addProperty("createdAt", java.time.Instant.now().toString());
            comment.addProperty("likeCount", 0);
            comment.addProperty("isLiked", false);
            return StandInServer.Reply.ok(RecognitionEndpoints.envelope(st.add("recognitionComments", "id", comment), null));
        });
    }
}
