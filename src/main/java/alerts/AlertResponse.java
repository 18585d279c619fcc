package alerts;

import java.util.List;

/**
 * The active alerts reply: status and the alert items.
 */
public class AlertResponse {
    public String status;
    public String message;
    public Result result;

    public static class Result {
        public List<Object> listOfItems;
    }
}
