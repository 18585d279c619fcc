package androidx.compose.runtime.snapshots

/** The app's list of notification setting cards, filled in display order (Compose's SnapshotStateList). */
typealias q_2<T> = SnapshotStateList<T>
