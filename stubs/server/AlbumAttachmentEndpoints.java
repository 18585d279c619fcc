package server;

import com.google.gson.JsonObject;

/** Album attachment endpoints: deleting a photo or video of an album (collection "albumMedia", key "fileId"). */
public final class AlbumAttachmentEndpoints {
    private AlbumAttachmentEndpoints() {
    }

    public static void register(StandInServer s) {
        Store st = s.store;
        s.route("DELETE", "/v1/albums/media/{fileId}", c -> {
            if (!st.remove("albumMedia", "fileId", c.param("fileId"))) {
                return StandInServer.Reply.error(404, "No such album media");
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            return StandInServer.Reply.ok(o);
        });
    }
}
