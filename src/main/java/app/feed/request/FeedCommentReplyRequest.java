/*
 * Posts a reply to a feed comment through apiService and returns LiveData that ApiCallback fills
 * once the call completes.
 */
package app.feed.request;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.callback.ApiCallback;
import app.network.request.BaseApiRequest;

import java.util.WeakHashMap;

import okhttp3.MultipartBody;

public final class FeedCommentReplyRequest extends BaseApiRequest {
    public static FeedCommentReplyRequest instance;

    @Override // app.network.request.BaseApiRequest
    public final LiveData execute(String id, WeakHashMap params, MultipartBody.Part multipartPart) {
        MutableLiveData mutableLiveData = new MutableLiveData();
        // Throws ClassCastException if params holds a non-Integer under "requestId"; the multipart
        // part is ignored.
        apiService.postFeedComment_Reply(id, (Integer) params.get("requestId")).enqueue(new ApiCallback(this, 6, params, mutableLiveData));
        return mutableLiveData;
    }
}
