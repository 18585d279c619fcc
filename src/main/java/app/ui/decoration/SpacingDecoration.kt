package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid: [spacing] between cells, [edge] at the list's left and right edges,
 * [top] above the first row.
 */
class SpacingDecoration(private val spacing: Int, private val edge: Int, private val top: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        outRect.left = if (column == 0) edge else spacing / 2
        outRect.right = if (column == spanCount - 1) edge else spacing / 2
        outRect.top = if (position < spanCount) top else 0
        outRect.bottom = spacing
    }
}
