// Stand-in for Jetpack Compose (not in this build): the pager's snap-position singleton.
package androidx.compose.foundation.pager

object u_2 {
    @JvmField
    val a: SnapStart = SnapStart

    object SnapStart
}
