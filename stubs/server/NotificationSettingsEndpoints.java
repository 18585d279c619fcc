// Part of the stand-in backend (see StandInServer): the signed-in person's notification settings, one
// object of on/off values for each channel (mobile, browser, email) under the seed's "notificationSettings".
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class NotificationSettingsEndpoints {
    private NotificationSettingsEndpoints() {
    }

    /** The keys that the core app (type 1) sends for a setting that the settings name otherwise. */
    private static final Map<String, String> CORE_KEYS = Map.of(
            "mobileSurveys", "mobileAppSurveys",
            "mobileRecRewardBudget", "mobileRecRewardsBudget",
            "browserRecRewardBudget", "browserRecRewardsBudget");

    static void register(StandInServer s) {
        Store store = s.store;

        s.route("GET", "/v1/people/notification-settings/{channel}", call -> {
            JsonObject settings = channel(store, call.param("channel"));
            if (settings == null) return StandInServer.Reply.error(404, "no such channel");
            return StandInServer.Reply.ok(success(settings));
        });

        // Turns one setting on or off: the body names it and its value ({key: true}); only a setting
        // that the channel holds may change.
        s.route("PUT", "/v1/people/notification-settings/{channel}", call -> {
            JsonObject settings = channel(store, call.param("channel"));
            if (settings == null) return StandInServer.Reply.error(404, "no such channel");
            JsonObject body = call.json();
            synchronized (store) {
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    String key = CORE_KEYS.getOrDefault(e.getKey(), e.getKey());
                    if (!settings.has(key)) return StandInServer.Reply.error(400, "no such setting: " + e.getKey());
                    if (!e.getValue().isJsonPrimitive() || !e.getValue().getAsJsonPrimitive().isBoolean())
                        return StandInServer.Reply.error(400, e.getKey() + " takes true or false");
                }
                for (Map.Entry<String, JsonElement> e : body.entrySet())
                    settings.add(CORE_KEYS.getOrDefault(e.getKey(), e.getKey()), e.getValue());
            }
            return StandInServer.Reply.ok(success(settings));
        });
    }

    private static JsonObject channel(Store store, String name) {
        JsonObject all = store.object("notificationSettings");
        return all.has(name) && all.get(name).isJsonObject() ? all.getAsJsonObject(name) : null;
    }

    private static JsonObject success(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("result", result);
        return o;
    }
}
