/*
 * Every emptiness check goes through hasItems: true only for a non-null collection with an
 * element. The size helpers give 0 for null. Example: null gives false and 0, an empty list false
 * and 0, [a] true and 1.
 */
package collections

/** Null-safe emptiness and size checks for collections. */
object CollectionUtils {
    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = hasItems(collection)

    @JvmStatic
    fun hasItems(collection: Collection<*>?): Boolean = collection != null && collection.isNotEmpty()

    @JvmStatic
    fun isValid(collection: Collection<*>?): Boolean = hasItems(collection)

    @JvmStatic
    fun isNotEmptyCollection(collection: Collection<*>?): Boolean = hasItems(collection)

    @JvmStatic
    fun isNotEmptyList(list: List<*>?): Boolean = hasItems(list)

    @JvmStatic
    fun isNotNullOrEmpty(collection: Collection<*>?): Boolean = hasItems(collection)

    @JvmStatic
    fun collectionSizeOrZero(collection: Collection<*>?): Int = collection?.size ?: 0

    @JvmStatic
    fun listSizeOrZero(list: List<*>?): Int = list?.size ?: 0
}
