package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** The newsletter archive: the stored newsletters, searched by subject, filtered by sent date, sorted and paged. */
final class NewsletterEndpoints {
    private static final int PAGE_SIZE = 20;

    private NewsletterEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        // ?sortBy=sentAt|subject&sortOrder=asc|desc&filterField=sentAt&from=yyyy-MM-dd&to=yyyy-MM-dd&term=&nextPageToken=
        s.route("GET", "/v1/newsletters/archive/items", c -> {
            String term = c.query.get("term");
            String from = c.query.get("from");
            String to = c.query.get("to");
            String sortBy = c.query.getOrDefault("sortBy", "sentAt");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.list("newsletters")) {
                JsonObject n = e.getAsJsonObject();
                String subject = text(n, "subject");
                String sent = text(n, "sentAt");
                String day = sent.length() >= 10 ? sent.substring(0, 10) : sent;
                if (term != null && !term.isEmpty() && !subject.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))) continue;
                if (from != null && !from.isEmpty() && day.compareTo(from) < 0) continue;
                if (to != null && !to.isEmpty() && day.compareTo(to) > 0) continue;
                rows.add(n);
            }
            Comparator<JsonObject> order = Comparator.comparing(n -> text(n, "subject".equals(sortBy) ? "subject" : "sentAt").toLowerCase(Locale.ROOT));
            rows.sort("asc".equals(c.query.get("sortOrder")) ? order : order.reversed());
            int start = c.query.get("nextPageToken") == null ? 0 : Integer.parseInt(c.query.get("nextPageToken"));
            JsonArray items = new JsonArray();
            for (int i = start; i < Math.min(rows.size(), start + PAGE_SIZE); i++) {
                JsonObject n = rows.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("newsletterId", text(n, "id"));
                item.addProperty("subject", text(n, "subject"));
                item.addProperty("sentAt", text(n, "sentAt"));
                items.add(item);
            }
            JsonObject page = new JsonObject();
            page.add("listOfItems", items);
            page.addProperty("totalRecords", rows.size());
            if (start + PAGE_SIZE < rows.size()) page.addProperty("nextPageToken", start + PAGE_SIZE);
            JsonObject body = new JsonObject();
            body.add("result", page);
            return StandInServer.Reply.ok(body);
        });
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
