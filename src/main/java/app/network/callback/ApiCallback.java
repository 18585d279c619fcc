package app.network.callback;

import androidx.lifecycle.MutableLiveData;

import app.network.request.BaseApiRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.WeakHashMap;

/**
 * Delivers a request's response body to its live data (null when the call fails or the server refuses it).
 * requestType tells which request the result belongs to (6 comment replies, 7 feed like).
 */
public final class ApiCallback implements Callback<Object> {
    public final BaseApiRequest request;
    public final int requestType;
    public final WeakHashMap params;
    private final MutableLiveData<Object> liveData;

    public ApiCallback(BaseApiRequest request, int requestType, WeakHashMap params, MutableLiveData liveData) {
        this.request = request;
        this.requestType = requestType;
        this.params = params;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        liveData.postValue(response.isSuccessful() ? response.body() : null);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        liveData.postValue(null);
    }
}
