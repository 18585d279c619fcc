package loadmore

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The "loading more" row at the end of a paged list (no data to bind). */
class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)
