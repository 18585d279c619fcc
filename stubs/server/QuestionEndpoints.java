// Part of the stand-in backend (see StandInServer): the questions-and-answers endpoints (QuestionService).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class QuestionEndpoints {
    private QuestionEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        // One page of questions, filtered by site, content and a search text; the token is the next offset.
        s.route("GET", "/v1/questions", c -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : st.list("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (!matches(q, "siteId", c.param("siteId")) || !matches(q, "contentId", c.param("contentId"))) continue;
                String term = c.param("search");
                if (term != null && !str(q, "title").toLowerCase().contains(term.toLowerCase())) continue;
                hits.add(q);
            }
            int size = intParam(c.param("pageSize"), 16);
            int from = intParam(c.param("nextPageToken"), 0);
            JsonArray items = new JsonArray();
            for (int i = from; i < Math.min(hits.size(), from + size); i++) items.add(hits.get(i));
            JsonObject result = new JsonObject();
            result.add("questionItems", items);
            if (from + size < hits.size()) result.addProperty("nextPageToken", from + size);
            result.addProperty("noOfRecord", hits.size());
            return ok(result);
        });
        // Questions whose title holds the text being typed (the similar questions of the write screen).
        s.route("GET", "/v1/questions/search", c -> {
            String term = c.param("term") == null ? "" : c.param("term").toLowerCase();
            JsonArray items = new JsonArray();
            for (JsonElement e : st.list("questions")) {
                if (!term.isEmpty() && str(e.getAsJsonObject(), "title").toLowerCase().contains(term)) items.add(e);
            }
            JsonObject result = new JsonObject();
            result.add("listOfItems", items);
            return ok(result);
        });
        s.route("POST", "/v1/questions", c -> {
            JsonObject body = c.json();
            if (str(body, "title").trim().isEmpty()) return StandInServer.Reply.error(400, "A question needs a title");
            JsonObject q = new JsonObject();
            q.addProperty("title", str(body, "title"));
            q.addProperty("description", str(body, "description"));
            if (body.has("siteId")) q.add("siteId", body.get("siteId"));
            q.addProperty("answerCount", 0);
            JsonObject me = st.object("currentUser");
            JsonObject creator = new JsonObject();
            creator.addProperty("questionCreatorFirstName", str(me, "firstName"));
            creator.addProperty("questionCreatorLastName", str(me, "lastName"));
            q.add("questionCreator", creator);
            if (body.has("mentions")) q.add("mentions", body.get("mentions"));
            return ok(st.add("questions", "id", q));
        });
        s.route("GET", "/v1/questions/{id}", c -> {
            JsonObject q = st.find("questions", "id", c.param("id"));
            if (q == null) return StandInServer.Reply.error(404, "No such question");
            JsonObject d = q.deepCopy();
            JsonObject approved = null;
            for (JsonElement e : st.list("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "questionId").equals(c.param("id")) && a.has("approved") && a.get("approved").getAsBoolean()) approved = a;
            }
            d.add("answer", approved);
            d.addProperty("hasApprovedAnswer", approved != null);
            JsonObject creator = q.has("questionCreator") ? q.getAsJsonObject("questionCreator") : new JsonObject();
            JsonObject askedBy = new JsonObject();
            askedBy.addProperty("name", (str(creator, "questionCreatorFirstName") + " " + str(creator, "questionCreatorLastName")).trim());
            d.add("askedBy", askedBy);
            return ok(d);
        });
        s.route("DELETE", "/v1/questions/{id}", c -> {
            if (!st.remove("questions", "id", c.param("id"))) return StandInServer.Reply.error(404, "No such question");
            while (st.remove("answers", "questionId", c.param("id"))) { }
            return ok(null);
        });
        s.route("GET", "/v1/questions/{id}/answers", c -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : st.list("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "questionId").equals(c.param("id"))) hits.add(a);
            }
            if ("mostVoted".equals(c.param("sortBy"))) hits.sort((a, b) -> Integer.compare(num(b, "voteCount"), num(a, "voteCount")));
            int size = intParam(c.param("pageSize"), 16);
            int page = intParam(c.param("page"), 0);
            JsonArray items = new JsonArray();
            for (int i = page * size; i < Math.min(hits.size(), (page + 1) * size); i++) items.add(hits.get(i));
            JsonObject result = new JsonObject();
            result.add("answers", items);
            if ((page + 1) * size < hits.size()) result.addProperty("nextPage", page + 1);
            result.addProperty("total", hits.size());
            return ok(result);
        });
        s.route("POST", "/v1/questions/{id}/answers", c -> {
            JsonObject q = st.find("questions", "id", c.param("id"));
            if (q == null) return StandInServer.Reply.error(404, "No such question");
            JsonObject body = c.json();
            if (str(body, "body").trim().isEmpty()) return StandInServer.Reply.error(400, "An answer needs a text");
            JsonObject a = new JsonObject();
            a.addProperty("questionId", c.param("id"));
            a.addProperty("body", str(body, "body"));
            a.addProperty("voteCount", 0);
            a.addProperty("isVoted", false);
            st.add("answers", "id", a);
            q.addProperty("answerCount", num(q, "answerCount") + 1);
            return ok(a);
        });
        s.route("DELETE", "/v1/answers/{id}", c -> {
            JsonObject a = st.find("answers", "id", c.param("id"));
            if (a == null) return StandInServer.Reply.error(404, "No such answer");
            st.remove("answers", "id", c.param("id"));
            JsonObject q = st.find("questions", "id", str(a, "questionId"));
            if (q != null) q.addProperty("answerCount", Math.max(0, num(q, "answerCount") - 1));
            return ok(null);
        });
        // A vote sets the user's vote on the answer; the count changes only when the vote state changes.
        s.route("POST", "/v1/answers/{id}/vote", c -> {
            JsonObject a = st.find("answers", "id", c.param("id"));
            if (a == null) return StandInServer.Reply.error(404, "No such answer");
            boolean vote = Boolean.parseBoolean(c.param("vote"));
            boolean was = a.has("isVoted") && a.get("isVoted").getAsBoolean();
            if (vote != was) a.addProperty("voteCount", Math.max(0, num(a, "voteCount") + (vote ? 1 : -1)));
            a.addProperty("isVoted", vote);
            return ok(a);
        });
    }

    static StandInServer.Reply ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("result", result);
        return StandInServer.Reply.ok(o);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static int intParam(String v, int fallback) {
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean matches(JsonObject o, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || str(o, key).equals(wanted);
    }
}
