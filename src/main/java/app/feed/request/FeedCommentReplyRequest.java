package app.feed.request;

import androidx.lifecycle.F_2;
import androidx.lifecycle.K_2;

import app.network.callback.ApiCallback;
import app.network.request.BaseApiRequest;

import java.util.WeakHashMap;

import okhttp3.C_2;

public final class FeedCommentReplyRequest extends BaseApiRequest {
    public static FeedCommentReplyRequest instance;

    @Override // app.network.request.BaseApiRequest
    public final F_2 execute(String id, WeakHashMap params, C_2 multipartPart) {
        K_2 mutableLiveData = new K_2();
        // params must hold an Integer under "requestId". A missing key sends null, and any other
        // type throws here. The live data returns at once and is filled later.
        apiService.postFeedComment_Reply(id, (Integer) params.get("requestId")).enqueue(new ApiCallback(this, 6, params, mutableLiveData));
        return mutableLiveData;
    }
}
