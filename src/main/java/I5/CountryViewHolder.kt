package I5

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A country row of the country picker. */
class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
