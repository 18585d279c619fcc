package app.feed.request;

import androidx.lifecycle.F_2;
import androidx.lifecycle.K_2;

import app.network.callback.ApiCallback;
import app.network.request.BaseApiRequest;

import java.util.WeakHashMap;

import okhttp3.C_2;

public final class FeedInteractRequest extends BaseApiRequest {
    public static FeedInteractRequest instance;

    @Override // app.network.request.BaseApiRequest
    public final F_2 execute(String id, WeakHashMap params, C_2 multipartPart) {
        K_2 mutableLiveData = new K_2();
        // Only id reaches the call. params goes to the callback, and the live data returns before
        // any response arrives.
        apiService.interactWithFeed(id).enqueue(new ApiCallback(this, 7, params, mutableLiveData));
        return mutableLiveData;
    }
}
