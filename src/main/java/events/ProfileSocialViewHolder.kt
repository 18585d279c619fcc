package events

/**
 * Result sent through ProfileRowClickListener: shown and not enabled when the migration is due.
 */
class ProfileSocialViewHolder {
    var isShown: Boolean = false
    var isEnabled: Boolean = false

    /** A shown result is a successful one. */
    val isSuccess: Boolean get() = isShown
}
