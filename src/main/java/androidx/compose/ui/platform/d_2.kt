package androidx.compose.ui.platform

/** Builds the packed layout constraints that K.LayoutConstraints reads. */
object d_2 {
    @JvmStatic
    fun b(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        K.LayoutConstraints.pack(minWidth, maxWidth, minHeight, maxHeight)
}
