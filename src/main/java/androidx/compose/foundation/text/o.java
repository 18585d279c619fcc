package androidx.compose.foundation.text;

import logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's own Retrofit callbacks (outlined into this class), chosen by the number they are made
 * with: 0 is the notification mark-read call (target: the notification id), which needs no result.
 */
public final class o implements Callback<Object> {
    private final Object target;
    private final int kind;

    public o(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (kind == 0 && !response.isSuccessful()) {
            Logger.log("AppError", "mark read failed for notification " + target + ": " + response.code());
        }
        // 5: the site about call of the core about page (target: the fragment), which shows it.
        // Retrofit answers on an OkHttp thread; the page is shown on the main thread.
        if (kind == 5) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment fragment =
                    (com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment) target;
            if (fragment.getProgressBar() != null) fragment.getProgressBar().setVisibility(android.view.View.GONE);
            if (!response.isSuccessful() || response.body() == null || fragment.getContext() == null) return;
            com.google.gson.Gson gson = new com.google.gson.Gson();
            models.ContentModel site = gson.fromJson(gson.toJsonTree(response.body()), models.ContentModel.class);
            fragment.setResultData(site);
            fragment.bindMembers(site);
            fragment.bindFollowers(site);
            fragment.getViewModel().bindMembershipState(fragment.getBinding().membershipRequested, fragment.getBinding().btnFollow, fragment.getContext(), site, "site_about", com.oblalin.aurora.commons.utils.SharedInstanceType.modeOne);
            if (fragment.getFavoriteView() != null) fragment.getFavoriteView().setTag(site.isFavorited() ? "enabled" : "disabled");
            // Join is offered only to who is neither a member nor waiting for approval.
            if (fragment.getActionLabel() != null) fragment.getActionLabel().setVisibility(
                    site.isMember() || site.isAccessRequested() ? android.view.View.GONE : android.view.View.VISIBLE);
            if (fragment.getDescriptionLabel() != null) fragment.getDescriptionLabel().setText(site.getDescription());
        });
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Logger.logException(t);
        if (kind == 5) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment fragment =
                    (com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment) target;
            if (fragment.getProgressBar() != null) fragment.getProgressBar().setVisibility(android.view.View.GONE);
            if (fragment.getContext() != null) android.widget.Toast.makeText(fragment.getContext(), com.oblalin.aurora.R.string.error_bad_network, android.widget.Toast.LENGTH_SHORT).show();
        });
    }
}
