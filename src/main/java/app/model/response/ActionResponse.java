/*
 * Gson model for the reply to an action call: status, message, timestamp, debug log lines and a
 * paged ItemPage result. It also carries display fields such as action, label, target, title and a
 * selection flag, which the JSON annotations leave out.
 */
package app.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ActionResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("debugLogs")
    private List<String> debugLogs = null;
    @Expose
    @SerializedName("responseTimeStamp")
    private String responseTimeStamp;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply carries no result object.
     */
    @Expose
    @SerializedName("result")
    private ItemPage result;
    private String action;
    private String id;
    private String label;
    /**
     * The spelling "Lable" is also in the getter and setter names, so callers rely on it exactly
     * as written.
     */
    private String lastSearchLable;
    private String target;
    private String title;
    /**
     * Defaults to false; its accessors are isSelected and setSelected.
     */
    private boolean isSelected;

    public String getAction() {
        return this.action;
    }

    public List<String> getDebugLogs() {
        return this.debugLogs;
    }

    public String getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public String getLastSearchLable() {
        return this.lastSearchLable;
    }

    public String getMessage() {
        return this.message;
    }

    public String getResponseTimeStamp() {
        return this.responseTimeStamp;
    }

    public ItemPage getResult() {
        return this.result;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTarget() {
        return this.target;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDebugLogs(List<String> debugLogs) {
        this.debugLogs = debugLogs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastSearchLable(String lastSearchLable) {
        this.lastSearchLable = lastSearchLable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        this.responseTimeStamp = responseTimeStamp;
    }

    public void setResult(ItemPage itemPage) {
        this.result = itemPage;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
