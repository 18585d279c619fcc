/*
 * Gson envelope of the org config reply: a status and a message alongside a result that pairs the
 * request timestamp with the config items.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the org config call: a status and a result holding the poll timestamp and the
 * configuration itself.
 */
public final class ConfigResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("result")
    private Result result;

    public String getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    public Result getResult() {
        return this.result;
    }

    public static final class Result {
        @Expose
        @SerializedName("requestTimeStamp")
        private String requestTimeStamp;
        @Expose
        @SerializedName("listOfItems")
        private ConfigResult listOfItems;

        public String getRequestTimeStamp() {
            return this.requestTimeStamp;
        }

        /**
         * Despite its name, returns a single ConfigResult, which is null if the key was absent.
         */
        public ConfigResult getListOfItems() {
            return this.listOfItems;
        }
    }
}
