package listitems

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.MultiViewAdapter
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A plain option row of the sfcore lists (name, subtitle, arrow); a tap hands the row's item to the adapter's listener. */
class ListItemViewHolder(private val adapter: MultiViewAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val txtName: TextView = view.findViewById(R.id.txtName)
    val txtSubtitle: TextView = view.findViewById(R.id.txtSubtitle)
    val imgArrow: ImageView = view.findViewById(R.id.imgArrow)

    init {
        view.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                (adapter.mListener as? IRecyclerViewClickListener)?.onItemClick(adapter.items?.get(position))
            }
        }
    }
}
