package androidx.appcompat.view.menu

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.people.ItemViewHolder
import personlist.PersonViewHolder

/**
 * Global layout listener of a people card, by mode: 4 an ItemViewHolder card, 6 a PersonViewHolder
 * card. Once the list is laid out, the card takes its share of the list's width (list width over
 * the holder's span; a span of 0 or less leaves the card as it is) and the listener removes itself.
 */
class f_2(@JvmField val holder: RecyclerView.ViewHolder, @JvmField val mode: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val (container, span) = when (mode) {
            4 -> (holder as ItemViewHolder).let { it.binding.container to it.layoutVariant }
            else -> (holder as PersonViewHolder).let { it.binding.container to it.gridSpan }
        }
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val parentWidth = (holder.itemView.parent as? View)?.width ?: 0
        if (span > 0 && parentWidth > 0) {
            container.layoutParams.width = parentWidth / span
            container.requestLayout()
        }
    }
}
