package util

/** Collection checks. */
object ListUtils {
    @JvmStatic
    fun isNotEmptyList(list: Collection<*>?): Boolean = list != null && list.isNotEmpty()
}
