// Stand-in for Jetpack Compose (not in this build): where a snapped item sits in the layout.
package androidx.compose.foundation.gestures.snapping

fun interface SnapPositionInLayout {
    fun position(layoutSize: Int, itemSize: Int, beforeContentPadding: Int, afterContentPadding: Int, itemIndex: Int): Int
}
