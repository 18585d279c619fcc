// Part of the stand-in backend (see StandInServer): the search endpoints (enterprise search with
// its connectors, smart answer and feedback, workplace autocomplete, Coveo token, the caller's
// profile and the external file search), working on the store's "searchItems", "smartAnswers",
// "searchFeedback", "autocomplete", "coveo", "coveoTokens", "externalFiles", "searchSuggestions",
// "enterpriseSearch" {indexedConnectors} and the caller from "users".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class SearchEndpoints {
    private static final String[] CONNECTORS = {"google_drive", "servicenow", "sharepoint_online", "box", "confluence", "dropbox", "onedrive"};

    private SearchEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // Intranet results for the term (connectorType query empty), or one connector's results;
        // paged by nextPageToken (an offset) and size; with the count of each connector's matches.
        s.route("POST", "/v1/enterprise-search", c -> {
            JsonObject body = c.json();
            String connector = c.param("connectorType");
            if (connector == null || connector.isEmpty()) connector = str(body, "connectorType");
            return StandInServer.Reply.ok(page(st, body, connector == null ? "" : connector));
        });

        // The results of the connector that the body names.
        s.route("POST", "/v1/enterprise-search/external", c -> {
            JsonObject body = c.json();
            String connector = str(body, "connectorType");
            return StandInServer.Reply.ok(page(st, body, connector == null ? "" : connector));
        });

        // The stored answer whose term the query holds, with the matching results as references;
        // every answer gets a correlation id that feedback refers to.
        s.route("POST", "/v1/enterprise-search/smart-answer", c -> {
            JsonObject body = c.json();
            String term = lower(str(body, "term"));
            JsonObject answer = null;
            for (JsonElement e : st.list("smartAnswers")) {
                String t = lower(str(e.getAsJsonObject(), "term"));
                if (!t.isEmpty() && term.contains(t)) {
                    answer = e.getAsJsonObject();
                    break;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("showSmartAnswer", answer != null);
            data.addProperty("smartAnswer", answer == null ? null : str(answer, "answer"));
            JsonArray refs = new JsonArray();
            if (answer != null) {
                for (JsonObject item : matches(st, term, "")) {
                    JsonObject source = new JsonObject();
                    source.addProperty("objectType", str(item, "objectType"));
                    source.addProperty("contentType", str(item, "contentType"));
                    source.addProperty("title", str(item, "title"));
                    JsonObject ref = new JsonObject();
                    ref.addProperty("id", str(item, "id"));
                    ref.addProperty("augmentedText", str(item, "excerpt"));
                    ref.add("source", source);
                    refs.add(ref);
                }
            }
            data.add("references", refs);
            JsonObject log = new JsonObject();
            log.addProperty("term", term);
            log.addProperty("answered", answer != null);
            String correlationId = st.add("smartAnswerLog", "correlationId", log).get("correlationId").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.addProperty("correlationId", correlationId);
            o.add("data", data);
            return StandInServer.Reply.ok(o);
        });

        // The user's feedback on an answer, stored with the answer's log entry.
        s.route("POST", "/v1/enterprise-search/smart-answer/feedback", c -> {
            JsonObject body = c.json();
            String correlationId = str(body, "correlationId");
            if (correlationId == null || st.find("smartAnswerLog", "correlationId", correlationId) == null) {
                return StandInServer.Reply.error(404, "answer not found");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("correlationId", correlationId);
            feedback.add("isHelpful", body.get("isHelpful"));
            feedback.addProperty("feedback", str(body, "feedback"));
            st.add("searchFeedback", "id", feedback);
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.addProperty("correlationId", correlationId);
            return StandInServer.Reply.ok(o);
        });

        // Suggestions whose title holds the term; for an empty term the latest ones.
        s.route("GET", "/v1/search/autocomplete", c -> {
            String term = lower(c.param("term"));
            JsonArray all = st.list("autocomplete");
            JsonArray result = new JsonArray();
            if (term.isEmpty()) {
                for (int i = Math.max(0, all.size() - 5); i < all.size(); i++) result.add(all.get(i));
            } else {
                for (JsonElement e : all) {
                    if (lower(str(e.getAsJsonObject(), "title")).contains(term)) result.add(e);
                }
            }
            return StandInServer.Reply.ok(CoreEndpoints.result(result));
        });

        // A Coveo search token for the user, issued once and kept; the org comes from "coveo".
        s.route("GET", "/v1/coveo/token", c -> {
            String email = c.param("email");
            if (email == null || email.isEmpty()) return StandInServer.Reply.error(400, "email missing");
            JsonObject token = st.find("coveoTokens", "email", email);
            if (token == null) {
                token = new JsonObject();
                token.addProperty("email", email);
                token.addProperty("token", UUID.randomUUID().toString());
                st.add("coveoTokens", "id", token);
            }
            JsonObject inner = new JsonObject();
            inner.addProperty("token", str(token, "token"));
            inner.addProperty("organizationId", str(st.object("coveo"), "organizationId"));
            JsonObject result = new JsonObject();
            result.add("body", inner);
            return StandInServer.Reply.ok(CoreEndpoints.result(result));
        });

        // Top results of the global search: the intranet's matches as typed rows (a page, a
        // site, a person, a file ...), with the stored suggestion for a misspelt term; a term
        // without matches gets the matches of its suggestion.
        s.route("GET", "/v1/search/top", c -> {
            String term = lower(c.param("term"));
            JsonObject suggestion = st.find("searchSuggestions", "term", term);
            List<JsonObject> found = matches(st, term, "");
            if (found.isEmpty() && suggestion != null) found = matches(st, lower(str(suggestion, "suggestion")), "");
            JsonArray list = new JsonArray();
            for (JsonObject item : found) {
                JsonObject row = new JsonObject();
                String objectType = str(item, "objectType");
                row.addProperty("type", "content".equals(objectType) ? str(item, "contentType") : objectType);
                row.addProperty("title", str(item, "title"));
                row.addProperty("contentId", str(item, "id"));
                row.addProperty("siteId", str(item, "siteId"));
                row.addProperty("peopleId", str(item, "peopleId"));
                row.addProperty("fileId", "file".equals(objectType) ? str(item, "id") : null);
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("listOfItems", list);
            result.addProperty("suggestedTerm", suggestion == null ? null : str(suggestion, "suggestion"));
            return StandInServer.Reply.ok(CoreEndpoints.result(result));
        });

        // The caller's profile as the Coveo search reads it (id, name, e-mail), in the result envelope.
        s.route("GET", "/v1/people/me/profile", c -> {
            JsonObject user = CoreEndpoints.caller(s, c);
            if (user == null) return StandInServer.Reply.error(401, "invalid token");
            JsonObject profile = new JsonObject();
            profile.addProperty("id", str(user, "peopleId"));
            profile.addProperty("name", str(user, "userName"));
            profile.addProperty("email", str(user, "email"));
            return StandInServer.Reply.ok(CoreEndpoints.result(profile));
        });

        // Files of an external provider (servicenow, sharepoint ...) whose title holds the term,
        // paged by nextPageToken (an offset) and size.
        s.route("GET", "/v1/external-files/{provider}", c -> {
            String provider = c.param("provider");
            String term = lower(c.param("term"));
            int size = intOr(c.param("size"), 16);
            int from = intOr(c.param("nextPageToken"), 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : st.list("externalFiles")) {
                JsonObject f = e.getAsJsonObject();
                if (provider.equals(str(f, "provider")) && lower(str(f, "title")).contains(term)) found.add(f);
            }
            JsonArray items = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) items.add(found.get(i));
            JsonObject result = new JsonObject();
            result.add("listOfItems", items);
            result.addProperty("nextPageTokenString", from + size < found.size() ? String.valueOf(from + size) : null);
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", result);
            return StandInServer.Reply.ok(o);
        });
    }

    /** One page of the matches of the body's term in the connector, with the connector counts. */
    private static JsonObject page(Store st, JsonObject body, String connector) {
        String term = lower(str(body, "term"));
        int size = body.has("size") && !body.get("size").isJsonNull() ? body.get("size").getAsInt() : 16;
        int from = intOr(str(body, "nextPageToken"), 0);
        List<JsonObject> found = matches(st, term, connector);
        String type = str(body, "type");
        if (type != null && !type.isEmpty()) {
            found.removeIf(o -> !type.equals(str(o, "objectType")));
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            JsonObject entry = new JsonObject();
            entry.add("item", found.get(i));
            entry.addProperty("isLoader", false);
            list.add(entry);
        }
        // Only the connectors that the intranet indexes have a count here; the others are asked one by one.
        JsonObject connectors = new JsonObject();
        JsonObject settings = st.object("enterpriseSearch");
        for (String name : CONNECTORS) {
            if (!settings.has("indexedConnectors") || !settings.getAsJsonArray("indexedConnectors").contains(new com.google.gson.JsonPrimitive(name))) continue;
            int n = matches(st, term, name).size();
            if (n > 0) connectors.addProperty(name, n);
        }
        JsonObject aggregations = new JsonObject();
        aggregations.add("connectors", connectors);
        aggregations.addProperty("total", found.size());
        JsonObject data = new JsonObject();
        data.add("listOfItems", list);
        data.addProperty("nextPageToken", from + size < found.size() ? String.valueOf(from + size) : null);
        data.add("aggregations", aggregations);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", data);
        return o;
    }

    /** Records whose title or excerpt holds the term, of the connector ("" = the intranet). */
    private static List<JsonObject> matches(Store st, String term, String connector) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("searchItems")) {
            JsonObject o = e.getAsJsonObject();
            String c = str(o, "connectorType");
            if (!connector.equals(c == null ? "" : c)) continue;
            if (lower(str(o, "title")).contains(term) || lower(str(o, "excerpt")).contains(term)) out.add(o);
        }
        return out;
    }


    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static int intOr(String s, int fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
