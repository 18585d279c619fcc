// Part of the stand-in backend (see StandInServer): sign-in, session, token and config endpoints of the core and
// start jobs. Store collections: "domains" {domain, appType, orgInfo}, "users" {email, peopleId, userId, userName, ...},
// "tokens" {token, email, refreshToken}, objects "appConfig", "config", "userConfig", "orgInfo", "appUpdate";
// "alerts" {id, status}; object "flags" {flag: value}, the feature flags' evaluations; what the app posts lands in
// "fcmTokens" and "feedback".
package server;

import com.google.gson.JsonObject;

import java.util.UUID;

final class CoreEndpoints {
    private CoreEndpoints() {
    }

    static JsonObject result(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("result", StandInServer.GSON.toJsonTree(result));
        return o;
    }

    /** The user whose bearer token the call carries, or null when the token is unknown or was revoked. */
    static JsonObject caller(StandInServer s, StandInServer.Call call) {
        JsonObject t = presented(s, call);
        if (t == null || (t.has("expired") && t.get("expired").getAsBoolean())) return null;
        return s.store.find("users", "email", t.get("email").getAsString());
    }

    /**
     * The token record that the call names, expired or not: the core services read it from the Authorization
     * header (Bearer or OAuth), the zeus micro-services from the jwttoken header.
     */
    static JsonObject presented(StandInServer s, StandInServer.Call call) {
        String auth = call.headers.get("authorization");
        if (auth == null) auth = call.headers.get("jwttoken");
        return auth == null ? null : s.store.find("tokens", "token", auth.replaceFirst("(?i)^(Bearer|OAuth)\\s+", "").trim());
    }

    static JsonObject issueToken(StandInServer s, String email) {
        JsonObject t = new JsonObject();
        t.addProperty("token", UUID.randomUUID().toString());
        t.addProperty("refreshToken", UUID.randomUUID().toString());
        t.addProperty("email", email);
        s.store.list("tokens").add(t);
        return t;
    }

    static void register(StandInServer s) {
        Store store = s.store;

        // Which instance and app type serve an e-mail's domain.
        s.route("POST", "/mobile/verify-domain", call -> {
            String email = call.json().has("email") ? call.json().get("email").getAsString() : "";
            String domain = email.contains("@") ? email.substring(email.indexOf('@') + 1).toLowerCase() : "";
            JsonObject d = store.find("domains", "domain", domain);
            if (d == null) return StandInServer.Reply.error(404, "unknown domain: " + domain);
            JsonObject r = new JsonObject();
            r.add("appType", d.get("appType"));
            r.addProperty("instanceUrl", store.baseUrl);
            return StandInServer.Reply.ok(result(r));
        });

        // The sign-in stand-in: a known e-mail gets a new token and its ids.
        s.route("POST", "/v1/auth/sign-in", call -> {
            String email = call.json().has("email") ? call.json().get("email").getAsString() : "";
            JsonObject user = store.find("users", "email", email);
            if (user == null) return StandInServer.Reply.error(401, "unknown user");
            JsonObject t = issueToken(s, email);
            JsonObject r = new JsonObject();
            r.addProperty("accessToken", t.get("token").getAsString());
            r.addProperty("refreshToken", t.get("refreshToken").getAsString());
            r.add("peopleId", user.get("peopleId"));
            r.add("userId", user.get("userId"));
            r.add("userName", user.get("userName"));
            r.addProperty("code", UUID.randomUUID().toString());
            return StandInServer.Reply.ok(result(r));
        });

        // Token renewal: a known refresh token, or the session's own access token even once it has expired (a
        // token whose record is marked "expired" is refused by the other endpoints), gets a new access token.
        s.route("POST", "/services/oauth2/token", call -> {
            String refresh = call.param("refresh_token");
            if (refresh == null && !call.text().trim().startsWith("{")) refresh = StandInServer.parseForm(call.text()).get("refresh_token");
            JsonObject old = refresh == null ? presented(s, call) : store.find("tokens", "refreshToken", refresh);
            if (old == null) return StandInServer.Reply.error(400, "invalid_grant");
            JsonObject t = issueToken(s, old.get("email").getAsString());
            store.list("tokens").remove(old);
            JsonObject r = new JsonObject();
            r.addProperty("access_token", t.get("token").getAsString());
            r.addProperty("refresh_token", t.get("refreshToken").getAsString());
            r.addProperty("instance_url", store.baseUrl);
            return StandInServer.Reply.ok(r);
        });

        s.route("GET", "/v1/app/config", call -> StandInServer.Reply.ok(store.object("appConfig")));

        s.route("GET", "/v1/config", call -> {
            JsonObject r = new JsonObject();
            r.addProperty("requestTimeStamp", System.currentTimeMillis());
            r.add("listOfItems", store.object("config"));
            return StandInServer.Reply.ok(result(r));
        });

        s.route("GET", "/v1/config/user", call -> StandInServer.Reply.ok(result(store.object("userConfig"))));

        // The caller's org info: the shared one, with the settings of an org of its own (its domain's "orgInfo") over it.
        s.route("GET", "/v1/org/info", call -> {
            JsonObject user = caller(s, call);
            JsonObject d = user == null ? null : store.find("domains", "domain", user.get("email").getAsString().replaceFirst(".*@", ""));
            if (d == null || !d.has("orgInfo")) return StandInServer.Reply.ok(store.object("orgInfo"));
            JsonObject info = store.object("orgInfo").deepCopy();
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : d.getAsJsonObject("orgInfo").entrySet()) info.add(e.getKey(), e.getValue());
            return StandInServer.Reply.ok(info);
        });

