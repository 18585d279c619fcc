/*
 * Handles two profile-screen buttons, chosen by the action code. One leaves the screen after
 * releasing the drawer and hiding the keyboard. The other sends the about text with profile values
 * read from the fragment's shared preferences. All working state comes from ProfileFragment
 * fields; the listener itself keeps only the fragment and the code.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import appcontext.AppContextHolder;
import app.feed.binding.StringUtils;
import com.oblalin.aurora.sfcore.NetworkActivity;
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DrawerLocker;
import com.oblalin.aurora.zeus.utils.AppUtils;
import app.prefs.UserPrefs;

public final class ProfileActionClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment fragment;

    /**
     * The fragment is kept for the listener's lifetime and its fields are read at click time, so
     * values assigned after construction are seen.
     */
    public ProfileActionClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 unlocks the drawer, hides the keyboard and calls onBackPressed on the host activity. Any
        // other value submits the about text together with the stored profile fields.
        switch (action) {
                case 0:
                    DrawerLocker drawerLocker = this.fragment.drawerLocker;
                    if (drawerLocker != null) {
                        drawerLocker.unlockDrawer();
                    }

                    UserPrefs.getSharedInstance();
                    // aboutInput may be null on this path; the submit path below calls it without
                    // a check, so it must be set there.
                    if (this.fragment.aboutInput != null) {
                        ((InputMethodManager) AppContextHolder.instance
                                .getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(
                                        this.fragment.aboutInput.getApplicationWindowToken(),
                                        0);
                    }

                    // Runs after the keyboard is hidden and needs the fragment still attached,
                    // since requireActivity() throws once it is detached.
                    this.fragment.requireActivity().onBackPressed();
                return;
                default:
                    AppUtils.hideKeyboard(this.fragment.aboutInput);

                    // The keyboard is hidden before the network check. Offline, no request is
                    // sent, and the error shows only when the host activity is a NetworkActivity.
                    if (AppUtils.isNetworkAvailable()) {
                        // This listener only shows the progress view; it never hides it again.
                        if (this.fragment.progressView != null) {
                            this.fragment.progressView.setVisibility(View.VISIBLE);
                        }
                        // A missing key reads as an empty string, so the request still goes out
                        // with empty values instead of being skipped.
                        String timeZoneId = this.fragment.sharedPrefs.getString(
                                "TIMEZONEIDKEY", "");
                        String firstName = this.fragment.sharedPrefs.getString(
                                "FIRSTNAMEKEY", "");
                        String lastName = this.fragment.sharedPrefs.getString(
                                "LASTNAMEKEY", "");
                        String languageId = this.fragment.sharedPrefs.getString(
                                "SUPPORTEDLANGUAGEIDKEY", "");
                        UserPrefs.getSharedInstance();
                        this.fragment.aboutInput.getText().toString();
                        // The arguments go in the order about text, time zone, first name, last
                        // name, language id, which differs from the order the values are read
                        // above.
                        this.fragment.profilePresenter.setProfileAboutData(
                                this.fragment.aboutInput.getText().toString(),
                                timeZoneId,
                                firstName,
                                lastName,
                                languageId
                        );
                    } else {
                        if (this.fragment.requireActivity()
                                instanceof NetworkActivity) {
                            StringUtils.showErrorMessage(
                                    "ERROR_INTERNETCONNECTION",
                                    (NetworkActivity) this.fragment.requireActivity());
                        }
                    }

        }
    }
}
