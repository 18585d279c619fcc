// Stand-in for Jetpack Compose (not in this build): a transfer function of a colour space.
package androidx.compose.ui.graphics.colorspace

fun interface DoubleFunction {
    fun invoke(double: Double): Double
}
