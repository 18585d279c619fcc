package app.api;

import app.model.ApiResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the user config call: a status, an optional message and the user's settings.
 */
public final class ApiResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("result")
    private ApiResult result;

    public String getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    public ApiResult getResult() {
        return this.result;
    }
}
