// Part of the stand-in backend (see StandInServer): the zeus notification web socket. The JDK's HttpServer can't hand
// a connection over to a web socket, so the socket listens on a port of its own, opened when the app first asks for
// its URL (GET /v1/notifications/socket-url). A text message that sets a notification's state to read marks it read.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.WeakHashMap;

final class NotificationSocket {
    private static final Map<Store, String> URLS = new WeakHashMap<>();

    private NotificationSocket() {
    }

    /** The socket's ws:// address for this server, opening it on first use. */
    static synchronized String url(StandInServer s) throws IOException {
        String url = URLS.get(s.store);
        if (url == null) {
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread t = new Thread(() -> {
                try {
                    while (true) {
                        Socket c = server.accept();
                        Thread conn = new Thread(() -> serve(c, s.store), "stand-in notification socket");
                        conn.setDaemon(true);
                        conn.start();
                    }
                } catch (IOException ignored) {
                }
            }, "stand-in notification socket");
            t.setDaemon(true);
            t.start();
            url = "ws://127.0.0.1:" + server.getLocalPort() + "/socket";
            URLS.put(s.store, url);
        }
        return url;
    }

    private static void serve(Socket c, Store st) {
        try (Socket socket = c) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String key = null;
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            st.log("GET /socket -> 101");
            while (true) {
                int b0 = in.read();
                if (b0 < 0) return;
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                // An unmasked client frame is taken as is here, since the all-zero mask leaves the
                // XOR with no effect, whereas RFC 6455 has the server close the connection on one.
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] data = new byte[(int) len];
                in.readFully(data);
                for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                // Only close (8) and text (1) frames take effect; a ping gets no pong here,
                // whereas RFC 6455 has the endpoint answer it with one.
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    out.write(new byte[] {(byte) 0x88, 0});
                    out.flush();
                    return;
                }
                if (opcode == 1) message(st, new String(data, StandardCharsets.UTF_8));
            }
        } catch (Exception ignored) {
        }
    }

    /** {'message': {'category': 'Update_Activity_Notification_State', 'details': {'state': 'read', 'notification_id': ID}}} */
    private static void message(Store st, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("message");
        JsonObject details = message.getAsJsonObject("details");
        if (!"Update_Activity_Notification_State".equals(message.get("category").getAsString())
                || !"read".equals(details.get("state").getAsString())) return;
        String id = details.get("notification_id").getAsString();
        JsonObject n = st.find("notifications", "id", id);
        if (n != null) {
            synchronized (st) {
                n.addProperty("read", true);
            }
        }
        st.log("WS markNotificationRead " + id + " -> " + (n == null ? 404 : 200));
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int ch; (ch = in.read()) >= 0 && ch != '\n'; ) if (ch != '\r') b.append((char) ch);
        return b.toString();
    }
}
