// Part of the stand-in backend (see StandInServer): the file endpoints (file details, contents, likes),
// working on the store's "files" collection.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class FileEndpoints {
    private FileEndpoints() {
    }

    /** The running server's store: its base URL makes the files' relative URLs absolute. */
    private static volatile Store current;

    static void register(StandInServer s) {
        Store st = s.store;
        current = st;
        registerVideoUpload(s);

        // The file named by the "data" query's fileId.
        s.route("GET", "/v1/files/detail", c -> {
            String data = c.param("data");
            JsonObject q = data == null || data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
            String fileId = q.has("fileId") && !q.get("fileId").isJsonNull() ? q.get("fileId").getAsString() : null;
            JsonObject file = fileId == null ? null : st.find("files", "id", fileId);
            if (file == null) return StandInServer.Reply.error(404, "file not found");
            return StandInServer.Reply.ok(CoreEndpoints.result(view(file)));
        });

        // The files and folders whose parentId is the folder asked for (id; a site or source root when
        // itemType is "site" or no id is given: its siteId / rootDirectory), as rows of a file list.
        s.route("GET", "/v1/files/folder", c -> {
            String id = c.param("id");
            boolean root = id == null || "site".equalsIgnoreCase(c.param("itemType"));
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            synchronized (st) {
                for (com.google.gson.JsonElement e : st.list("files")) {
                    JsonObject f = e.getAsJsonObject();
                    String parent = f.has("parentId") && !f.get("parentId").isJsonNull() ? f.get("parentId").getAsString() : null;
                    if (root ? parent == null && (c.param("siteId") == null || c.param("siteId").equals(str(f, "siteId")))
                            : id.equals(parent)) items.add(row(f));
                }
            }
            JsonObject result = new JsonObject();
            result.add("listOfItems", items);
            return StandInServer.Reply.ok(CoreEndpoints.result(result));
        });

        // Like or unlike a record (likeType "file" works on files): its isLiked and likeCount change.
        s.route("POST", "/v1/likes", c -> {
            JsonObject body = c.json();
            String type = body.has("likeType") ? body.get("likeType").getAsString() : "";
            String id = body.has("recordId") && !body.get("recordId").isJsonNull() ? body.get("recordId").getAsString() : null;
            JsonObject rec = id == null ? null : st.find("file".equals(type) ? "files" : type, "id", id);
            if (rec == null) return StandInServer.Reply.error(404, "record not found");
            boolean like = "like".equals(body.has("action") ? body.get("action").getAsString() : "");
            synchronized (st) {
                boolean was = rec.has("isLiked") && rec.get("isLiked").getAsBoolean();
                int count = rec.has("likeCount") ? rec.get("likeCount").getAsInt() : 0;
                if (like != was) count += like ? 1 : -1;
                rec.addProperty("isLiked", like);
                rec.addProperty("likeCount", Math.max(count, 0));
            }
            return StandInServer.Reply.ok(CoreEndpoints.result(rec));
        });

        // A file's bytes (what its url, downloadUrl and previewUrl name): the stored record's "content".
        s.route("GET", "/files/{fileId}/content", c -> {
            JsonObject file = st.find("files", "id", c.param("fileId"));
            if (file == null || str(file, "content") == null) return StandInServer.Reply.error(404, "file content not found");
            return StandInServer.Reply.ok(str(file, "content").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // A native video's details (the video service's entry of a file).
        s.route("GET", "/v1/videos/{fileId}", c -> {
            JsonObject file = st.find("files", "id", c.param("fileId"));
            if (file == null) return StandInServer.Reply.error(404, "video not found");
            return StandInServer.Reply.ok(CoreEndpoints.result(view(file)));
        });

        // The zeus file details: the file, or {status: "error", message: "404"} when there is none.
        s.route("GET", "/v1/files/{fileId}/details", c -> {
            JsonObject file = st.find("files", "id", c.param("fileId"));
            if (file == null) {
                JsonObject o = new JsonObject();
                o.addProperty("status", "error");
                o.addProperty("message", "404");
                return StandInServer.Reply.ok(o);
            }
            return StandInServer.Reply.ok(CoreEndpoints.result(view(file)));
        });

        // The zeus like of a file: body {id, action: "like"|"unlike"}; its isLiked and likeCount change.
        s.route("POST", "/v1/files/{fileId}/like", c -> {
            JsonObject rec = st.find("files", "id", c.param("fileId"));
            if (rec == null) return StandInServer.Reply.error(404, "file not found");
            like(st, rec, "like".equals(str(c.json(), "action")));
            return StandInServer.Reply.ok(CoreEndpoints.result(view(rec)));
        });

        // Adds a record to or removes it from the favourites: body {recordId, type, action: "add"|"remove"}.
        s.route("POST", "/v1/favourites", c -> {
            JsonObject body = c.json();
            String type = str(body, "type");
            JsonObject rec = st.find("file".equals(type) || type == null ? "files" : type, "id", str(body, "recordId"));
            if (rec == null) return StandInServer.Reply.error(404, "record not found");
            synchronized (st) {
                rec.addProperty("isFavorited", "add".equals(str(body, "action")));
            }
            return StandInServer.Reply.ok(CoreEndpoints.result(view(rec)));
        });
    }

    static void like(Store st, JsonObject rec, boolean like) {
        synchronized (st) {
            boolean was = rec.has("isLiked") && rec.get("isLiked").getAsBoolean();
            int count = rec.has("likeCount") ? rec.get("likeCount").getAsInt() : 0;
            if (like != was) count += like ? 1 : -1;
            rec.addProperty("isLiked", like);
            rec.addProperty("likeCount", Math.max(count, 0));
        }
    }

    /** A file as the app's file models read it: the stored record plus the names they use for its fields. */
    static JsonObject view(JsonObject file) {
        JsonObject v = file.deepCopy();
        String url = str(file, "url");
        if (url != null && url.startsWith("/") && current != null && current.baseUrl != null) url = current.baseUrl + url;
        v.addProperty("fileId", str(file, "id"));
        v.addProperty("fileUrl", url);
        v.addProperty("previewUrl", url);
        v.addProperty("downloadUrl", url);
        v.addProperty("context", str(file, "provider"));
        v.addProperty("fileType", str(file, "fileExtension"));
        if (!file.has("type")) v.addProperty("type", str(file, "fileExtension"));
        v.add("likedCount", file.has("likeCount") ? file.get("likeCount") : new com.google.gson.JsonPrimitive(0));
        return v;
    }

    /** A file or folder as a row of the app's file lists reads it: the file's view, the folder flag as 1 or 0
     *  (isDir for a folder) and the row kind "file". */
    static JsonObject row(JsonObject file) {
        JsonObject v = view(file);
        boolean folder = file.has("isFolder") && file.get("isFolder").getAsBoolean();
        v.addProperty("isFolder", folder ? 1 : 0);
        v.addProperty("isDir", folder);
        v.addProperty("postType", "file");
        return v;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // The video service of a chunked upload: an upload token, its chunks (joined in order once all
    // have come), a media entry, the entry's content (the token's joined file) and the video category.
    private static final java.util.Map<String, java.util.TreeMap<Integer, byte[]>> CHUNKS = new java.util.concurrent.ConcurrentHashMap<>();

    static void registerVideoUpload(StandInServer s) {
        Store st = s.store;
        // ?uploadToken:fileName=&uploadToken:fileSize= -> {id}
        s.route("POST", "/api_v3/service/uploadtoken/action/add", c -> {
            JsonObject token = new JsonObject();
            token.addProperty("id", "token-" + java.util.UUID.randomUUID());
            token.addProperty("fileName", c.query.get("uploadToken:fileName"));
            token.addProperty("fileSize", c.query.getOrDefault("uploadToken:fileSize", "0"));
            token.addProperty("status", "pending");
            return StandInServer.Reply.ok(st.add("uploadTokens", "id", token));
        });
        // multipart "fileData" with ?uploadTokenId=&resumableChunkNumber=&resumableTotalChunks= ; the last chunk joins them.
        s.route("POST", "/api_v3/service/uploadtoken/action/upload", c -> {
            JsonObject token = st.find("uploadTokens", "id", c.query.get("uploadTokenId"));
            if (token == null) return StandInServer.Reply.error(404, "upload token not found");
            byte[] part = filePart(c);
            if (part == null || part.length == 0) return StandInServer.Reply.error(400, "no fileData");
            java.util.TreeMap<Integer, byte[]> parts = CHUNKS.computeIfAbsent(token.get("id").getAsString(), k -> new java.util.TreeMap<>());
            int total = Integer.parseInt(c.query.getOrDefault("resumableTotalChunks", "1"));
            long joined = 0;
            synchronized (parts) {
                parts.put(Integer.parseInt(c.query.getOrDefault("resumableChunkNumber", "1")), part);
                if (parts.size() == total) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    for (byte[] b : parts.values()) out.write(b, 0, b.length);
                    joined = out.size();
                    synchronized (st) {
                        token.addProperty("status", "complete");
                        token.addProperty("uploadedFileSize", joined);
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", token.get("id").getAsString());
            reply.addProperty("uploadedFileSize", joined);
            reply.addProperty("chunksReceived", parts.size());
            return StandInServer.Reply.ok(reply);
        });
        // body {entry: {name, mediaType, ...}} -> the new entry {id, ...}
        s.route("POST", "/api_v3/service/media/action/add", c -> {
            JsonObject body = c.json();
            JsonObject entry = body.has("entry") ? body.getAsJsonObject("entry").deepCopy() : new JsonObject();
            entry.addProperty("id", "entry-" + java.util.UUID.randomUUID());
            entry.addProperty("status", 0);
            return StandInServer.Reply.ok(st.add("videoEntries", "id", entry));
        });
        // ?entryId= with body {resource: {token}}: the token's joined file becomes the entry's content.
        s.route("POST", "/api_v3/service/media/action/addContent", c -> {
            JsonObject entry = st.find("videoEntries", "id", c.query.get("entryId"));
            if (entry == null) return StandInServer.Reply.error(404, "entry not found");
            JsonObject resource = c.json().getAsJsonObject("resource");
            JsonObject token = resource == null || !resource.has("token") ? null : st.find("uploadTokens", "id", resource.get("token").getAsString());
            if (token == null || !"complete".equals(token.get("status").getAsString()))
                return StandInServer.Reply.error(400, "upload token not complete");
            synchronized (st) {
                entry.addProperty("status", 2);
                entry.addProperty("dataUrl", st.baseUrl + "/videos/" + entry.get("id").getAsString());
                entry.addProperty("downloadUrl", st.baseUrl + "/videos/" + entry.get("id").getAsString());
                entry.add("uploadedFileSize", token.get("uploadedFileSize"));
            }
            return StandInServer.Reply.ok(entry);
        });
        // body {siteId?, mediaParams}: stored in the video category.
        s.route("POST", "/v1/videos/category", c -> {
            JsonObject item = c.json();
            item.addProperty("id", "video-" + java.util.UUID.randomUUID());
            return StandInServer.Reply.ok(st.add("videoCategory", "id", item));
        });
    }

    /** The bytes of the multipart body's (first) file part. */
    private static byte[] filePart(StandInServer.Call c) {
        String type = c.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0 || c.body == null) return null;
        byte[] delim = ("\r\n--" + type.substring(b + 9).replace("\"", "")).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = indexOf(c.body, sep, 0);
        if (start < 0) return null;
        start += sep.length;
        int end = indexOf(c.body, delim, start);
        return java.util.Arrays.copyOfRange(c.body, start, end < 0 ? c.body.length : end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
