package socketurl;

/**
 * Answer of the notification socket URL endpoint: {"status": "...", "result": {"url": "..."}}.
 */
public class WebSocketUrlResponse {
    public String status;
    public Result result;

    public static class Result {
        public String url;
    }
}
