/*
 * Sends a feed interaction for an id and returns LiveData that the enqueued ApiCallback fills when
 * the call ends.
 */
package app.feed.request;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.callback.ApiCallback;
import app.network.request.BaseApiRequest;

import java.util.WeakHashMap;

import okhttp3.MultipartBody;

public final class FeedInteractRequest extends BaseApiRequest {
    public static FeedInteractRequest instance;

    @Override // app.network.request.BaseApiRequest
    public final LiveData execute(String id, WeakHashMap params, MultipartBody.Part multipartPart) {
        MutableLiveData mutableLiveData = new MutableLiveData();
        // Only the id goes to the service; params is passed to the callback alone, and the
        // multipart part is unused.
        apiService.interactWithFeed(id).enqueue(new ApiCallback(this, 7, params, mutableLiveData));
        return mutableLiveData;
    }
}
