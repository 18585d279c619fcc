// Stand-in for Jetpack Compose (an R8-renamed class that the served Compose 1.7.6 lacks): the pager's snap-position singleton.
package androidx.compose.foundation.pager

object u_2 {
    @JvmField
    val a: SnapStart = SnapStart

    object SnapStart
}
