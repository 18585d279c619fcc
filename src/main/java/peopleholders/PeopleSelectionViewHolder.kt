package peopleholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A person row of the people selection list (a tap ticks or unticks the person). */
class PeopleSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
