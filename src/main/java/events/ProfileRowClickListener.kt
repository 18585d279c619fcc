package events

import io.reactivex.subjects.PublishSubject

/**
 * Process-wide relay of migration results (see TaskRunner task 11 and App.launchMigrationActivity).
 */
class ProfileRowClickListener {

    var subject: PublishSubject<ProfileSocialViewHolder>? = PublishSubject.create()

    companion object {
        @JvmField
        var instance: ProfileRowClickListener? = null
    }
}
