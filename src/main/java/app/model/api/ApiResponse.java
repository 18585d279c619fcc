/*
 * Gson model for an API reply envelope: status, message, a localized message, a server timestamp,
 * and a LatestItemPage holding the page of items.
 */
package app.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.SimpplrModel;

public final class ApiResponse extends SimpplrModel {
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Stays null when the reply has no result key.
     */
    @Expose
    @SerializedName("result")
    private LatestItemPage result;
    /**
     * Kept as the raw string from the reply; it is never parsed here.
     */
    @Expose
    @SerializedName("responseTimeStamp")
    private String responseTimeStamp;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("i18nmessage")
    private String i18nmessage;

    public String getI18nmessage() {
        return this.i18nmessage;
    }

    public String getMessage() {
        return this.message;
    }

    public String getResponseTimeStamp() {
        return this.responseTimeStamp;
    }

    public LatestItemPage getResult() {
        return this.result;
    }

    public String getStatus() {
        return this.status;
    }

    public void setI18nmessage(String i18nmessage) {
        this.i18nmessage = i18nmessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public void setResult(LatestItemPage latestItemPage) {
        this.result = latestItemPage;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
