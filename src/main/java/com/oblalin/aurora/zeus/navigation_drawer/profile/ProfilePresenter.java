package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.view.View;

import com.oblalin.aurora.commons.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import app.network.di.RetrofitFactory;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.PUT;

/** Saves the profile's about text with the user's name, time zone and language. */
public class ProfilePresenter {
    interface ProfileService {
        @PUT("v1/people/me/about")
        Call<ResponseBody> setProfileAbout(@Body Map<String, String> body);
    }

    private final ProfileFragment fragment;

    public ProfilePresenter(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void setProfileAboutData(String about, String timeZoneId, String firstName, String lastName, String languageId) {
        Map<String, String> body = new HashMap<>();
        body.put("about", about);
        body.put("timezoneId", timeZoneId);
        body.put("firstName", firstName);
        body.put("lastName", lastName);
        body.put("languageId", languageId);
        new RetrofitFactory(CommonUtils.INSTANCE, OkHttpClient::new, 4).get()
                .create(ProfileService.class)
                .setProfileAbout(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        done(response.isSuccessful() ? null : "Genric");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        done("Genric");
                    }
                });
    }

    /** Hides the progress; a saved text closes the editor, a failure is shown. */
    private void done(String error) {
        if (!fragment.isAdded()) return;
        if (fragment.progressView != null) fragment.progressView.setVisibility(View.GONE);
        if (error == null) {
            fragment.d().onBackPressed();
        } else {
            app.feed.binding.StringUtils.showError(error, fragment.d());
        }
    }
}
