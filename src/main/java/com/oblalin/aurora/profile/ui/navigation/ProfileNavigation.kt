/*
 * Opens the language and time zone screen for a profile by replacing the settings container with a
 * new fragment that carries its arguments.
 */
package com.oblalin.aurora.profile.ui.navigation

import android.os.Bundle
import com.oblalin.aurora.R
import com.oblalin.aurora.profile.ui.activity.ProfileSettingsActivity
import com.oblalin.aurora.profile.ui.fragment.LanguageTimezoneSelectionFragment
import com.oblalin.aurora.profile.viewmodel.ProfileSettingsViewModel

/** Opens the language and time zone settings of the profile in the settings host. */
fun navigateToProfile(activity: ProfileSettingsActivity, viewModel: ProfileSettingsViewModel, profileId: String) {
    val fragment = LanguageTimezoneSelectionFragment()
    fragment.arguments = Bundle().apply {
        putString("profile_id", profileId)
        // A flag the host has not set yet counts as false.
        putBoolean("fromExternalAppLink", viewModel.fromExternalAppLink.value == true)
    }
    // The transaction adds no back stack entry.
    activity.supportFragmentManager.beginTransaction().replace(R.id.profile_container, fragment).commit()
}
