package paging

import androidx.recyclerview.widget.RecyclerView

/** A list adapter that loads page by page: its rows, with a null row at the end while the next page loads. */
abstract class PagingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Any?>()

    override fun getItemCount(): Int = items.size
}
