package tasks

import com.oblalin.aurora.sfcore.modelnew.home.HomeResultHolder
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew

/**
 * The profile while offline (4): no profile is kept on the device, so the screen binds an empty
 * result, which shows its offline view in place of the profile.
 */
class OfflineProfileTask(private val fragment: ProfileFragmentNew, private val kind: Int) {
    fun execute(profileId: String) {
        fragment.hideShimmer()
        fragment.bindProfile(HomeResultHolder(), false)
    }
}
