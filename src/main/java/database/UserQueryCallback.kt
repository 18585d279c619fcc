package database

/** Receives the stored user's e-mail read by a DatabaseQueryTask. */
interface UserQueryCallback {
    fun onUserLoaded(userEmail: String?)
}
