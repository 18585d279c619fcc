// Stand-in for the intranet's REST backend, which can't be had here: a small HTTP server on 127.0.0.1 with an
// in-memory store. Its first data comes from a seed JSON file; each endpoint that a job calls has one handler
// (see Endpoints) that does the real work on what the store holds.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Call(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as JSON, or its form fields as a JSON object; an empty body is an empty object. */
        public JsonObject json() {
            String t = text().trim();
            if (t.isEmpty()) return new JsonObject();
            if (t.startsWith("{")) return JsonParser.parseString(t).getAsJsonObject();
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : parseForm(t).entrySet()) o.addProperty(e.getKey(), e.getValue());
            return o;
        }

        public String param(String name) {
            String v = params.get(name);
            if (v == null) v = query.get(name);
            return v;
        }
    }

    /** What a handler answers: a status and a JSON body. */
    public static final class Reply {
        public final int status;
        public final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        public static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "error");
            o.addProperty("message", message);
            return new Reply(status, o);
        }
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(re.toString());
        }
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private StandInServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        Endpoints.register(this);
    }

    public static StandInServer start(File seed, int port) throws IOException {
        JsonObject data = seed == null ? new JsonObject()
                : JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        StandInServer server = new StandInServer(new Store(data), port);
        server.http.start();
        server.store.baseUrl = server.url();
        return server;
    }

    /** http://127.0.0.1:port, the address that the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getRawPath();
            Call call = new Call(exchange.getRequestMethod(), path, readAll(exchange.getRequestBody()));
            if (exchange.getRequestURI().getRawQuery() != null) call.query.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            reply = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (!r.method.equals(call.method) || !m.matches()) continue;
                for (int i = 0; i < r.names.size(); i++) call.params.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                reply = r.handler.handle(call);
                break;
            }
            if (reply == null) reply = Reply.error(404, "no such endpoint: " + call.method + " " + path);
            store.log(call.method + " " + path + " -> " + reply.status);
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] out = (reply.body instanceof byte[]) ? (byte[]) reply.body
                : (reply.body instanceof JsonElement ? reply.body.toString() : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", reply.body instanceof byte[] ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the server on a free port (or the one given) with a seed file and prints its address. */
    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? new File(args[0]) : null, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(s.url());
    }
}
