// Stand-in for Jetpack Compose (an R8-renamed class that the served Compose 1.7.6 lacks): the colour-space transfer-function singleton.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_INTERFACE")
package androidx.compose.ui.graphics.colorspace

object e_2 {
    @JvmField
    val a: DoubleFunction = DoubleFunction { it }
}
