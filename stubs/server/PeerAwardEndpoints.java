// Part of the stand-in backend (see StandInServer): the peer award detail, looked up in the activity feed's store.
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
