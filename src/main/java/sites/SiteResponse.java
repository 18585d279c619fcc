package sites;

import com.oblalin.aurora.zeus.model.BaseModel;
import java.util.ArrayList;

/** The zeus sites of the home screen (result) with the reply status. */
public class SiteResponse extends BaseModel {
    private String status;
    private String message;
    private Result result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Result getResult() { return result; }

    public static class Result {
        public ArrayList<Object> listOfItem;
        public Integer nextPageToken;
    }
}
