package K

/** Packed x/y integer offsets (x in the high word, y in the low word). */
object IntOffsets {
    @JvmField
    val ZERO: Long = 0L
}
