// Part of the stand-in backend (see StandInServer): the recognition hub's endpoints (reward store, company
// values, expertise, awards), working on the store's collections.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class RecognitionEndpoints {
    private RecognitionEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        String rs = "/v1/recognition/reward-store";

        s.route("GET", rs + "/countries", c -> StandInServer.Reply.ok(envelope(st.list("rewardStoreCountries"), null)));

        s.route("GET", rs + "/preferences", c -> StandInServer.Reply.ok(
                envelope(st.object("rewardStorePreferences").has("countryCode") ? st.object("rewardStorePreferences") : null, null)));

        s.route("PUT", rs + "/preferences", c -> {
            JsonObject body = c.json();
            JsonObject prefs = st.object("rewardStorePreferences");
            for (String k : body.keySet()) prefs.add(k, body.get(k));
            return StandInServer.Reply.ok(envelope(prefs, null));
        });

        // Rewards of the country asked for, filtered by reward type, category and search term, paged by skip/size.
        s.route("GET", rs + "/rewards", c -> {
            List<JsonObject> hits = new ArrayList<>();
            String q = lower(c.param("q"));
            for (JsonElement e : st.list("rewardStoreRewards")) {
                JsonObject r = e.getAsJsonObject();
                if (!matches(r, "countryCode", c.param("countryCode")) || !matches(r, "rewardType", c.param("rewardType"))
                        || !matches(r, "categoryId", c.param("categoryId"))) continue;
                String name = r.has("brand") ? lower(str(r.getAsJsonObject("brand"), "name")) : "";
                if (!q.isEmpty() && !name.contains(q)) continue;
                hits.add(r);
            }
            JsonObject out = new JsonObject();
            out.addProperty("total", hits.size());
            out.add("results", page(hits, c));
            return StandInServer.Reply.ok(out);
        });

        s.route("GET", rs + "/categories", c -> {
            List<JsonObject> hits = new ArrayList<>();
            String q = lower(c.param("q"));
            for (JsonElement e : st.list("rewardStoreCategories")) {
                JsonObject r = e.getAsJsonObject();
                if (q.isEmpty() || lower(str(r, "categoryName")).contains(q)) hits.add(r);
            }
            JsonObject out = new JsonObject();
            out.addProperty("total", hits.size());
            out.add("results", page(hits, c));
            return StandInServer.Reply.ok(out);
        });

        // A redemption takes the item's points off the wallet and records the order; points short of the
        // price are refused.
        s.route("POST", rs + "/redeem", c -> {
            JsonObject tx = c.json().has("transaction") ? c.json().getAsJsonObject("transaction") : new JsonObject();
            JsonObject item = tx.has("item") && tx.get("item").isJsonObject() ? tx.getAsJsonObject("item") : null;
            if (item == null || !item.has("ruid")) return StandInServer.Reply.error(400, "item is required");
            JsonObject[] found = findRewardItem(st, str(item, "ruid"));
            if (found == null) return StandInServer.Reply.error(404, "no such reward: " + str(item, "ruid"));
            int price = found[1].has("points") ? found[1].get("points").getAsInt() : 0;
            JsonObject wallet = st.object("recognitionWallet");
            if (!wallet.has("redeemable")) wallet.add("redeemable", new JsonObject());
            JsonObject redeemable = wallet.getAsJsonObject("redeemable");
            int balance = redeemable.has("available") ? redeemable.get("available").getAsInt() : 0;
            if (price > balance) return StandInServer.Reply.error(400, "ERROR_INSUFFICIENT_POINTS");
            redeemable.addProperty("available", balance - price);
            JsonObject order = new JsonObject();
            order.addProperty("rewardName", found[0].has("brand") ? str(found[0].getAsJsonObject("brand"), "name") : str(found[1], "rewardName"));
            order.addProperty("ruid", str(item, "ruid"));
            order.addProperty("points", price);
            order.add("currencyCode", found[1].get("currencyCode"));
            order.add("currencyAmount", found[1].get("currencyAmount"));
            order.addProperty("emailAddress", str(item, "emailAddress"));
            order.addProperty("status", "COMPLETED");
            order.addProperty("resendCount", 0);
            order.addProperty("createdAt", java.time.Instant.now().toString());
            st.add("rewardOrders", "requestId", order);
            return StandInServer.Reply.ok(envelope(order, null));
        });

        s.route("POST", rs + "/orders/{requestId}/resend", c -> {
            JsonObject order = st.find("rewardOrders", "requestId", c.param("requestId"));
            if (order == null) return StandInServer.Reply.error(404, "no such order");
            order.addProperty("resendCount", (order.has("resendCount") ? order.get("resendCount").getAsInt() : 0) + 1);
            return StandInServer.Reply.ok(envelope(order, null));
        });

        // Orders newest first, filtered by q on the reward name, status or request id.
        s.route("GET", rs + "/orders", c -> {
            List<JsonObject> hits = new ArrayList<>();
            String q = lower(c.param("q"));
            JsonArray all = st.list("rewardOrders");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (q.isEmpty() || lower(str(o, "rewardName")).contains(q) || lower(str(o, "status")).contains(q)
                        || lower(str(o, "requestId")).contains(q)) hits.add(o);
            }
            return StandInServer.Reply.ok(envelope(page(hits, c), hits.size()));
        });

        // Company values matching q (name or description), sorted by name when sortKey is "name", paged by
        // nextPageToken (the skip); the reply's token is the next skip, or absent on the last page.
        s.route("GET", "/v1/recognition/company-values", c -> {
            List<JsonObject> hits = filterByName(st.list("companyValues"), "name", "description", c.param("q"));
            if ("name".equals(c.param("sortKey"))) hits.sort((a, b) -> lower(str(a, "name")).compareTo(lower(str(b, "name"))));
            return StandInServer.Reply.ok(tokenPage(hits, c, 20));
        });

        // Expertises matching q, paged the same way, in the common envelope.
        s.route("GET", "/v1/recognition/expertise", c -> {
            List<JsonObject> hits = new ArrayList<>();
            String q = lower(c.param("q"));
            for (JsonElement e : st.list("expertise")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject ex = r.has("expertise") ? r.getAsJsonObject("expertise") : new JsonObject();
                if (q.isEmpty() || lower(str(ex, "name")).contains(q)) hits.add(r);
            }
            return StandInServer.Reply.ok(envelope(tokenPage(hits, c, 20), null));
        });

        s.route("GET", "/v1/recognition/wallet", c -> StandInServer.Reply.ok(envelope(st.object("recognitionWallet"), null)));

        s.route("GET", "/v1/recognition/config", c -> StandInServer.Reply.ok(st.object("recognitionConfig")));

        // People to recognize: name matches term; ids in excludedIds are left out, and only includedIds kept when given.
        s.route("GET", "/v1/recognition/people", c -> {
            List<String> excluded = csv(c.param("excludedIds"));
            List<String> included = csv(c.param("includedIds"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : filterByName(st.list("recognitionPeople"), "name", null, c.param("term"))) {
                String id = str(p, "peopleId");
                if (excluded.contains(id) || (!included.isEmpty() && !included.contains(id))) continue;
                hits.add(p);
            }
            return StandInServer.Reply.ok(envelope(page(hits, c), hits.size()));
        });

        s.route("POST", "/v1/recognition/nominations", c -> {
            JsonObject body = c.json();
            if (str(body, "peopleId").isEmpty()) return StandInServer.Reply.error(400, "peopleId is required");
            body.addProperty("createdAt", java.time.Instant.now().toString());
            return StandInServer.Reply.ok(envelope(st.add("nominationsPosted", "nominationId", body), null));
        });

        s.route("GET", "/v1/recognition/nominations", c -> StandInServer.Reply.ok(envelope(st.list("recognitionNominations"), null)));

        // The nominees of a nomination instance, paged; the voter's own entry is not listed.
        s.route("GET", "/v1/recognition/nominations/{nominationInstanceId}/nominees", c -> {
            JsonObject instance = st.find("recognitionNominations", "id", c.param("nominationInstanceId"));
            if (instance == null) return StandInServer.Reply.error(404, "no such nomination");
            List<JsonObject> hits = new ArrayList<>();
            if (instance.has("nominees")) for (JsonElement e : instance.getAsJsonArray("nominees")) {
                if (!str(e.getAsJsonObject(), "peopleId").equals(c.param("userId"))) hits.add(e.getAsJsonObject());
            }
            JsonObject out = new JsonObject();
            out.add("nominees", page(hits, c));
            out.addProperty("isAnonymized", instance.has("isAnonymized") && instance.get("isAnonymized").getAsBoolean());
            out.addProperty("total", hits.size());
            return StandInServer.Reply.ok(out);
        });

        s.route("GET", "/v1/recognition/awards/{awardId}", c -> {
            JsonObject award = st.find("recognitionAwards", "id", c.param("awardId"));
            return award == null ? StandInServer.Reply.error(404, "no such award") : StandInServer.Reply.ok(award);
        });

        s.route("GET", "/v1/recognition/delegate-awards", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("delegateAwards")) {
                if (!"SKIPPED".equals(str(e.getAsJsonObject(), "status"))) out.add(e);
            }
            return StandInServer.Reply.ok(envelope(out, out.size()));
        });

        s.route("POST", "/v1/recognition/delegate-awards/{id}/skip", c -> {
            JsonObject item = st.find("delegateAwards", "id", c.param("id"));
            if (item == null) return StandInServer.Reply.error(404, "no such delegate award");
            item.addProperty("status", "SKIPPED");
            return StandInServer.Reply.ok(envelope(item, null));
        });

        // Gives an award: the recognition is stored as the newest entry of the activity feed.
        s.route("POST", "/v1/recognition/awards/give", c -> {
            JsonObject body = c.json();
            JsonObject award = st.find("recognitionAwards", "id", str(body, "awardId"));
            if (award == null) return StandInServer.Reply.error(404, "no such award");
            // Points go to each recipient out of the giver's allowance, which must cover them all.
            int points = body.has("points") && !body.get("points").isJsonNull() ? body.get("points").getAsInt() : 0;
            int recipientCount = body.has("recipients") ? body.getAsJsonArray("recipients").size() : 0;
            JsonObject allowance = st.object("recognitionWallet").getAsJsonObject("allowance");
            if (points > 0) {
                int available = allowance != null && allowance.has("available") ? allowance.get("available").getAsInt() : 0;
                if (points * recipientCount > available) return StandInServer.Reply.error(400, "not enough points to give");
                allowance.addProperty("available", available - points * recipientCount);
            }
            JsonObject activity = new JsonObject();
            if (points > 0) {
                JsonObject gifting = new JsonObject();
                gifting.addProperty("points", points);
                activity.add("gifting", gifting);
            }
            JsonObject given = new JsonObject();
            for (String k : new String[]{"id", "awardName", "type", "description"}) given.add(k, award.get(k));
            activity.add("award", given);
            activity.addProperty("message", str(body, "message"));
            // The giver is the caller, as its token names them.
            JsonObject giver = CoreEndpoints.caller(s, c);
            if (giver != null) {
                JsonObject author = new JsonObject();
                author.add("peopleId", giver.get("peopleId"));
                author.add("name", giver.get("userName"));
                activity.add("authoredBy", author);
            }
            activity.add("recipients", body.has("recipients") ? body.get("recipients") : new JsonArray());
            activity.addProperty("siteId", str(body, "siteId"));
            // The company values and expertise chosen for the award are kept with it.
            activity.add("companyValues", body.has("companyValues") ? body.get("companyValues") : new JsonArray());
            activity.add("expertise", body.has("expertise") ? body.get("expertise") : new JsonArray());
            // The people mentioned in the message (their ids) and the files uploaded for the award go with it.
            activity.add("mentions", body.has("mentions") ? body.get("mentions") : new JsonArray());
            activity.add("attachments", body.has("attachments") ? body.get("attachments") : new JsonArray());
            JsonObject cheers = new JsonObject();
            cheers.addProperty("count", 0);
            cheers.addProperty("cheered", false);
            activity.add("cheers", cheers);
            // As the app reads it: UTC with milliseconds.
            activity.addProperty("createdAt", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now()));
            st.add("recognitionActivities", "id", activity);
            JsonObject delegate = st.find("delegateAwards", "id", str(body, "delegateAwardId"));
            if (delegate != null) delegate.addProperty("status", "AWARDED");
            return StandInServer.Reply.ok(envelope(activity, null));
        });

        // The activity feed, newest first.
        s.route("GET", "/v1/recognition/activities", c -> {
            List<JsonObject> hits = new ArrayList<>();
            JsonArray all = st.list("recognitionActivities");
            for (int i = all.size() - 1; i >= 0; i--) hits.add(all.get(i).getAsJsonObject());
            JsonObject out = new JsonObject();
            out.add("results", page(hits, c));
            out.addProperty("total", hits.size());
            return StandInServer.Reply.ok(out);
        });

        // One entry of the activity feed (a peer award) by id.
        s.route("GET", "/v1/recognition/activities/{id}", c -> {
            JsonObject a = st.find("recognitionActivities", "id", c.param("id"));
            return a == null ? StandInServer.Reply.error(404, "no such activity") : StandInServer.Reply.ok(envelope(a, null));
        });

        // A comment on an activity is stored (with the activity's id) and answered with its id; an empty one is refused.
        s.route("POST", "/v1/recognition/activities/{id}/comments", c -> {
            if (st.find("recognitionActivities", "id", c.param("id")) == null) return StandInServer.Reply.error(404, "no such activity");
            JsonObject body = c.json();
            if (str(body, "message").trim().isEmpty()) return StandInServer.Reply.error(400, "message is required");
            JsonObject comment = new JsonObject();
            comment.addProperty("activityId", c.param("id"));
            comment.addProperty("message", str(body, "message"));
            comment.add("attachments", body.has("attachments") ? body.get("attachments") : new JsonArray());
            comment.addProperty("createdAt", java.time.Instant.now().toString());
            comment.addProperty("likeCount", 0);
            return StandInServer.Reply.ok(envelope(st.add("recognitionComments", "id", comment), null));
        });

        // A cheer toggles: the first adds one, the next takes it back.
        s.route("POST", "/v1/recognition/activities/{id}/cheer", c -> {
            JsonObject a = st.find("recognitionActivities", "id", c.param("id"));
            if (a == null) return StandInServer.Reply.error(404, "no such activity");
            if (!a.has("cheers") || !a.get("cheers").isJsonObject()) a.add("cheers", new JsonObject());
            JsonObject cheers = a.getAsJsonObject("cheers");
            boolean cheered = cheers.has("cheered") && cheers.get("cheered").getAsBoolean();
            int count = cheers.has("count") ? cheers.get("count").getAsInt() : 0;
            cheers.addProperty("cheered", !cheered);
            cheers.addProperty("count", Math.max(0, count + (cheered ? -1 : 1)));
            return StandInServer.Reply.ok(envelope(a, null));
        });

        // A person's awards, grouped: one-off, recurring, and the company values of the awards given to them.
        s.route("GET", "/v1/recognition/people/{peopleId}/awards", c -> {
            JsonObject groups = st.object("profileAwards").has(c.param("peopleId"))
                    ? st.object("profileAwards").getAsJsonObject(c.param("peopleId")) : new JsonObject();
            JsonObject out = new JsonObject();
            for (String k : new String[]{"awards", "recurringAwards", "companyValues"}) {
                out.add(k, groups.has(k) ? groups.get(k) : new JsonArray());
            }
            return StandInServer.Reply.ok(envelope(out, null));
        });

        s.route("GET", "/v1/recognition/people/by-ids", c -> {
            JsonArray out = new JsonArray();
            for (String id : csv(c.param("ids"))) {
                JsonObject p = st.find("recognitionPeople", "peopleId", id);
                if (p != null) out.add(p);
            }
            return StandInServer.Reply.ok(envelope(out, out.size()));
        });

        // Follow and unfollow change the person's isFollowing.
        s.route("POST", "/v1/people/follow", c -> {
            JsonObject body = c.json();
            JsonObject p = st.find("recognitionPeople", "peopleId", str(body, "peopleId"));
            if (p == null) return StandInServer.Reply.error(404, "no such person");
            p.addProperty("isFollowing", "followUser".equals(str(body, "action")));
            return StandInServer.Reply.ok(envelope(body, null));
        });

        // Moderation: a text is toxic when it holds one of the store's blocked words; each one found is a reason.
        s.route("POST", "/v1/moderation/check", c -> {
            String text = lower(str(c.json(), "text"));
            JsonArray reasons = new JsonArray();
            for (JsonElement w : st.list("moderationBlockedWords")) {
                String word = w.getAsString().toLowerCase(Locale.ROOT);
                if (!word.isEmpty() && text.contains(word)) reasons.add("Contains \"" + word + "\"");
            }
            JsonObject out = new JsonObject();
            out.addProperty("isToxic", reasons.size() > 0);
            out.add("reasons", reasons);
            return StandInServer.Reply.ok(out);
        });

        // Sites matching the term, paged by nextPageToken (the skip).
        s.route("POST", "/v1/recognition/sites/search", c -> {
            JsonObject body = c.json();
            List<JsonObject> hits = filterByName(st.list("recognitionSites"), "name", null, str(body, "term"));
            int skip = 0;
            try {
                skip = Integer.parseInt(str(body, "nextPageToken"));
            } catch (NumberFormatException e) {
            }
            int size = body.has("size") ? body.get("size").getAsInt() : 16;
            JsonArray items = new JsonArray();
            for (int i = skip; i < hits.size() && i < skip + size; i++) items.add(hits.get(i));
            JsonObject out = new JsonObject();
            out.add("listOfItems", items);
            if (skip + size < hits.size()) out.addProperty("nextPageToken", String.valueOf(skip + size));
            return StandInServer.Reply.ok(out);
        });
    }

    static JsonObject envelope(JsonElement result, Integer total) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("result", result);
        if (total != null) o.addProperty("total", total);
        return o;
    }

    static JsonArray page(List<JsonObject> items, StandInServer.Call c) {
        int skip = intParam(c, "skip", 0);
        int size = intParam(c, "size", items.size());
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, skip); i < items.size() && i < skip + size; i++) out.add(items.get(i));
        return out;
    }

    static int intParam(StandInServer.Call c, String name, int dflt) {
        String v = c.param(name);
        try {
            return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static boolean matches(JsonObject r, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(str(r, key));
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    /** The reward and its denomination whose ruid is given, or null. */
    static JsonObject[] findRewardItem(Store st, String ruid) {
        for (JsonElement e : st.list("rewardStoreRewards")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.has("items")) continue;
            for (JsonElement i : r.getAsJsonArray("items")) {
                if (ruid.equals(str(i.getAsJsonObject(), "ruid"))) return new JsonObject[]{r, i.getAsJsonObject()};
            }
        }
        return null;
    }

    static List<JsonObject> filterByName(JsonArray all, String key, String key2, String query) {
        List<JsonObject> hits = new ArrayList<>();
        String q = lower(query);
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            if (q.isEmpty() || lower(str(r, key)).contains(q) || (key2 != null && lower(str(r, key2)).contains(q))) hits.add(r);
        }
        return hits;
    }

    /** {listOfItems, nextPageToken}: the page at the skip nextPageToken, and the next skip while more remain. */
    static JsonObject tokenPage(List<JsonObject> hits, StandInServer.Call c, int size) {
        int skip = Math.max(0, intParam(c, "nextPageToken", 0));
        JsonArray items = new JsonArray();
        for (int i = skip; i < hits.size() && i < skip + size; i++) items.add(hits.get(i));
        JsonObject out = new JsonObject();
        out.add("listOfItems", items);
        if (skip + size < hits.size()) out.addProperty("nextPageToken", skip + size);
        return out;
    }

    static List<String> csv(String v) {
        List<String> out = new ArrayList<>();
        if (v != null) for (String p : v.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }
}
