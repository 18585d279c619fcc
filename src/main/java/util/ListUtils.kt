/*
 * isNotEmptyList is false for a null or empty collection; isNotEmpty and isNotNullOrEmpty return
 * the same answer by calling it.
 */
package util

/** Collection checks. */
object ListUtils {
    @JvmStatic
    fun isNotEmptyList(list: Collection<*>?): Boolean = list != null && list.isNotEmpty()

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = isNotEmptyList(list)

    @JvmStatic
    fun isNotNullOrEmpty(list: Collection<*>?): Boolean = isNotEmptyList(list)

    /** The list's size, 0 for no list. */
    @JvmStatic
    fun listSizeOrZero(list: Collection<*>?): Int = list?.size ?: 0
}
