/*
 * Gson model for one page of Latest items and the token used to request the next page.
 */
package app.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.database.zeus.tables.Latest;

import java.util.List;

public final class LatestItemPage {
    /**
     * Null, not empty, when the JSON lacks listOfItems, because Gson leaves the initializer value
     * in place.
     */
    @Expose
    @SerializedName("listOfItems")
    private List<Latest> listOfItems = null;
    /**
     * A primitive int, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("nextPageToken")
    private int nextPageToken;

    public List<Latest> getListOfItems() {
        return this.listOfItems;
    }

    public int getNextPageToken() {
        return this.nextPageToken;
    }

    public void setListOfItems(List<Latest> listOfItems) {
        this.listOfItems = listOfItems;
    }

    public void setNextPageToken(int nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
