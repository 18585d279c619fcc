package androidx.compose.runtime.snapshots

/** The app's list of notification setting cards, filled in display order. */
open class q_2<T> : ArrayList<T>()
