// Stand-in for Jetpack Compose (not in this build): the colour-space transfer-function singleton.
package androidx.compose.ui.graphics.colorspace

object e_2 {
    @JvmField
    val a: DoubleFunction = DoubleFunction { it }
}
