package storage

/** Persisted branding values of the signed-in user's config. */
object BrandingStore {
    @JvmStatic
    fun getValue(key: String): String = ConfigStore.getValue(key)
}
