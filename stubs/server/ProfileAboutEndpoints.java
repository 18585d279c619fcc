// Part of the stand-in backend (see StandInServer): the profile "about" editor saves the user's
// about text with their name, time zone and language.
package server;

import com.google.gson.JsonObject;

final class ProfileAboutEndpoints {
    private ProfileAboutEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        // The fields posted are stored on the signed-in user's profile record and returned.
        s.route("PUT", "/v1/people/me/about", call -> {
            JsonObject body = call.json();
            JsonObject profile = store.object("myProfile");
            // The about text is also the caller's profile's, as the profile screens read it (user-info).
            JsonObject caller = CoreEndpoints.caller(s, call);
            JsonObject person = caller == null ? null : store.find("peopleDirectory", "peopleId", caller.get("peopleId").getAsString());
            synchronized (store) {
                for (String key : body.keySet()) {
                    profile.add(key, body.get(key));
                }
                if (caller != null && body.has("about")) (person != null ? person : caller).add("about", body.get("about"));
            }
            return StandInServer.Reply.ok(profile);
        });
    }
}
