/*
 * Composable body for the profile settings fragment: it copies the fromExternalAppLink argument
 * into the activity's view model, then opens the profile named by profile_id.
 */
package com.oblalin.aurora.profile.ui.fragment

import androidx.compose.runtime.Composable
import com.oblalin.aurora.profile.ui.activity.ProfileSettingsActivity
import com.oblalin.aurora.profile.ui.navigation.navigateToProfile

internal class ProfileSettingsFragmentContent(private val fragment: ProfileSettingsFragment) {

    @Composable
    operator fun invoke() {
        (fragment.activity as ProfileSettingsActivity).viewModel.value.fromExternalAppLink.value =
            fragment.arguments?.getBoolean("fromExternalAppLink") == true
        // Without a profile_id argument, no navigation happens.
        fragment.arguments?.getString("profile_id")?.let {
            navigateToProfile(
                fragment.activity as ProfileSettingsActivity,
                (fragment.activity as ProfileSettingsActivity).viewModel.value,
                it
            )
        }
    }
}
