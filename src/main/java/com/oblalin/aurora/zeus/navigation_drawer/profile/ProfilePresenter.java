package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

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

    public void setProfileAboutData(final String about, String timeZoneId, String firstName, String lastName, String languageId) {
        Map<String, String> body = new HashMap<>();
        body.put("about", about);
        body.put("timezoneId", timeZoneId);
        body.put("firstName", firstName);
        body.put("lastName", lastName);
        body.put("languageId", languageId);
        // The app's client: the signed-in session's token names whose about text this is.
        new api.ApiClientBuilder().build()
                .create(ProfileService.class)
                .setProfileAbout(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String error = response.isSuccessful() ? null : "Genric";
                        // The client answers on its own thread; the editor's views are touched on the main one.
                        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> done(about, error));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> done(about, "Genric"));
                    }
                });
    }

    /** Hides the progress; a saved text goes to the profile that opened the editor (its result 223, "MESSAGE") and closes the editor, a failure is shown. */
    @SuppressWarnings("deprecation")
    private void done(String about, String error) {
        if (!fragment.isAdded()) return;
        if (fragment.progressView != null) fragment.progressView.setVisibility(View.GONE);
        if (error == null) {
            if (fragment.getTargetFragment() != null) {
                fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), android.app.Activity.RESULT_OK,
                        new android.content.Intent().putExtra("MESSAGE", about));
            }
            fragment.requireActivity().onBackPressed();
        } else {
            app.feed.binding.StringUtils.showError(error, fragment.requireActivity());
        }
    }
}
