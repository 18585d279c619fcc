package G4

/** Orders items by the text of the value found under the key path ([mode] 1: ascending). */
class KeyComparator(private val path: String, private val mode: Int) : Comparator<Any> {
    override fun compare(a: Any?, b: Any?): Int {
        val result = keyOf(a).compareTo(keyOf(b), ignoreCase = true)
        return if (mode == 1) result else -result
    }

    private fun keyOf(item: Any?): String = when (item) {
        is Map<*, *> -> item[path]?.toString() ?: ""
        else -> item?.toString() ?: ""
    }
}