        s.route("GET", "/v1/people/me", call -> {
            JsonObject user = caller(s, call);
            return user == null ? StandInServer.Reply.error(401, "invalid token") : StandInServer.Reply.ok(user);
        });

        // The person that data's peopleId names (the caller when it names none), from the directory.
        s.route("GET", "/v1/people/user-info", call -> {
            JsonObject user = caller(s, call);
            if (user == null) return StandInServer.Reply.error(401, "invalid token");
            return PeopleEndpoints.userInfo(store, user, call.param("data"));
        });

        s.route("GET", "/v1/notifications/socket-url", call -> {
            JsonObject r = new JsonObject();
            r.addProperty("url", NotificationSocket.url(s));
            return StandInServer.Reply.ok(result(r));
        });

        s.route("POST", "/v1/notifications/fcm-token", call -> StandInServer.Reply.ok(result(store.add("fcmTokens", "id", call.json()))));

        // Alert dismissal, by id in the body (type 1) or in the path (type 2).
        s.route("POST", "/v1/alerts/dismiss", call -> dismiss(store, call.json().get("data").getAsString()));
        s.route("PUT", "/v1/alerts/{alertId}/status", call -> dismiss(store, call.param("alertId")));

        s.route("POST", "/v1/help/feedback", call -> StandInServer.Reply.ok(result(store.add("feedback", "id", call.json()))));

        // The feature-flag service's client API (CfClient): each flag of "flags" as an evaluation, for a client
        // that names its API key.
        s.route("GET", "/api/1.0/client/env/evaluations", call -> {
            String key = call.headers.get("api-key");
            if (key == null || key.isEmpty()) return StandInServer.Reply.error(401, "no API key");
            com.google.gson.JsonArray evaluations = new com.google.gson.JsonArray();
            synchronized (store) {
                for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : store.object("flags").entrySet()) {
                    JsonObject evaluation = new JsonObject();
                    evaluation.addProperty("flag", e.getKey());
                    boolean bool = e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean();
                    evaluation.addProperty("kind", bool ? "boolean" : "string");
                    evaluation.add("value", e.getValue());
                    evaluations.add(evaluation);
                }
            }
            return StandInServer.Reply.ok(evaluations);
        });

        s.route("POST", "/mobile/app-update/check", call -> StandInServer.Reply.ok(store.object("appUpdate")));
    }

    private static StandInServer.Reply dismiss(Store store, String alertId) {
        JsonObject alert = store.find("alerts", "id", alertId);
        if (alert == null) return StandInServer.Reply.error(404, "no such alert");
        alert.addProperty("status", "dismissed");
        return StandInServer.Reply.ok(result(alert));
    }
}
