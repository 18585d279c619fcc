// Stand-in for Jetpack Compose's SnapPositionInLayout, which the served Compose 1.7.6 no longer has: where a snapped item sits in the layout.
package androidx.compose.foundation.gestures.snapping

fun interface SnapPositionInLayout {
    fun position(layoutSize: Int, itemSize: Int, beforeContentPadding: Int, afterContentPadding: Int, itemIndex: Int): Int
}
