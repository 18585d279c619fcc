package app.network.request;

import androidx.lifecycle.LiveData;

import app.network.FeedApiService;
import app.prefs.UserPrefs;
import appcontext.AppContextHolder;
import logging.AuthLoggingInterceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import session.UserSession;

import java.util.WeakHashMap;

/**
 * A single API request: subclasses start their call on {@link #apiService} (built on the session's Zeus URL, else
 * the stored base URL, with the JWT header) and return the live data the result arrives on.
 */
public abstract class BaseApiRequest {
    protected final FeedApiService apiService = createService();

    public abstract LiveData execute(String id, WeakHashMap params, MultipartBody.Part multipartPart);

    /** The feed service on the session's Zeus URL (else the stored base URL). */
    public static FeedApiService createService() {
        AuthLoggingInterceptor interceptor = new AuthLoggingInterceptor();
        interceptor.setContext(AppContextHolder.instance);
        String url = UserSession.zeusMicroServiceUrl;
        if (url == null || url.trim().isEmpty()) url = UserPrefs.getBaseUrl();
        return new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(interceptor).build())
                .build()
                .create(FeedApiService.class);
    }
}
