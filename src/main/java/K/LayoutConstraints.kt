package K

/**
 * Layout constraints packed in one Long, 16 bits each: min width, max width, min height, max height
 * (low to high). 0xFFFF in a max field stands for Int.MAX_VALUE (unbounded). Built by [pack].
 */
object LayoutConstraints {
    private const val MASK = 0xFFFFL

    @JvmStatic
    fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        field(minWidth) or (field(maxWidth) shl 16) or (field(minHeight) shl 32) or (field(maxHeight) shl 48)

    private fun field(value: Int): Long = if (value == Int.MAX_VALUE) MASK else value.toLong().coerceIn(0, MASK - 1)

    private fun read(constraints: Long, shift: Int, isMax: Boolean): Int {
        val value = (constraints shr shift) and MASK
        return if (isMax && value == MASK) Int.MAX_VALUE else value.toInt()
    }

    @JvmStatic
    fun getMinWidth(constraints: Long): Int = read(constraints, 0, false)

    @JvmStatic
    fun getMaxWidth(constraints: Long): Int = read(constraints, 16, true)

    @JvmStatic
    fun getMinHeight(constraints: Long): Int = read(constraints, 32, false)

    @JvmStatic
    fun getMaxHeight(constraints: Long): Int = read(constraints, 48, true)
}
