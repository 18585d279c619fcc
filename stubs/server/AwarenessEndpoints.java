// Part of the stand-in backend (see StandInServer): the awareness (read acknowledgement) check of a page or
// event: its questions (collection awarenessChecks, one record per contentId) and the user's answers
// (collection awarenessResponses), which acknowledge the content.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AwarenessEndpoints {
    private AwarenessEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // The questions of a content's check, each with its answers.
        s.route("GET", "/v1/content/{contentId}/awareness-check", c -> {
            JsonObject check = st.find("awarenessChecks", "contentId", c.param("contentId"));
            if (check == null) return StandInServer.Reply.error(404, "no awareness check for this content");
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", check);
            return StandInServer.Reply.ok(o);
        });

        // The user's answers ({"answers": [{"questionId", "answerIds": [...]}]}): each question needs one of its own
        // answers (one only where the question is single); recorded, they acknowledge the content.
        s.route("POST", "/v1/content/{contentId}/awareness-check/response", c -> {
            String id = c.param("contentId");
            JsonObject check = st.find("awarenessChecks", "contentId", id);
            JsonObject content = ContentEndpoints.content(st, id);
            if (check == null || content == null) return StandInServer.Reply.error(404, "no awareness check for this content");
            JsonObject given = new JsonObject();
            JsonArray answers = c.json().has("answers") ? c.json().getAsJsonArray("answers") : new JsonArray();
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                given.add(a.get("questionId").getAsString(), a.getAsJsonArray("answerIds"));
            }
            for (JsonElement e : check.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonArray picked = given.getAsJsonArray(q.get("questionId").getAsString());
                if (picked == null || picked.size() == 0) return StandInServer.Reply.error(400, "no answer to question " + q.get("questionId").getAsString());
                if ("single".equals(q.get("type").getAsString()) && picked.size() > 1) return StandInServer.Reply.error(400, "one answer only to question " + q.get("questionId").getAsString());
                for (JsonElement p : picked) {
                    boolean known = false;
                    for (JsonElement ans : q.getAsJsonArray("answers")) known |= ans.getAsJsonObject().get("answerId").getAsString().equals(p.getAsString());
                    if (!known) return StandInServer.Reply.error(400, "no answer " + p.getAsString() + " to question " + q.get("questionId").getAsString());
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("contentId", id);
            record.add("answers", answers);
            synchronized (st) {
                st.list("awarenessResponses").add(record);
                content.addProperty("isAcknowledged", true);
            }
            JsonObject result = new JsonObject();
            result.addProperty("contentId", id);
            result.addProperty("isAcknowledged", true);
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", result);
            return StandInServer.Reply.ok(o);
        });
    }
}
