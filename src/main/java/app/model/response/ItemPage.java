/*
 * Gson model for one page of ResultItem search results and the token for fetching the next page.
 */
package app.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import searchmodel.ResultItem;

public final class ItemPage {
    /**
     * Null when listOfItems is absent from the JSON, since the initializer value stays.
     */
    @Expose
    @SerializedName("listOfItems")
    private List<ResultItem> listOfItems = null;
    /**
     * Reads as 0 when the key is missing, because the field is a primitive int.
     */
    @Expose
    @SerializedName("nextPageToken")
    private int nextPageToken;

    public List<ResultItem> getListOfItems() {
        return this.listOfItems;
    }

    public int getNextPageToken() {
        return this.nextPageToken;
    }

    public void setListOfItems(List<ResultItem> listOfItems) {
        this.listOfItems = listOfItems;
    }

    public void setNextPageToken(int nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
