package cache

/** Data of the signed-in session kept in memory: the people blocked or reported, and the organisation's name for one person. */
object AppCache {
    @JvmField
    val blockedReportedUsers: ArrayList<Any?> = ArrayList()

    @JvmStatic
    val peopleCategorySingular: String? get() = session.UserSession.peopleCategorySingular
}
