package com.oblalin.aurora.sfcore.navigation_drawer.profile

import io.reactivex.functions.Consumer
import session.UserSession

/**
 * App-wide events on the open profile: 0 the cover image changed, 2 the profile was edited and
 * 3 a screen came back (own profile: reload); 1 a follow changed (reload this person).
 */
class ProfileEventConsumer(private val fragment: ProfileFragmentNew, private val kind: Int) : Consumer<Any> {
    override fun accept(event: Any) {
        if (!fragment.isAdded) return
        if (kind == 1 || fragment.isOwnProfile) fragment.profileViewModel?.fetchProfile(if (fragment.isOwnProfile) UserSession.getPeopleId() else fragment.profileId)
    }
}
