package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the items of a grid: spacing on every side, plus extra at the top of each item. */
class GridSpacingDecoration(private val spacing: Int, private val top: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing / 2, spacing / 2 + top, spacing / 2, spacing / 2)
    }
}
