package personlist

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.squareup.picasso.Picasso
import peoplebinding.PersonBinding

/** A person card of a zeus people tile (view mode 1 of app.people.PeopleListAdapter). */
class PersonViewHolder(
    val binding: PersonBinding,
    val clickListener: IRecyclerViewClickListener,
    val context: Context,
    val picasso: Picasso?,
    parent: ViewGroup,
    val isDemo: Boolean,
    val gridSpan: Int
) : RecyclerView.ViewHolder(binding.root)
