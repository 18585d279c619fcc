package app.ui.decoration

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Makes a horizontal list snap one page at a time (kind 2: the gallery's child list). */
class PagerSnapAttacher(private val kind: Int) {
    fun attachToRecyclerView(recyclerView: RecyclerView) = attachTo(recyclerView)

    fun attachTo(recyclerView: RecyclerView) {
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }
}
