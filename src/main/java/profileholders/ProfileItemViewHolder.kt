package profileholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A row of a profile's details; a tap hands the row's data to [listener]. */
class ProfileItemViewHolder(itemView: View, val listener: IRecyclerViewClickListener) : RecyclerView.ViewHolder(itemView)
