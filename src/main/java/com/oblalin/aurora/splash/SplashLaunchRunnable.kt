/*
 * Decides where the app goes after the splash screen, acting on the SplashActivity it is given and
 * reading login flags from AppPreferences. In migration mode it goes straight to
 * resolveHarnessAndStart. Otherwise, an expired or pending auth, token or session wipes the login
 * state, then either refreshes configuration through the view model for the app type or falls back
 * to handleLaunch. With login intact, a logout extra or a missing auth code sends the user to the
 * IntentFactory screen and finishes the splash, while a valid auth code resumes through
 * resolveHarnessAndStart.
 */
package com.oblalin.aurora.splash

import androidx.lifecycle.lifecycleScope
import com.google.firebase.b_2
import com.oblalin.aurora.application.App
import app.events2.AppSettings
import app.helper.AppHelper
import kotlinx.coroutines.launch
import logging.Logger
import app.deeplink.IntentFactory
import app.prefs.AppPreferences
import appcontext.AppContextHolder
import app.settings2.AppUtils

/**
 * Runnable that routes the launch from the splash screen.
 * This includes migration checks, logout handling, login state checks and redirection.
 */
class SplashLaunchRunnable(val activity: SplashActivity) : Runnable {

    override fun run() {

        val tag = SplashActivity.DEFAULT_FLAG

        // inactiveStatus is compared, ignoring case, to the stored user email below; a match adds
        // the salesforceemail marker extra to the outgoing intent.
        val inactiveStatus = activity.inactiveStatus
        val appType = App.applicationCounter

        if (AppSettings.isMigrationEnabled()) {
            activity.resolveHarnessAndStart()
        } else {
            // Any one of the three flags is enough; clearing the login state first means every
            // later step starts from logged-out preferences.
            if (AppPreferences.isAuthExpired() ||
                AppPreferences.isTokenPending() ||
                AppPreferences.isSessionPending()
            ) {
                AppPreferences.clearLoginState()

                // The refresh path runs only when the activity's observer flag is set and the
                // shared context's authState equals 1; otherwise handleLaunch decides the route.
                if (activity.isObserverSet &&
                    AppContextHolder.instance.authState == 1
                ) {
                    // Subscribe to the view model response before triggering the request
                    if (AppHelper.getAppType() == 1) {
                        activity.lifecycleScope.launch(
                            block = activity.setObserverForCoreConfigResponse()
                        )
                    } else if (AppHelper.getAppType() == 2) {
                        activity.lifecycleScope.launch(
                            block = activity.setObserverForZeusOrgInfoResponse()
                        )
                    }

                    // Loading is triggered only after the collectors above are launched, so the
                    // response from the type-1 core model or the type-2 Zeus model is observed. An
                    // app type other than 1 or 2 starts no collector, triggers no load and does
                    // not call handleLaunch.
                    if (AppHelper.getAppType() == 1) {
                        activity.coreViewModel.loadData()
                    } else if (AppHelper.getAppType() == 2) {
                        activity.getZeusViewModel().loadData()
                    }
                } else {
                    activity.handleLaunch()
                }
            } else {
                val logoutQuery = activity.intent.getStringExtra("logout")

                // Matching ignores case, so "Logout" or "LOGOUT" also counts as a logout request.
                if (!logoutQuery.isNullOrEmpty() &&
                    logoutQuery.equals("logout", true)
                ) {
                    if (AppHelper.getAppType() == 1) {
                        Logger.log(
                            "Logout",
                            "getStringExtra=logout ,handleLoginRedirection in splashactivity"
                        )
                    } else if (AppHelper.getAppType() == 2) {
                        b_2.logInfo(
                            "Logout",
                            "getStringExtra=logout ,handleLoginRedirection in splashactivity"
                        )
                    }

                    val mainIntent = IntentFactory.createIntent(activity)
                        .apply {
                            // appUpdate is copied only when the incoming intent carries it,
                            // keeping its boolean value with false as the default.
                            if (activity.intent != null &&
                                activity.intent.hasExtra("appUpdate")
                            ) {
                                putExtra(
                                    "appUpdate",
                                    activity.intent.getBooleanExtra("appUpdate", false)
                                )
                            }
                            // The logout marker is passed on so the next screen sees the same
                            // request.
                            putExtra("logout", "logout")
                            if (AppPreferences.getUserEmail()
                                    .isNotEmpty() &&
                                AppPreferences.getUserEmail().equals(inactiveStatus, true)
                            ) {
                                putExtra("salesforceemail", "salesforceemail")
                            }
                        }

                    activity.startActivity(mainIntent)
                    // Finishing after startActivity removes the splash screen from the back stack,
                    // so Back does not return to it.
                    activity.finish()
                } else if (AppUtils.isValidValue(AppPreferences.getAuthCode())) {
                    activity.resolveHarnessAndStart()
                } else {
                    if (AppHelper.getAppType() == 1) {
                        Logger.log(
                            "Logout",
                            "getCode()=null ,handleLoginRedirection in handlelaunch()in splashactivity"
                        )
                    } else if (AppHelper.getAppType() == 2) {
                        b_2.logInfo(
                            "Logout",
                            "getCode()=null ,handleLoginRedirection in handlelaunch()in splashactivity"
                        )
                    }

                    val mainIntent = IntentFactory.createIntent(activity)
                        .apply {
                            if (AppUtils.isValidValue(AppPreferences.getUserEmail()) &&
                                AppPreferences.getUserEmail().equals(inactiveStatus, true)
                            ) {
                                putExtra("salesforceemail", "salesforceemail")
                            }

                            // Unlike the logout branch, appUpdate is written whenever the intent
                            // has any extras at all. Because getBoolean returns false for an
                            // absent key, an intent carrying only an unrelated extra still yields
                            // appUpdate=false.
                            val extras = activity.intent.extras
                            extras?.let {
                                putExtra(
                                    "appUpdate",
                                    extras.getBoolean("appUpdate")
                                )
                            }
                        }

                    activity.startActivity(mainIntent)
                    activity.finish()
                }
            }
        }
    }
}
